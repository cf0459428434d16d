/*
 * Makes the photo editor's back button act like the system back key by calling the activity's
 * onBackPressed.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.View;

class EditorBackClickListener implements View.OnClickListener {
    private final PhotoEditActivity activity;

    EditorBackClickListener(PhotoEditActivity photoEditActivity) {
        activity = photoEditActivity;
    }
@Override
public void onClick(View v) {
					
					activity.onBackPressed();
				}
}
