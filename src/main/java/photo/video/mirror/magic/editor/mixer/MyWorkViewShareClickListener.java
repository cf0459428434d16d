/*
 * Builds a SEND intent on each click, with an image type, the activity's shareText and its
 * imagePath as a file Uri, and shows it through a chooser.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the shown image with the share text through a chooser, as the share screen does.
 */
class MyWorkViewShareClickListener implements View.OnClickListener {
    final Activity_MyWorkView activity;

    MyWorkViewShareClickListener(Activity_MyWorkView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", this.activity.shareText);
        // imagePath is read at click time, so whichever image the activity holds at that moment is
        // shared.
        intent.putExtra("android.intent.extra.STREAM", Uri.parse("file:///" + this.activity.imagePath));
        this.activity.startActivity(Intent.createChooser(intent, "My Ditto Photo"));
    }
}
