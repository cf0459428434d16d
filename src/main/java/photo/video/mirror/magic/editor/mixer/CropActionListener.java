package photo.video.mirror.magic.editor.mixer;

import android.view.View;

/**
 * Delegates to the activity's resetCrop.
 */
class CropActionListener implements View.OnClickListener {
    final CropActivity activity;

    CropActionListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetCrop();
    }
}
