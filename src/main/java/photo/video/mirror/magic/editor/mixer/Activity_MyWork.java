/*
 * Shows the PNG images saved in one external-storage folder as a grid of date-labelled items, and
 * lets the user open one in Activity_MyWorkView. onCreate sets up the banner ad, a Google
 * interstitial with MyWorkAdListener, the StartApp SDK and a toolbar whose arrow acts as back.
 * onResume rebuilds the item list from disk each time, then shows either the grid or a no-image
 * message. A tap goes through openItem, which shows the interstitial when one has loaded and
 * otherwise passes the chosen file path under "imgPath".
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import photo.video.mirror.magic.editor.mixer.utils.StringPair;

public class Activity_MyWork extends android.support.v7.app.AppCompatActivity
{
    /**
     * Set to the newest instance in onCreate; nothing in this class clears it.
     */
    static Activity_MyWork instance;
    /**
     * Formats each file's last-modified time into labels such as "Mar 05 02:30 PM"; one formatter
     * is shared by all instances.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
    private MyWorkAdapter gridAdapter;
    private GridView gridView;
    private StartAppAd startAppAd = new StartAppAd(this);
    ActionBar actionBar;
    InterstitialAd interstitialAd;
    int itemIndex;
    /**
     * Holds StringPair entries of (date label, absolute file path), in the order listFiles
     * returned them; raw type, so reads need a cast.
     */
    ArrayList items = new ArrayList();
    TextView noImageText;
    ImageView arrowImage;
    TextView toolbarTitle;

    // Shows the interstitial if it is ready, otherwise opens the selected image
    void openItem(int position)
    {
        // With no interstitial or one not yet loaded, the viewer opens straight away; otherwise
        // only the ad is shown and the viewer is not started here.
        if (interstitialAd == null || !interstitialAd.isLoaded())
        {
            Intent intent = new Intent(this, Activity_MyWorkView.class);
            // position must be a valid index into items; the pair's value is the absolute path
            // stored by loadImages.
            intent.putExtra("imgPath", ((StringPair)items.get(position)).getValue());
            startActivity(intent);
            return;
        }
        interstitialAd.show();
    }

    private void loadImages()
    {
        // Assigns a new list instead of clearing, so an adapter made earlier keeps its old list
        // until onResume builds a new one.
        items = new ArrayList();
        // Folder is external storage root, then the account_name and Folder_name string resources,
        // each followed by a slash.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.account_name) + "/" + getString(R.string.Folder_name) + "/");
        // A missing folder leaves items empty, which makes onResume show the no-image text.
        if (file.exists())
        {
            File files[] = file.listFiles(new PngFileFilter(this));
            int index = 0;
            while (index < files.length)
            {
                String date = dateFormat.format(new Date(files[index].lastModified()));
                items.add(new StringPair(date, files[index].getAbsolutePath()));
                index++;
            }
        }
    }

    /**
     * Requests a new ad on the existing interstitialAd, so it must only run after onCreate has
     * created it.
     */
    final void reloadInterstitial()
    {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        startAppAd.loadAd();
        startAppAd.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mywork);
        instance = this;
        ((AdView)findViewById(R.id.google_ad_banner)).loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        // The listener is set before loadAd, so load callbacks reach MyWorkAdListener.
        interstitialAd.setAdListener(new MyWorkAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
        Toolbar toolbar = (Toolbar)findViewById(R.id.main_toolbar_actionbar);
        toolbarTitle = (TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText("My Ditto Effect Photo");
        toolbarTitle.setTextSize(22F);
        arrowImage = (ImageView)findViewById(R.id.arrow);
        // The arrow stands in for navigation because the action bar's own up arrow is turned off
        // below.
        arrowImage.setOnClickListener(new BackClickListener(this));
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reading the folder on every resume picks up images added or removed while this screen
        // was in the background.
        loadImages();
        gridView = (GridView)findViewById(R.id.mywork_gridView);
        noImageText = (TextView)findViewById(R.id.mywork_noimage);
        // The adapter and click listener are only attached when there is at least one item; with
        // zero items the grid is hidden.
        if (items.size() > 0)
        {
            noImageText.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // A fresh adapter over the new list keeps grid positions in step with items, which
            // openItem indexes.
            gridAdapter = new MyWorkAdapter(this, R.layout.mywork_grid_item, items);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new MyWorkItemClickListener(this));
            return;
        } else
        {
            gridView.setVisibility(View.GONE);
            noImageText.setVisibility(View.VISIBLE);
            return;
        }
    }
}
