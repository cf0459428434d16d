/*
 * Timer task, posted by SplashAdListener after an ad fails to load, that opens MainActivity and
 * closes the splash, but only while adLoaded is still true.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
    final SplashAdListener adListener;

    SplashLaunchRunnable(SplashAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        if (this.adListener.activity.adLoaded) {
            Intent intent = new Intent(this.adListener.activity, MainActivity.class);
            // Clearing the flag first stops onAdClosed and SplashLaunchTask from launching
            // MainActivity a second time.
            this.adListener.activity.adLoaded = false;
            this.adListener.activity.startActivity(intent);
            this.adListener.activity.finish();
        }
    }
}
