/*
 * Click handler that opens a progress dialog and schedules CropProcessRunnable half a second
 * later; that task then calls finishCrop on the same activity.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

class CropProgressListener implements View.OnClickListener {
    final CropActivity activity;

    CropProgressListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Kept on the activity because the crop result runnables later dismiss this same dialog.
        this.activity.progressDialog = ProgressDialog.show(this.activity, "Please Wait", "Image is processing");
        // Handler() binds to the looper of the calling (main) thread, so the 500 ms delay gives
        // the dialog time to appear before the work runs on that thread.
        new Handler().postDelayed(new CropProcessRunnable(this), 500);
    }
}
