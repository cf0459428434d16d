/*
 * Click handler that only shows a short "Draw on Image" toast over the crop screen; it reads and
 * changes no state.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.View;
import android.widget.Toast;

class CropDrawHintListener implements View.OnClickListener {
    final CropActivity activity;

    CropDrawHintListener(CropActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        Toast.makeText(this.activity, "Draw on Image ", Toast.LENGTH_SHORT).show();
    }

}
