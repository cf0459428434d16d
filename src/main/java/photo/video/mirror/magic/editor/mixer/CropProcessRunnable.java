/*
 * Deferred task, posted by CropProgressListener, that calls finishCrop on the activity reached
 * through that listener.
 */
package photo.video.mirror.magic.editor.mixer;

class CropProcessRunnable implements Runnable {
    final CropProgressListener listener;

    CropProcessRunnable(CropProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.finishCrop();
    }
}
