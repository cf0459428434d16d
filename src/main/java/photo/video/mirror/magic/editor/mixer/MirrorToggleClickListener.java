/*
 * Toggles EditActivity's mirror picker and always closes the background picker first, so at most
 * one of the two panels is open after a click.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.View;

class MirrorToggleClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    MirrorToggleClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View v) {
        this.editActivity.backgroundButton.setImageResource(R.drawable.background_normal);
        this.editActivity.backgroundScroll.setVisibility(View.INVISIBLE);
        // Only INVISIBLE counts as hidden; any other state takes the hide branch and becomes
        // INVISIBLE, so the next click opens it.
        if (this.editActivity.mirrorScroll.getVisibility() == View.INVISIBLE) {
            this.editActivity.mirrorScroll.setVisibility(View.VISIBLE);
            this.editActivity.mirrorButton.setImageResource(R.drawable.mirror_press);
            return;
        }
        this.editActivity.mirrorScroll.setVisibility(View.INVISIBLE);
        this.editActivity.mirrorButton.setImageResource(R.drawable.mirror_normal);
    }
}
