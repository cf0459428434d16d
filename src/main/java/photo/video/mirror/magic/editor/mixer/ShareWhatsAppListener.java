/*
 * Sends the image at Activity_Share's imagePath to WhatsApp with no prior check that the app is
 * installed. It builds a SEND intent for that package, inserts the file into the media store and
 * attaches shareText and the returned URI. Each failure becomes a toast.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class ShareWhatsAppListener implements View.OnClickListener {
    final Activity_Share activity;

    ShareWhatsAppListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The whole build-and-send sequence sits inside the try, so an insert failure skips
            // startActivity and ends in the generic catch.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setPackage("com.whatsapp");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.TEXT", this.activity.shareText);
            intent.putExtra("android.intent.extra.STREAM", Uri.parse(MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), this.activity.imagePath, "I am Happy", "Share happy !")));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // startActivity throws this when no activity in the package accepts the intent, for
            // example when WhatsApp is not installed.
            Toast.makeText(this.activity, "Whatsapp App is not Found", Toast.LENGTH_SHORT).show();
        } catch (Exception e2) {
            // Any other exception, such as a failed media-store insert, is shown using its
            // message.
            Toast.makeText(this.activity, e2.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
