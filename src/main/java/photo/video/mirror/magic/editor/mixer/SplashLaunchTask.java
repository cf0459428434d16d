/*
 * Opens MainActivity and finishes the splash only if adLoaded is set. It clears the flag first, so
 * the launch paths in SplashAdListener and SplashLaunchRunnable then do nothing.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;

class SplashLaunchTask implements Runnable {
    final Activity_Splash activity;

    SplashLaunchTask(Activity_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.adLoaded) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            this.activity.adLoaded = false;
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
