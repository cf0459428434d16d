package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

/**
 * Only c() acts: it opens the My Work screen and then calls showFullAd; a() and a(int) do nothing.
 */
class AdCloseListener extends a_2 {
    private final MainActivity activity;

    AdCloseListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
@Override
public void a() {
           
        }

@Override
public void a(int i) {
           
        }

@Override
public void c() {
              
      
        
        
        activity.startActivity(new Intent(activity.getApplicationContext(),Activity_MyWork.class));
                                            
                      
                     activity.showFullAd();
        }
}
