/*
 * Receives what 0 and shows MainActivity's matched app list when it has entries; any other message
 * is ignored.
 */
package photo.video.mirror.magic.editor.mixer;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler {
    final MainActivity mainActivity;

    MainMessageHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (this.mainActivity.matchedApps.size() > 0) {
                    this.mainActivity.showAppList(this.mainActivity.matchedApps);
                }
            default:
        }
    }
}
