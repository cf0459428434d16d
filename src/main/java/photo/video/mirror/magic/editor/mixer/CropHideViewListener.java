package photo.video.mirror.magic.editor.mixer;

import android.view.View;

class CropHideViewListener implements View.OnClickListener {
    final CropActivity activity;

    CropHideViewListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 4 is View.INVISIBLE. The layout keeps its space in the layout instead of collapsing as
        // GONE would.
        this.activity.closeLayout.setVisibility(4);
    }
}
