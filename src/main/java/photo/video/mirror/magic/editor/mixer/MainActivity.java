/*
 * Runs the home screen: a toolbar, banner and interstitial ads, two image buttons wired to
 * ClearTempClickListener and MyWorkButtonListener, and, when online, RandomPickTask, while
 * showAppList fills a grid of other apps from a given list. A picked image comes back through
 * onActivityResult. There its file path is resolved from the URI, the bitmap is decoded, turned
 * upright from EXIF and fitted to the screen, and CropLaunchRunnable is posted half a second
 * later. Static helpers resolve content URIs to file paths and delete files recursively. Temporary
 * images go under Temp on external storage. onDestroy removes Temp, CloneCropImages and the app
 * cache, and back opens ExitActivity.
 */
package photo.video.mirror.magic.editor.mixer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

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

@SuppressLint("NewApi")
public class MainActivity extends android.support.v7.app.AppCompatActivity {

    ImageView galleryButton;
    ImageView editorButton;
    private Context context;
    DisplayImageOptions displayOptions;

    String[] firstNames = null;
    String[] secondNames = null;
    String[] thirdNames = null;
    String[] fourthNames = null;

    ArrayList pickedIndexes;
    GridView bottomGrid;
    @SuppressLint("NewApi")
    String response = null;

    BottomViewHolder viewHolder;
    /**
     * fetchApps appends one PhotoLibrary per listed app, so repeated calls grow the same list.
     */
    ArrayList appList = new ArrayList();
    ArrayList matchedApps = new ArrayList();

    TextView titleView;
    ImageView arrowView;
    Button actionButton;
    ActionBar actionBar;

    Handler handler = new MainMessageHandler(this);
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    ProgressDialog progressDialog;
    Dialog dialog;
    Bitmap bitmap = null;
    /**
     * Set from the picked image's URI in onActivityResult and read by rotateBitmap for its EXIF
     * data.
     */
    private String imagePath = null;

    String packageName;

    /**
     * Display size in pixels, taken in onCreate and used as the target box when scaling a picked
     * image.
     */
    private int screenWidth, screenHeight;

    /**
     * Pixels per dp; 50 * density turns a 50 dp margin into pixels.
     */
    private float density;

    private Uri picUri = null;
    /**
     * URI of the last file written by saveTempBitmap, returned again when saveTempBitmap gets no
     * usable bitmap.
     */
    Uri tempUri;

    /**
     * Endpoint that fetchApps posts this package name to.
     */
    String appListUrl = "https://www.apps.example/PhotoMixerVideoEditorZone/VideoHome/videofront.php";

    InterstitialAd interstitialAd, reloadAd;

    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String[] wholeID;
        String chosenImageId;

        Boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        Log.i("URI", contentUri + "");
        String result = contentUri.toString();

        // On KitKat and later, a documents-provider URI carries the type and id in its last
        // segment, joined by an encoded colon. For example, a segment image%3A42 gives type image
        // and id 42, which is looked up in the external images table as _id=42.
        if (isKitKat && (result.contains("media.documents"))) {
            wholeID = result.split("/");
            // The last path segment starts with the document type
            chosenImageId = wholeID[wholeID.length - 1];
            Uri uri = null;
            String extractId = chosenImageId.split("%3A")[0];
            // Only the image type sets a table; for video, audio or any other type, uri is still
            // null when getDataColumn is called.
            if ("image".equals(extractId)) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if (!"video".equals(extractId)) {
                "audio".equals(extractId);
            }
            // The id after the encoded colon is the query argument for the _id selection.
            String filePath = getDataColumn(context, uri, "_id=?", new String[]{chosenImageId.split("%3A")[1]});
            return filePath;
        } else {
            // Content URIs are queried directly, file URIs return their path, and any other scheme
            // returns null.
            if ("content".equalsIgnoreCase(contentUri.getScheme())) {
                return getDataColumn(context, contentUri, null, null);
            } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                return contentUri.getPath();
            }
        }
        return null;
    }


    /**
     * Returns "_data" from the first matching row, or null when there is no cursor, no row or the
     * query fails. The cursor is closed on every path.
     */
    public static String getDataColumn(Context context, Uri uri,
                                       String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Deletes the cache directory with everything in it; the result and any exception are ignored.
     */
    public static void clearCache(final Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (final Exception ignored) {
        }
    }

    /**
     * Makes the link container visible and inflates a fresh link layout into it, so each call adds
     * one more copy. The grid inside gets BottomIconAdapter and a click listener that both use the
     * given list, and a list of any size, zero included, passes the check.
     */
    void showAppList(ArrayList arrayList) {
        if (0 <= arrayList.size()) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.link_layout);
            relativeLayout.setVisibility(View.VISIBLE);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.video_front_link_layout, null);
            relativeLayout.addView(view);
            GridView gridView = (GridView) view.findViewById(R.id.bottom_gridview);
            BottomIconAdapter bottomIconAdapter = new BottomIconAdapter(this, context, R.layout.video_front_listitem, arrayList);
            gridView.setAdapter(bottomIconAdapter);
            gridView.setOnItemClickListener(new BottomItemClickListener(this, arrayList));
        }
    }

    /**
     * Depth first: children are deleted before their directory, and the first failure returns
     * false at once, leaving the remaining entries in place. A null or missing path returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    /**
     * Reads EXIF from imagePath, not from source, so imagePath must be set first. Flip and
     * transpose orientations come back unrotated. An EXIF read error returns the source unrotated.
     */
    private Bitmap rotateBitmap(Bitmap source) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int angle = 0;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
                default:
                    break;
            }
            if (angle != 0) {
                int w = source.getWidth();
                int h = source.getHeight();
                Matrix mtx = new Matrix();
                mtx.preRotate(angle);
                // Rotating by 90 or 270 degrees swaps the sides, so an 800 by 600 source comes out
                // 600 by 800 as a new bitmap.
                source = Bitmap.createBitmap(source, 0, 0, w, h, mtx, false);
                return source;
            } else {
                return source;
            }
        } catch (final IOException e) {
            return source;
        }
    }


    /**
     * Loads the banner, then creates the interstitial with its unit id from resources and requests
     * its first ad right away; AdCloseListener receives its events.
     */
    private void setupAds() {
        AdView adview = (AdView) this.findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        interstitialAd.setAdListener(new AdCloseListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The app name is shown in the custom title view at 25 sp in white, while the action bar's own
     * title and up arrow are turned off and the arrow image is hidden.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar_actionbar);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(getResources().getString(R.string.app_name));
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize(25);
        arrowView = (ImageView) findViewById(R.id.arrow);
        arrowView.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Same request and parsing as the exit screen, but to this screen's endpoint, with the list
     * handed to PhotoLibrary.setImagePaths. It leaves the thread policy unchanged, so its caller's
     * thread must allow network access.
     */
    final void fetchApps() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(appListUrl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    3);
            nameValuePairs.add(new BasicNameValuePair(
                    "packagename", context.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
            // Logs the full response body.
            Log.i("Response : ", response);
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("data");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject oneObject = array.getJSONObject(i);
                String appName = oneObject.getString("AppName");
                String pkgName = oneObject.getString("PkgName");
                String appIcon = oneObject.getString("AppIcon");
                packageName = getApplicationContext().getPackageName().trim();
                // Entries for this app's own package are left out; name, package and icon go into
                // path, folderName and mimeType.
                if (!pkgName.equals(packageName)) {
                    PhotoLibrary photoLibrary = new PhotoLibrary();
                    photoLibrary.setPath(appName);
                    photoLibrary.setFolderName(pkgName);
                    photoLibrary.setMimeType(appIcon);
                    appList.add(photoLibrary);
                    PhotoLibrary.setImagePaths(appList);
                }
            }
        } catch (JSONException e) {
            e.toString();
        } catch (IOException e) {
            e.toString();
        }
    }

    /**
     * Fits the bitmap inside the wanted box, keeping its aspect ratio, by using the smaller of the
     * two ratios. For 2000 by 1000 into 1080 by 1700, scaleX is 0.54 and scaleY 1.7, so the factor
     * is 0.54 and the result is 1080 by 540. Sizes are truncated to int.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        float scaleX;
        float scaleY;
        // scaleX and scaleY hold ratios first and then the final pixel sizes.
        if (h != wantedHeight || w != wantedWidth) {
            scaleX = (float) wantedWidth / w;
            scaleY = (float) wantedHeight / h;

            float factor = scaleX >= scaleY ? scaleY : scaleX;
            scaleX = w * factor;
            scaleY = h * factor;
        } else {
            scaleX = (float) wantedWidth;
            scaleY = (float) wantedHeight;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (scaleX),
                (int) (scaleY), true);

        return scaledBitmap;
    }

    /**
     * Writes the bitmap to Temp/ on external storage and adds it to the media store. A null or
     * recycled bitmap returns the previous tempUri, which starts as null; a failed write returns
     * null and adds nothing.
     */
    public Uri saveTempBitmap(Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            File dir = new File(android.os.Environment.getExternalStorageDirectory() + "/Temp");
            // mkdirs also creates any missing parents; its result is not checked.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Random generator = new Random();
            int n = 1000;
            n = generator.nextInt(n);
            // The name uses a random number from 0 to 999, for example Temp_417.png, so two saves
            // can draw the same name, and an existing file with that name is deleted and written
            // over.
            String fname = String.format("%s_%d.png", "Temp", n);
            File file = new File(dir, fname);
            if (file.exists()) {
                boolean deleted = file.delete();
                if (deleted) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            final ContentValues values = new ContentValues(3);
            values.put(MediaStore.MediaColumns.TITLE, "Temp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // The media store entry points at the file through its absolute path in the DATA
            // column.
            values.put(MediaStore.MediaColumns.DATA,
                    file.getAbsolutePath());
            // tempUri is a file URI built from the path, not the content URI the insert returns.
            tempUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return tempUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 20 with RESULT_OK is handled. The progress dialog is dismissed on the
        // failure paths below and left open when the crop step is posted.
        if (requestCode == 20
                && resultCode == RESULT_OK) {
            progressDialog = ProgressDialog.show(this, "Please Wait",
                    "Image is processing");
            // data carries the picked image's URI; a null URI dismisses the dialog and stops.
            Uri selectedImage = data.getData();

            if (selectedImage != null) {
                // imagePath has to be set before rotateBitmap, which reads EXIF from this path
                // rather than from the stream.
                imagePath = getRealPathFromUri(this, selectedImage);

                InputStream iStream = null;
                try {
                    iStream = getContentResolver().openInputStream(selectedImage);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // If opening the stream failed, iStream is null here.
                bitmap = BitmapFactory.decodeStream(iStream);
                // Closing and rotating share one try, so if close throws, the rotation is skipped
                // and the bitmap stays as decoded.
                try {
                    iStream.close();
                    bitmap = rotateBitmap(bitmap);
                } catch (Exception e) {
                }
                try {

                    // The target height is the screen height less 50 dp; at density 3 on a 1920
                    // pixel tall screen it is 1920 - 150 = 1770 pixels. Any failure here dismisses
                    // the dialog.
                    bitmap = scaleBitmap(bitmap, screenWidth, (int) (screenHeight - 50 * density));

                    Handler hand = new Handler();
                    // CropLaunchRunnable runs after 500 ms on this thread's looper.
                    hand.postDelayed(new CropLaunchRunnable(this), 500);
                } catch (Exception e) {
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen and finishes this one, so it is not returned to.
        Intent exitIntent = new Intent(getApplicationContext(),
                ExitActivity.class);
        startActivity(exitIntent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Screen size and density are read here because onActivityResult scales picked images with
        // them.
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        density = getResources().getDisplayMetrics().density;

        setupAds();

        setupToolbar();

        galleryButton = (ImageView) findViewById(R.id.img_gallery);
        editorButton = (ImageView) findViewById(R.id.img_editor);

        galleryButton.setOnClickListener(new ClearTempClickListener(this));

        editorButton.setOnClickListener(new MyWorkButtonListener(this));
        // context is set here and later read by fetchApps and showAppList.
        context = this;
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon128)
                .showImageForEmptyUri(R.drawable.icon128)
                .showImageOnFail(R.drawable.icon128).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();


        // With no network, RandomPickTask is not started and no message is shown.
        if (isNetworkAvailable()) {
            new RandomPickTask(this).execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Temp files and crop images on external storage go first, then the app cache;
        // finalization and a garbage collection are requested before the activity is torn down.
        clearTempFolders();
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            // Opens this app's store page through the market scheme, falling back to the web page
            // when no activity handles that scheme.
            case R.id.menu_rate:

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    @Override
    protected void onRestoreInstanceState(@android.support.annotation.NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        picUri = savedInstanceState.getParcelable("picUri");

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // picUri survives recreation under the key picUri and is read back in
        // onRestoreInstanceState.
        outState.putParcelable("picUri", picUri);

    }

    /**
     * Each folder loses only its direct files. The folder delete at the end succeeds only if the
     * folder is then empty, and failures are ignored.
     */
    public void clearTempFolders() {
        File tempDir = new File(Environment.getExternalStorageDirectory() + "/Temp");
        if (tempDir.isDirectory()) {
            String[] children = tempDir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                new File(tempDir, children[i]).delete();
            }
        }
        tempDir.delete();

        File cloneDir = new File(Environment.getExternalStorageDirectory() + "/CloneCropImages");
        if (cloneDir.isDirectory()) {
            String[] children = cloneDir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                new File(cloneDir, children[i]).delete();
            }
        }
        cloneDir.delete();
    }

    /**
     * Requests a fresh interstitial ad; nothing is displayed here.
     */
    protected void showFullAd() {

        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // False when there is no active network; otherwise all three state checks must hold.
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isConnectedOrConnecting()
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
