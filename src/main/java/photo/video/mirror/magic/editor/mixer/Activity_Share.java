package photo.video.mirror.magic.editor.mixer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Activity_Share extends Activity
{
    Bitmap bitmap;
    String imagePath;
    String shareText;
    ImageView whatsappButton;
    ImageView facebookButton;
    ImageView instagramButton;
    ImageView shareButton;
    private ImageView framedImage;

    /**
     * Needs imagePath and shareText, which onCreate sets; the chooser lets the user pick any app
     * that accepts the send.
     */
    protected void shareImage()
    {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        // The stream extra is a file URI formed by prefixing imagePath.
        intent.putExtra("android.intent.extra.STREAM", Uri.parse("file:///" + imagePath));
        startActivity(Intent.createChooser(intent, "My Ditto Photo"));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        ((AdView)findViewById(R.id.google_ad_banner)).loadAd(new AdRequest.Builder().build());
        framedImage = (ImageView)findViewById(R.id.img_framed_image);
        shareText = getResources().getString(R.string.app_name) + " Create By Example Apps Studio : " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        whatsappButton = (ImageView)findViewById(R.id.ic_what);
        whatsappButton.setOnClickListener(new ShareWhatsAppListener(this));
        facebookButton = (ImageView)findViewById(R.id.ic_face);
        facebookButton.setOnClickListener(new ShareFacebookListener(this));
        instagramButton = (ImageView)findViewById(R.id.ic_insta);
        instagramButton.setOnClickListener(new ShareInstagramListener(this));
        shareButton = (ImageView)findViewById(R.id.ic_share);
        shareButton.setOnClickListener(new ShareButtonListener(this));
        // Senders must use the key "pathimage", not the "imgPath" key the My Work viewer reads.
        imagePath = getIntent().getStringExtra("pathimage");
        // decodeFile returns null for a missing or undecodable file, and setImageBitmap(null) then
        // leaves the view empty.
        bitmap = BitmapFactory.decodeFile(imagePath);
        framedImage.setImageBitmap(bitmap);
    }
}
