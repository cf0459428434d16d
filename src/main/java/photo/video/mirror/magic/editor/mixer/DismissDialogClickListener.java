package photo.video.mirror.magic.editor.mixer;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dismisses the dialog given at construction, not the one passed to onClick. The stored activity
 * is not used.
 */
class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ExitActivity exitActivity;
    private final AlertDialog dialog;

    DismissDialogClickListener(ExitActivity exitActivity, AlertDialog dialog2) {
        this.exitActivity = exitActivity;
        this.dialog = dialog2;
    }

    public void onClick(DialogInterface dialog2, int which) {
        this.dialog.dismiss();
    }
}
