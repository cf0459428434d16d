/*
 * Dismisses the AlertDialog given at construction rather than the one passed to onClick, so a
 * button can close a dialog other than the one that fired it.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ExitActivity exitActivity;
    private final AlertDialog dialog;

    DismissDialogClickListener(ExitActivity exitActivity, AlertDialog dialog) {
        this.exitActivity = exitActivity;
        this.dialog = dialog;
    }

    public void onClick(DialogInterface clickedDialog, int which) {
        this.dialog.dismiss();
    }
}
