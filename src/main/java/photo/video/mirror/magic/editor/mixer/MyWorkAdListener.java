package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import photo.video.mirror.magic.editor.mixer.utils.StringPair;

/**
 * Opens the pending work item once the interstitial hands control back.
 */
class MyWorkAdListener extends AdListener {
    final Activity_MyWork activity;

    MyWorkAdListener(Activity_MyWork activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(this.activity, Activity_MyWorkView.class);
        // itemIndex must still index items, and the entry must be a StringPair whose
        // value is the image path.
        intent.putExtra("imgPath", ((StringPair) this.activity.items.get(this.activity.itemIndex)).getValue());
        this.activity.startActivity(intent);
        this.activity.reloadInterstitial();
    }

    /**
     * On a load failure nothing opens from here.
     */
    @Override
    public void onAdFailedToLoad(int i) {
    }
}
