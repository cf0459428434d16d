/*
 * Sends the image at Activity_Share's imagePath to the Instagram app. It first makes sure the app
 * has a launch intent, then adds the file to the media store and starts a SEND intent limited to
 * that package, with shareText and the resulting content URI. When the app is missing, or the
 * insert cannot read the file, a toast appears and nothing is shared.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;

class ShareInstagramListener implements View.OnClickListener {
    final Activity_Share activity;

    ShareInstagramListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Testing for a launch intent up front avoids an ActivityNotFoundException from
        // startActivity when the package is not installed.
        if (activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
            Intent instagramIntent = new Intent();
            instagramIntent.setAction("android.intent.action.SEND");
            instagramIntent.setPackage("com.instagram.android");
            try {
                instagramIntent.putExtra("android.intent.extra.TEXT", activity.shareText);
                // Every tap inserts another media-store entry, so each share leaves one more copy
                // of the image.
                instagramIntent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), activity.imagePath, "I am Happy", "Share happy !")));
                instagramIntent.setType("image/*");
                // The read grant lets the receiver read the media-store URI.
                instagramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(instagramIntent);
            } catch (FileNotFoundException e) {
                // insertImage raises this when imagePath cannot be read; the toast shows its
                // message unchanged.
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Instagram App is not Found.", Toast.LENGTH_SHORT).show();
        }
    }
}
