/*
 * Starts the erase step: shows the pressed icon and a blocking progress dialog, then schedules
 * EraseRestartRunnable, which does the work and undoes both.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

class EraseClickListener implements View.OnClickListener {
    final EditActivity editActivity;

    EraseClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(View v) {
        this.editActivity.eraserButton.setImageResource(R.drawable.eraser_press);
        this.editActivity.progressDialog = ProgressDialog.show(this.editActivity, "Please Wait", "Image is processing"); //$NON-NLS-1$ //$NON-NLS-2$
        // Runs 500 ms later on this thread's looper, after the dialog is up; the runnable
        // dismisses the dialog stored in the activity's progressDialog field.
        new Handler().postDelayed(new EraseRestartRunnable(this), 500);
    }
}
