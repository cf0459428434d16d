/*
 * Forwards a tap on the redo button to erase_src.redo(); the listener keeps no state of its own.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.View;

class RedoClickListener implements View.OnClickListener {
    private final PhotoEditActivity activity;

    RedoClickListener(PhotoEditActivity photoEditActivity) {
        activity = photoEditActivity;
    }
@Override
public void onClick(View view) {

        activity.erase_src.redo();
        
        

}
}
