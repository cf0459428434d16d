/*
 * Click handler that passes the share action on to Activity_Share.shareImage; it keeps no state of
 * its own.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.View;

class ShareButtonListener implements View.OnClickListener {
    final Activity_Share activity;

    ShareButtonListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.shareImage();
    }
}
