/*
 * Shows an exit screen with a grid of other apps fetched from a web service, a banner ad and a
 * button wired to ExitHomeClickListener. onCreate sets a full-screen layout, records the context,
 * loads the banner and configures the image loader. When a network is up it shows the banner and
 * starts LoadRandomItemsTask; otherwise it hides the banner and shows a blocking alert. fetchApps
 * posts this package name and keeps each returned entry for a different package in appList as a
 * PhotoLibrary. showAppList binds a list to the grid with a listener for its items, and pressing
 * back ends the whole process.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photo.video.mirror.magic.editor.mixer.utils.PhotoLibrary;

public class ExitActivity extends Activity {

    AdView adView;
    Context context;
    String packageName;
    DisplayImageOptions displayOptions;
    GridView appGrid;
    TextView noButton;
    ArrayList pickedIndexes;
    /**
     * Endpoint that fetchApps posts to; an empty string makes fetchApps do nothing.
     */
    String appListUrl = "https://www.apps.example/PhotoMixerVideoEditorZone/VideoExit/videoexit.php";
    /**
     * Raw body of the last successful request; it stays null until one succeeds, and fetchApps
     * returns early while it is null.
     */
    String response = null;
    ImageListViewHolder viewHolder;
    /**
     * fetchApps appends one PhotoLibrary per listed app here, so repeated calls add to the same
     * list.
     */
    ArrayList appList = new ArrayList();
    ArrayList matchedApps = new ArrayList();

    Handler handler = new ExitMessageHandler(this);
    protected ImageLoader imageLoader = ImageLoader.getInstance();


    /**
     * The size check passes for any list, so an empty list still gets an adapter and the click
     * listener, which receives the same list to look up tapped items.
     */
    void showAppList(ArrayList arrayList) {
        if (0 <= arrayList.size()) {
            appGrid = (GridView) findViewById(R.id.gvAppList);
            ImageListAdapter imageListAdapter = new ImageListAdapter(this, this, R.layout.video_exit_playstore_item, arrayList);
            appGrid.setAdapter(imageListAdapter);
            appGrid.setOnItemClickListener(new AppItemClickListener(this, arrayList));
        }
    }

    final void fetchApps() {
        if (!appListUrl.equals("")) {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // permitAll lifts the thread policy so the blocking request below can run on whichever
            // thread calls fetchApps, the main thread included.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
            HttpPost httppost = new HttpPost(appListUrl);
            try {
                // Only one form field is sent; the 3 is just the starting capacity.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                        3);
                nameValuePairs.add(new BasicNameValuePair(
                        "packagename", context.getPackageName()));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // Any failure in sending or reading the request is swallowed here and leaves
                // response unchanged, so a first failed request ends at the null check below.
                try {
                    // Execute HTTP Post Request
                    HttpResponse httpResponse = httpClient.execute(httppost);
                    response = EntityUtils.toString(httpResponse.getEntity());
                } catch (Exception e) {
                    e.toString();
                }
                if (response == null) {
                    return;
                }
                JSONObject jobj = new JSONObject(response);
                JSONArray jsonArray = jobj.getJSONArray("data");
                // A missing key or wrong type in any entry throws JSONException, which ends the
                // loop; entries added before it stay in appList.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject oneObject = jsonArray.getJSONObject(i);
                    String appName = oneObject.getString("AppName");
                    String pkgName = oneObject.getString("PkgName");
                    String appIcon = oneObject.getString("AppIcon");
                    // Entries whose package name equals this app's own trimmed package are
                    // skipped, so this app is left out. The name goes into path, the package into
                    // folderName and the icon value into mimeType.
                    packageName = getApplicationContext().getPackageName().trim();
                    if(!pkgName.equals(packageName)) {
                        PhotoLibrary photoLibrary = new PhotoLibrary();
                        photoLibrary.setPath(appName);
                        photoLibrary.setFolderName(pkgName);
                        photoLibrary.setMimeType(appIcon);
                        appList.add(photoLibrary);
                        // The static setter receives the whole list after each addition, not just
                        // the new entry.
                        PhotoLibrary.setVideoPaths(appList);
                    }
                }
            } catch (JSONException e) {
                e.toString();
            } catch (IOException e) {
                e.toString();
            }

        }

    }

    private void loadAdBanner() {
        adView = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }



    // Show Alert Box With a Message
    public void showAlert(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(ExitActivity.this)
                .create();
        alertDialog.setTitle("Alert !");
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // The dialog is not cancelable, so the OK button, whose listener is given the dialog, is
        // the way to close it.
        alertDialog.setButton("OK", new DismissDialogClickListener(this, alertDialog));
        alertDialog.show();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network getActiveNetworkInfo returns null and the result is false;
        // otherwise all three state checks must hold.
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isConnectedOrConnecting()
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The task goes to the background and then the whole process is killed, so leaving this
        // screen ends the app rather than returning to an earlier activity.
        moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process
                .myPid());
        System.exit(0);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.video_exit_playstore);

        // fetchApps reads context for the package name it posts.
        context = this;
        // loadAdBanner assigns adView, which the network check below shows or hides, so it has to
        // run first.
        loadAdBanner();

        noButton = (TextView) findViewById(R.id.btnNo);
        noButton.setOnClickListener(new ExitHomeClickListener(this));

        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // icon128 stands in while an icon loads, when its URI is empty and when loading fails;
        // RGB_565 stores 2 bytes per pixel instead of 4.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon128)
                .showImageForEmptyUri(R.drawable.icon128)
                .showImageOnFail(R.drawable.icon128).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // The banner is shown and LoadRandomItemsTask started only with a network; offline the
        // banner is hidden and a blocking alert asks for a connection.
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            new LoadRandomItemsTask(this).execute();
        } else {
            adView.setVisibility(View.GONE);
            showAlert("Please Connect Internet !!!!");
        }
    }
}
