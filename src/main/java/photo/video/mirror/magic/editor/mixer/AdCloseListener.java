package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Only onAdClosed() acts: it opens the My Work screen and then calls showFullAd; onAdLoaded() and
 * onAdFailedToLoad(int) do nothing.
 */
class AdCloseListener extends AdListener {
    private final MainActivity activity;

    AdCloseListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
@Override
public void onAdLoaded() {
           
        }

@Override
public void onAdFailedToLoad(int i) {
           
        }

@Override
public void onAdClosed() {
              
      
        
        
        activity.startActivity(new Intent(activity.getApplicationContext(),Activity_MyWork.class));
                                            
                      
                     activity.showFullAd();
        }
}
