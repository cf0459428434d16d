/*
 * Toggles EditActivity's background picker and always closes the mirror picker first, so at most
 * one of the two panels is open after a click.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.View;

class BackgroundToggleClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    BackgroundToggleClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View v) {
        this.editActivity.mirrorButton.setImageResource(R.drawable.mirror_normal);
        this.editActivity.mirrorScroll.setVisibility(View.INVISIBLE);
        // Only INVISIBLE counts as hidden; any other state, GONE included, takes the hide branch
        // below and becomes INVISIBLE, so the next click opens it.
        if (this.editActivity.backgroundScroll.getVisibility() == View.INVISIBLE) {
            this.editActivity.backgroundScroll.setVisibility(View.VISIBLE);
            this.editActivity.backgroundButton.setImageResource(R.drawable.background_press);
            return;
        }
        this.editActivity.backgroundScroll.setVisibility(View.INVISIBLE);
        this.editActivity.backgroundButton.setImageResource(R.drawable.background_normal);
    }
}
