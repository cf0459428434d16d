/*
 * Holds the crop screen and forwards every click, whatever the view, to its resetCrop.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.View;

/**
 * Delegates to the activity's resetCrop.
 */
class CropResetListener implements View.OnClickListener {
    final CropActivity activity;

    CropResetListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resetCrop();
    }
}
