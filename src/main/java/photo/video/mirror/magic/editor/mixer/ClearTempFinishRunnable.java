/*
 * Launches the system picker for images, pointed at the public Pictures directory. It reports back
 * through the listener's activity, so that activity's onActivityResult receives request code 20.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/**
 * Runs once the Temp folder is emptied: opens the gallery picker, whose result MainActivity
 * handles under request 20.
 */
class ClearTempFinishRunnable implements Runnable {
    final ClearTempClickListener listener;

    ClearTempFinishRunnable(ClearTempClickListener clearTempClickListener) {
        this.listener = clearTempClickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The Pictures path is given as a plain path Uri together with an image MIME type, so the
        // picker is asked for images.
        intent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        this.listener.activity.startActivityForResult(intent, 20);
    }
}
