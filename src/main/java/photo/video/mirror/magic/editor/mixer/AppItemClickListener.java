/*
 * Reuses the bottom strip's click handling without change for the exit screen's grid, passing its
 * activity and app list up.
 */
package photo.video.mirror.magic.editor.mixer;

import java.util.ArrayList;

/**
 * A tap on the exit screen's list opens that app's store page, as on the home screen.
 */
class AppItemClickListener extends BottomItemClickListener {

    AppItemClickListener(ExitActivity exitActivity, ArrayList arrayList) {
        super(exitActivity, arrayList);
    }
}
