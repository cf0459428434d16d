/*
 * Makes the My Work screen's back button act like the system back key by calling onBackPressed.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    private final Activity_MyWork activity;

    BackClickListener(Activity_MyWork activity_MyWork) {
        activity = activity_MyWork;
    }
@Override
public void onClick(View v) {
					
					activity.onBackPressed();
				}
}
