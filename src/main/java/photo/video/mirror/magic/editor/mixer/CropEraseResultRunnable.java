package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;
import android.view.View;

class CropEraseResultRunnable implements Runnable {
    final CropActivity activity;

    CropEraseResultRunnable(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The save must run before the next lines, because savedUri has to point at the new file
        // before it goes into the result.
        this.activity.saveTempImage(CropActivity.cropToContent(this.activity.captureScreen()));
        // A save that failed leaves savedUri unset: the crop screen stays open.
        if (this.activity.savedUri == null) {
            this.activity.progressDialog.dismiss();
            this.activity.doneButton.setVisibility(View.VISIBLE);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("erase_image", this.activity.savedUri.toString());
        // Result code 3 with the "erase_image" extra. setResult must come before finish for the
        // caller to receive it.
        this.activity.setResult(3, intent);
        this.activity.progressDialog.dismiss();
        // Clearing the bitmap drops the view's reference before the activity finishes.
        this.activity.resultImage.setImageBitmap(null);
        this.activity.doneButton.setVisibility(View.VISIBLE);
        this.activity.finish();
    }
}
