package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;
import android.view.View;

class CropEditResultRunnable implements Runnable {
    final CropActivity activity;

    CropEditResultRunnable(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The save must run before the next lines, because savedUri has to point at the new file
        // before EditActivity receives it.
        this.activity.saveTempImage(CropActivity.cropToContent(this.activity.captureScreen()));
        // A save that failed leaves savedUri unset: the crop screen stays open.
        if (this.activity.savedUri == null) {
            this.activity.progressDialog.dismiss();
            this.activity.doneButton.setVisibility(View.VISIBLE);
            return;
        }
        Intent intent = new Intent(this.activity, EditActivity.class);
        // EditActivity reads the image from the "image_Uri" extra as a URI string.
        intent.putExtra("image_Uri", this.activity.savedUri.toString());
        this.activity.startActivity(intent);
        // Clearing the bitmap drops the view's reference before the activity finishes.
        this.activity.resultImage.setImageBitmap(null);
        this.activity.progressDialog.dismiss();
        this.activity.doneButton.setVisibility(View.VISIBLE);
        this.activity.finish();
    }
}
