/*
 * Shows one saved image whose path arrives under "imgPath", loading it through Universal Image
 * Loader as a file URI. onCreate also loads a banner ad, starts the StartApp SDK, and gives each
 * of five buttons (share, delete and three others) a listener built around this activity. It
 * builds shareText from the app name and a store listing address for this package and keeps it in
 * a field. onDestroy recycles the bitmap field when it is set.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Activity_MyWorkView extends Activity
{
    /**
     * Recycled and cleared in onDestroy when non-null.
     */
    private Bitmap bitmap;
    String imagePath;
    String shareText;
    /**
     * getInstance returns the library's shared loader, which must be initialised before
     * displayImage is called.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    InterstitialAd interstitialAd;
    ImageView arrowImage;
    ActionBar actionBar;
    TextView titleText;
    private ImageView previewImage;
    private ImageView shareButton;
    private ImageView deleteButton;
    private ImageView whatsappButton;
    private ImageView instagramButton;
    private ImageView facebookButton;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        startAppAd.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mywork_view);
        ((AdView)findViewById(R.id.google_ad_banner)).loadAd(new AdRequest.Builder().build());
        // Runs before displayImage below, which needs an initialised loader.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        previewImage = (ImageView)findViewById(R.id.iv_Gif1);
        shareButton = (ImageView)findViewById(R.id.ic_share);
        deleteButton = (ImageView)findViewById(R.id.ic_delete);
        whatsappButton = (ImageView)findViewById(R.id.ic_what);
        facebookButton = (ImageView)findViewById(R.id.ic_face);
        instagramButton = (ImageView)findViewById(R.id.ic_insta);
        // Path placed by Activity_MyWork.openItem; null when the intent lacks the extra.
        imagePath = getIntent().getStringExtra("imgPath");
        imageLoader.displayImage("file://" + imagePath, previewImage);
        previewImage.invalidate();
        shareButton.setOnClickListener(new MyWorkViewShareClickListener(this));
        deleteButton.setOnClickListener(new MyWorkViewDeleteClickListener(this));
        whatsappButton.setOnClickListener(new MyWorkViewWhatsAppListener(this));
        instagramButton.setOnClickListener(new MyWorkViewInstagramListener(this));
        facebookButton.setOnClickListener(new MyWorkViewFacebookListener(this));
        // Combines the app_name string with a store listing address formed from this package's
        // name.
        shareText = getResources().getString(R.string.app_name) + " Create By Example Apps Studio : " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
    }

    @Override
    protected void onDestroy()
    {
        // The null check and reset keep recycle from running twice on the same bitmap.
        if (bitmap != null)
        {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
        super.onDestroy();
    }
}
