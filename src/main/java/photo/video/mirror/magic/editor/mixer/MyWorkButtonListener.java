package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;
import android.view.View;

/**
 * Shows the interstitial when interstitialAd.isLoaded() is true; otherwise opens the My Work screen
 * directly.
 */
class MyWorkButtonListener implements View.OnClickListener {
    private final MainActivity activity;

    MyWorkButtonListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
@Override
public void onClick(View view)
{   if(activity.interstitialAd.isLoaded())
activity.interstitialAd.show();
else
activity.startActivity(new Intent(activity.getApplicationContext(),Activity_MyWork.class));

}
}
