package photo.video.mirror.magic.editor.mixer;

import android.view.View;

class CropHideViewListener implements View.OnClickListener {
    final CropActivity activity;

    CropHideViewListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the layout's space instead of collapsing it as GONE would.
        this.activity.closeLayout.setVisibility(View.INVISIBLE);
    }
}
