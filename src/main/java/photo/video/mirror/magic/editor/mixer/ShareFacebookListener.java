/*
 * Sends the image at Activity_Share's imagePath to the Facebook app. After confirming that the app
 * has a launch intent, it copies the file into the media store and fires a SEND intent fixed to
 * that package, carrying shareText and the new content URI. An absent app, or a
 * FileNotFoundException during the insert, ends in a toast with no share.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;

class ShareFacebookListener implements View.OnClickListener {
    final Activity_Share activity;

    ShareFacebookListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No launch intent means the package is missing or has no launcher entry, so the else
        // branch only toasts.
        if (this.activity.getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
            Intent appIntent = new Intent();
            appIntent.setAction("android.intent.action.SEND");
            appIntent.setPackage("com.facebook.katana");
            try {
                appIntent.putExtra("android.intent.extra.TEXT", this.activity.shareText);
                // insertImage writes a new media-store row on every call, so repeated taps store
                // duplicate copies of the image.
                appIntent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), this.activity.imagePath, "I am Happy", "Share happy !")));
                appIntent.setType("image/*");
                // The read grant lets the receiver read the media-store URI.
                appIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.activity.startActivity(appIntent);
            } catch (FileNotFoundException e) {
                // Thrown by insertImage when the file at imagePath cannot be opened; the raw
                // message is displayed.
                Toast.makeText(this.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.activity, "Facebook App is not Found.", Toast.LENGTH_SHORT).show();
        }
    }
}
