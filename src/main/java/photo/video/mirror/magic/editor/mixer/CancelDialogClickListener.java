/*
 * Cancels the dialog whose button was clicked, so the dialog's cancel listener, if one is set,
 * runs before it closes; EditActivity is kept only as a field.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final EditActivity editActivity;

    CancelDialogClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
