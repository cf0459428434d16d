/*
 * Saves the current source bitmap, opens PhotoEditActivity on the saved image for a result, then
 * clears the progress dialog and icon set by EraseClickListener.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;

class EraseRestartRunnable implements Runnable {
    final EraseClickListener eraseListener;

    EraseRestartRunnable(EraseClickListener eraseClickListener) {
        this.eraseListener = eraseClickListener;
    }

    public void run() {
        // The save must come first: savedImageUri is read right after it, so the editor receives
        // whatever URI the save left in that field.
        this.eraseListener.editActivity.saveToDittoFolder(this.eraseListener.editActivity.sourceBitmap);
        Intent in = new Intent(this.eraseListener.editActivity, PhotoEditActivity.class);
        in.putExtra("image_Uri", this.eraseListener.editActivity.savedImageUri.toString());
        this.eraseListener.editActivity.startActivityForResult(in, EditActivity.ERASE_REQUEST);
        this.eraseListener.editActivity.progressDialog.dismiss();
        this.eraseListener.editActivity.eraserButton.setImageResource(R.drawable.eraser_normal);
    }
}
