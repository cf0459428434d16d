/*
 * Captures EditActivity's layout, saves and shares it, and shows a saving dialog and pressed icon
 * in the meantime.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.ProgressDialog;

class SaveImageRunnable implements Runnable {
    final EditActivity editActivity;

    SaveImageRunnable(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void run() {
        this.editActivity.saveButton.setImageResource(R.drawable.save_press);
        this.editActivity.progressDialog = ProgressDialog.show(this.editActivity, "Please Wait", "Image is saving"); //$NON-NLS-1$ //$NON-NLS-2$
        // Runs synchronously within run(), so the dialog shown just above is dismissed as soon as
        // this call returns.
        this.editActivity.saveAndShare(this.editActivity.captureLayout());
        this.editActivity.progressDialog.dismiss();
        this.editActivity.saveButton.setImageResource(R.drawable.save_normal);
    }
}
