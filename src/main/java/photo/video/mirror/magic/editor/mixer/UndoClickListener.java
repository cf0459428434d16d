/*
 * Forwards a tap on the undo button to erase_src.undo(); the listener keeps no state of its own.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    private final PhotoEditActivity activity;

    UndoClickListener(PhotoEditActivity photoEditActivity) {
        activity = photoEditActivity;
    }
@Override
public void onClick(View view) {

        activity.erase_src.undo();
        
        
        

}
}
