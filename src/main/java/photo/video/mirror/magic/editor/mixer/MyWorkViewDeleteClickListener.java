/*
 * Wires the delete button of the single-creation view to a confirmation dialog, built fresh on
 * each click.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks before deleting; Yes hands on to MyWorkDeleteListener, No keeps the file.
 */
class MyWorkViewDeleteClickListener implements View.OnClickListener {
    final Activity_MyWorkView activity;

    MyWorkViewDeleteClickListener(Activity_MyWorkView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The listener passes itself, so MyWorkDeleteListener reaches the activity through its
        // field. A null negative listener just dismisses the dialog.
        new AlertDialog.Builder(this.activity).setMessage("Do you want to delete this creation?")
                .setPositiveButton("Yes", new MyWorkDeleteListener(this)).setNegativeButton("No", null).create().show();
    }
}
