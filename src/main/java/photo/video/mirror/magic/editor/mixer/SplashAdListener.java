/*
 * Interstitial ad callbacks for the splash screen. The activity's adLoaded flag works as a
 * one-shot gate: whichever path reaches MainActivity first, either the ad closing or the timer
 * posted after a failed load, clears it, so any later path does nothing.
 */
package photo.video.mirror.magic.editor.mixer;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

import android.content.Intent;

class SplashAdListener extends AdListener {
    final Activity_Splash activity;

    SplashAdListener(Activity_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Acts only when isLoaded() returns true and adLoaded is still set.
        if (this.activity.interstitialAd.isLoaded() && this.activity.adLoaded) {
            this.activity.interstitialAd.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // After a failed load it waits three seconds, then SplashLaunchRunnable opens MainActivity
        // if adLoaded is still set.
        new Handler().postDelayed(new SplashLaunchRunnable(this), 3000);
    }

    @Override
    public void onAdClosed() {
        if (this.activity.adLoaded) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            // Cleared before starting the activity so that a pending SplashLaunchRunnable or
            // SplashLaunchTask sees false and does not launch a second time.
            this.activity.adLoaded = false;
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
