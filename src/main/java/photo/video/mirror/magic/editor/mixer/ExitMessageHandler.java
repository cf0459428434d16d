/*
 * Receives the load result sent by LoadRandomItemsTask and shows the shuffled app list on
 * ExitActivity.
 */
package photo.video.mirror.magic.editor.mixer;

import android.os.Handler;
import android.os.Message;

class ExitMessageHandler extends Handler {
    final ExitActivity exitActivity;

    ExitMessageHandler(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    public void handleMessage(Message msg) {
        // Only what 0 with a non-empty matchedApps does anything; 99, sent when loading throws,
        // and any other value are ignored.
        switch (msg.what) {
            case 0:
                if (this.exitActivity.matchedApps.size() > 0) {
                    this.exitActivity.showAppList(this.exitActivity.matchedApps);
                }
            default:
        }
    }
}
