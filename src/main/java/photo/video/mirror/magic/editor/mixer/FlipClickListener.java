package photo.video.mirror.magic.editor.mixer;

import android.view.View;

/**
 * Each click replaces sourceBitmap with its flipped copy and alternates flipState between 0 and
 * 1. The pressed icon shows while flipState is 0.
 */
class FlipClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    FlipClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View v) {
        this.editActivity.sourceBitmap = this.editActivity.flipHorizontal(this.editActivity.sourceBitmap);
        if (this.editActivity.flipState == 1) {
            this.editActivity.flipButton.setImageResource(R.drawable.flip_1_press);
            this.editActivity.flipState = 0;
        } else {
            this.editActivity.flipButton.setImageResource(R.drawable.flip_normal);
            this.editActivity.flipState = 1;
        }
        // Previews are redrawn after sourceBitmap has been replaced.
        this.editActivity.showPreviews();
    }
}
