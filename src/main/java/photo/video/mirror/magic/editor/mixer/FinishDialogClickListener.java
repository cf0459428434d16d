/*
 * Closes EditActivity when the dialog button is clicked, whatever its id.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.DialogInterface;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final EditActivity editActivity;

    FinishDialogClickListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onClick(DialogInterface dialog, int id) {
        this.editActivity.finish();
    }
}
