/*
 * Opens the share screen for the last saved image when an ad is closed, then requests the next ad;
 * load success and failure do nothing.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class ShareAdListener extends AdListener {
    final EditActivity editActivity;

    ShareAdListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void onAdLoaded() {
    }

    /**
     * The path is read when the ad closes, so it must already be set; loadAd comes after
     * startActivity so another ad is ready for the next share.
     */
    public void onAdClosed() {
        Intent sharescr = new Intent(this.editActivity.getApplicationContext(), Activity_Share.class);
        sharescr.putExtra("pathimage", this.editActivity.savedImagePath);
        this.editActivity.startActivity(sharescr);
        this.editActivity.loadAd();
    }

    public void onAdFailedToLoad(int i) {
    }
}
