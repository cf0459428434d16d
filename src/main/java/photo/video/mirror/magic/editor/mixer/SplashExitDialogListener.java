/*
 * Handles the splash exit dialog's buttons: one closes the splash, the other starts the permission
 * check.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.DialogInterface;

class SplashExitDialogListener implements DialogInterface.OnClickListener {
    final Activity_Splash activity;

    SplashExitDialogListener(Activity_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // -2 is DialogInterface.BUTTON_NEGATIVE; it requests a garbage collection and then
            // closes the splash.
            case -2:
                System.gc();
                this.activity.finish();
                return;
            // -1 is DialogInterface.BUTTON_POSITIVE; it calls checkPermissions on the activity.
            case -1:
                this.activity.checkPermissions();
                return;
            default:
                return;
        }
    }
}
