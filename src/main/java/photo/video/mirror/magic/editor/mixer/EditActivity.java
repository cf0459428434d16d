/*
 * Shows one photo repeated across fifteen mirror-style frame layouts over a chosen background, and
 * writes composed bitmaps out as PNG files. onCreate decodes the photo from the launching intent
 * into sourceBitmap and binds the frame views. showPreviews then copies that bitmap into every
 * frame view and tints four tiles of frame 11. OnClickFrames shows one layout at a time, while
 * OnClickBackground or a gallery pick sets backgroundView. An eraser result replaces sourceBitmap
 * and reruns showPreviews. captureLayout renders the root layout to a bitmap, and saveAndShare
 * writes a bitmap, has it scanned, and then shows the interstitial ad or opens the share screen.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import photo.video.mirror.magic.editor.mixer.utils.ZoomView;

public class EditActivity extends android.support.v7.app.AppCompatActivity {
    static {
        // Runs once when the class is first loaded, before any instance's onCreate. If the native
        // library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the activity
        // class fails to initialize.
        System.loadLibrary("NativeImageProcessor");
    }
    ProgressDialog progressDialog;
    private int screenWidth;
    private int screenHeight;
    /**
     * The photo that every frame tile shows. It is set in onCreate from the launching intent and
     * replaced by an eraser result; after each change showPreviews must run again so the tiles
     * show the new bitmap.
     */
    Bitmap sourceBitmap;
    /**
     * Filesystem path of the last gallery pick, as resolved by getRealPathFromUri. rotateByExif
     * reads EXIF data from this path, so it must be set before that call, and it may be null when
     * the Uri cannot be resolved.
     */
    private String pickedImagePath;
    private String lastPath;
    /**
     * Target directory for saveAndShare, chosen in onCreate: a folder on external storage when
     * that is mounted, otherwise a directory from getDir. It stays null if that setup throws.
     */
    private File saveFolder;
    /**
     * Request code used by openGallery. onActivityResult loads the picked image only when this
     * code comes back together with RESULT_OK.
     */
    private static final int PICK_REQUEST = 20;
    String fileName;
    /**
     * Records whether external storage was mounted when onCreate ran; it decides which branch sets
     * saveFolder.
     */
    boolean sdCardMounted;
    /**
     * Full path of the last PNG written by saveAndShare. The same path is passed to the share
     * screen under the "pathimage" extra.
     */
    String savedImagePath;
    ImageButton saveButton,eraserButton,flipButton,mirrorButton,backgroundButton;
    int flipState = 1;
    /**
     * Request code that marks results coming back from the erase flow. onActivityResult checks it
     * first, and the PICK_REQUEST handling only runs for other codes. Being static and not final,
     * it holds whatever value was last assigned when the comparison runs.
     */
    public static int ERASE_REQUEST = 200;
    HorizontalScrollView backgroundScroll,mirrorScroll;
    //Frame 1
    private RelativeLayout frame1Layout;
    /**
     * Frame views are bound in bindFrameViews and filled in showPreviews. Each frame has its own
     * fixed count of views, and showPreviews relies on the same counts.
     */
    private ImageView frame1Image1,frame1Image2,frame1Image3,frame1Image4;
    //Frame 2
    private RelativeLayout frame2Layout;
    private ImageView frame2Image1,frame2Image2,frame2Image3;
    //Frame 3
    private RelativeLayout frame3Layout;
    private ImageView frame3Image1,frame3Image2,frame3Image3;
    //Frame 4
    private RelativeLayout frame4Layout;
    private ImageView frame4Image1,frame4Image2,frame4Image3;
    //Frame 5
    private RelativeLayout frame5Layout;
    private ImageView frame5Image1,frame5Image2,frame5Image3,frame5Image4;
    //Frame 6
    private RelativeLayout frame6Layout;
    private ImageView frame6Image1,frame6Image2,frame6Image3;
    //Frame 7
    private RelativeLayout frame7Layout;
    private ImageView frame7Image1,frame7Image2,frame7Image3,frame7Image4;
    //Frame 8
    private RelativeLayout frame8Layout;
    private ImageView frame8Image1,frame8Image2,frame8Image3,frame8Image4,frame8Image5;
    //Frame 9
    private RelativeLayout frame9Layout;
    private ImageView frame9Image1;
    //Frame 10
    private RelativeLayout frame10Layout;
    private ImageView frame10Image1,frame10Image2;
    //Frame 11
    private RelativeLayout frame11Layout;
    private ImageView frame11Image1,frame11Image2,frame11Image3,frame11Image4,frame11Image5;
    //Frame 12
    private RelativeLayout frame12Layout;
    private ImageView frame12Image1,frame12Image2,frame12Image3,frame12Image4,frame12Image5;
    //Frame 13
    private RelativeLayout frame13Layout;
    private ImageView frame13Image1,frame13Image2;
    //Frame 14
    private RelativeLayout frame14Layout;
    private ImageView frame14Image1,frame14Image2,frame14Image3,frame14Image4,frame14Image5;
    //Frame 15
    private RelativeLayout frame15Layout;
    private ImageView frame15Image1,frame15Image2,frame15Image3;

    /**
     * Image behind all frames. It shows a drawable resource from OnClickBackground or a landscape
     * bitmap picked from the gallery, whichever was set last.
     */
    private ImageView backgroundView;
    /**
     * Created and loaded once in initAds. saveAndShare shows it only if it has finished loading,
     * and loadAd can request a new one.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Makes a mutable copy in the source's config and redraws that copy over itself through a
     * LightingColorFilter. Each channel is multiplied by the matching channel of color divided by
     * 255, then the color int 1 is added (blue plus one), clamped to 255. Example with #FFA726: a
     * white pixel (255,255,255) becomes (255,167,39). The input bitmap itself is left unchanged.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap tintedBitmap = bitmap.copy(bitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(color,1));
        Canvas canvas = new Canvas(tintedBitmap);
        canvas.drawBitmap(tintedBitmap, 0, 0, paint);
        return tintedBitmap;
    }

    /**
     * Turns a content or file Uri into a filesystem path, or returns null when no rule matches. On
     * KitKat and later, documents-provider Uris are recognised by "media.documents" anywhere in
     * the string. Other content Uris are queried directly for their DATA column, file Uris yield
     * their own path, and any other scheme falls through to null.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String result = null;
        final int apiVersion = Build.VERSION.SDK_INT;
        boolean isKitKat = apiVersion >= Build.VERSION_CODES.KITKAT;
        Log.i("URI", contentUri + "");
        String documentPath = contentUri.toString();
        if(isKitKat && documentPath.contains("media.documents")) {
            // The last path segment holds the document id, with its colon percent-encoded. For
            // ".../document/image%3A42", docId is "image%3A42", which splits into type "image" and
            // row id "42".
            String []split = documentPath.split("/");
            String docId = split[split.length- 1];

            String[] idSplit = docId.split("%3A");
            Uri baseUri = null;
            String type = idSplit[0];

            // Only the "image" type sets baseUri to the external images table. The row id is then
            // matched against _ID in that table through the selection below.
            if("image".equals(type)) {
                baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if("video".equals(type)) {
            }else if("audio".equals(type)) {
            }

            String selection = MediaStore.Images.Media._ID + "=?";
            // idSplit[1] must exist, so a document id without the encoded colon throws
            // ArrayIndexOutOfBoundsException here instead of returning null.
            String[] selectionArgs = new String[] {
                    idSplit[1]
            };
            result = queryDataPath(context, baseUri, selection, selectionArgs);
        } else if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            result = queryDataPath(context, contentUri, null, null);
        }else if("file".equalsIgnoreCase(contentUri.getScheme())){
            // File Uris already carry the path; getPath returns it with percent escapes decoded.
            result = contentUri.getPath();
        }
        return result;
    }

    /**
     * Queries only the DATA column and returns its value from the first row. It returns null when
     * the cursor is null or empty, or when any Throwable is thrown. The cursor is closed on each
     * of these paths before returning, so callers never receive an open cursor.
     */
    public static String queryDataPath(Context context, Uri baseUri, String selection, String []selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(baseUri, new String[]{
                    MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            if(cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks the
                // DATA column, and the catch below turns that into a null result.
                int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String result = cursor.getString(index);
                cursor.close();
                return result;
            }
            if(cursor != null) {
                cursor.close();
            }
            return null;
        }catch (Throwable throwable) {
            if(cursor != null) {
                cursor.close();
            }
            throwable.printStackTrace();
        }
        return null;
    }


    /**
     * Takes the same steps as tintBitmap: a mutable copy redrawn over itself with a
     * LightingColorFilter that multiplies by tintColor and adds the color int 1. With #4FC3F7, a
     * white pixel becomes (79,195,248), and a black pixel becomes (0,0,1).
     */
    public static Bitmap applyColorTint(Bitmap originalBitmap, int tintColor) {
        Bitmap tintedBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(tintColor,1));
        Canvas canvas = new Canvas(tintedBitmap);
        canvas.drawBitmap(tintedBitmap, 0, 0, paint);
        return tintedBitmap;
    }




    /**
     * Reads the orientation tag from pickedImagePath, not from the bitmap, so the path must name
     * the same file the bitmap was decoded from. When the tag cannot be read (no path, or an
     * IOException), the image comes back unrotated.
     */
    private Bitmap rotateByExif(Bitmap img) {
        try {
            ExifInterface ei = new ExifInterface(pickedImagePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            // Any other orientation value leaves rotate at 0, so the bitmap is returned as it came
            // in. That includes the mirrored values and ORIENTATION_NORMAL, the default when the
            // tag is absent.
            int rotate = 0;
            switch(orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }

            if (rotate != 0) {
                // createBitmap applies the matrix to the whole w by h region and returns a new
                // bitmap sized to the rotated bounds. A 4000x3000 image rotated 90 degrees
                // therefore comes back 3000x4000, and a 180 rotation keeps the size.
                int w = img.getWidth();
                int h = img.getHeight();

                // Setting pre rotate
                Matrix mtx = new Matrix();
                mtx.preRotate(rotate);

                // Rotating Bitmap
                img = Bitmap.createBitmap(img, 0, 0, w, h, mtx, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return img;
    }

    /**
     * Must run before saveAndShare, which dereferences interstitialAd. Loading starts at once so
     * the ad can be ready by the time the user saves; ShareAdListener receives this activity.
     */
    private void initAds() {
        this.interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        this.interstitialAd.setAdListener(new ShareAdListener(this));
        this.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }



/**
 * Maps each of the 25 background buttons to the drawable with the same number and shows it in
 * backgroundView. A view id not listed leaves the background as it is. A chosen drawable replaces
 * any bitmap set earlier from a gallery pick.
 */
public void OnClickBackground(View view){
        switch (view.getId()){
            case R.id.bng_1:
                backgroundView.setImageResource(R.drawable.background_1);
                break;
            case R.id.bng_2:
                backgroundView.setImageResource(R.drawable.background_2);
                break;
            case R.id.bng_3:
                backgroundView.setImageResource(R.drawable.background_3);
                break;
            case R.id.bng_4:
                backgroundView.setImageResource(R.drawable.background_4);
                break;
            case R.id.bng_5:
                backgroundView.setImageResource(R.drawable.background_5);
                break;
            case R.id.bng_6:
                backgroundView.setImageResource(R.drawable.background_6);
                break;
            case R.id.bng_7:
                backgroundView.setImageResource(R.drawable.background_7);
                break;
            case R.id.bng_8:
                backgroundView.setImageResource(R.drawable.background_8);
                break;
            case R.id.bng_9:
                backgroundView.setImageResource(R.drawable.background_9);
                break;
            case R.id.bng_10:
                backgroundView.setImageResource(R.drawable.background_10);
                break;
            case R.id.bng_11:
                backgroundView.setImageResource(R.drawable.background_11);
                break;
            case R.id.bng_12:
                backgroundView.setImageResource(R.drawable.background_12);
                break;
            case R.id.bng_13:
                backgroundView.setImageResource(R.drawable.background_13);
                break;
            case R.id.bng_14:
                backgroundView.setImageResource(R.drawable.background_14);
                break;
            case R.id.bng_15:
                backgroundView.setImageResource(R.drawable.background_15);
                break;
            case R.id.bng_16:
                backgroundView.setImageResource(R.drawable.background_16);
                break;
            case R.id.bng_17:
                backgroundView.setImageResource(R.drawable.background_17);
                break;
            case R.id.bng_18:
                backgroundView.setImageResource(R.drawable.background_18);
                break;
            case R.id.bng_19:
                backgroundView.setImageResource(R.drawable.background_19);
                break;
            case R.id.bng_20:
                backgroundView.setImageResource(R.drawable.background_20);
                break;
            case R.id.bng_21:
                backgroundView.setImageResource(R.drawable.background_21);
                break;
            case R.id.bng_22:
                backgroundView.setImageResource(R.drawable.background_22);
                break;
            case R.id.bng_23:
                backgroundView.setImageResource(R.drawable.background_23);
                break;
            case R.id.bng_24:
                backgroundView.setImageResource(R.drawable.background_24);
                break;
            case R.id.bng_25:
                backgroundView.setImageResource(R.drawable.background_25);
                break;
        }
}


    /**
     * Shows the one frame layout whose number matches the tapped mirror button and hides the other
     * 14 with GONE, so they take no layout space. A view id not listed changes nothing. The layout
     * fields must already be bound by bindFrameViews.
     */
    public void OnClickFrames(View view){
        switch (view.getId()){
            case R.id.mirror_1:
                // Each case sets all 15 layouts, so the result does not depend on which frame was
                // visible before the tap.
                frame1Layout.setVisibility(View.VISIBLE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_2:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.VISIBLE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_3:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.VISIBLE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_4:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.VISIBLE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_5:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.VISIBLE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_6:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.VISIBLE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_7:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.VISIBLE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_8:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.VISIBLE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_9:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.VISIBLE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_10:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.VISIBLE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_11:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.VISIBLE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_12:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.VISIBLE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_13:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.VISIBLE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_14:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.VISIBLE);
                frame15Layout.setVisibility(View.GONE);
                break;
            case R.id.mirror_15:
                frame1Layout.setVisibility(View.GONE);
                frame2Layout.setVisibility(View.GONE);
                frame3Layout.setVisibility(View.GONE);
                frame4Layout.setVisibility(View.GONE);
                frame5Layout.setVisibility(View.GONE);
                frame6Layout.setVisibility(View.GONE);
                frame7Layout.setVisibility(View.GONE);
                frame8Layout.setVisibility(View.GONE);
                frame9Layout.setVisibility(View.GONE);
                frame10Layout.setVisibility(View.GONE);
                frame11Layout.setVisibility(View.GONE);
                frame12Layout.setVisibility(View.GONE);
                frame13Layout.setVisibility(View.GONE);
                frame14Layout.setVisibility(View.GONE);
                frame15Layout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Scales the bitmap by a single factor, the smaller of the width and height ratios, so it fits
     * inside the box with its aspect ratio kept. Example: 4000x3000 into 1080x1920 gives ratios
     * 0.27 and 0.64, so 0.27 is used and the result is 1080x810. An image that already matches the
     * box exactly is passed to createScaledBitmap at its own size.
     */
    public Bitmap scaleToFit(Bitmap bm, int maxScreenWidth, int maxScreenHeight)
    {
        int imgWidth = bm.getWidth();
        int imgHeight = bm.getHeight();
        float fittingWidth = maxScreenWidth;
        float fittingHeight = maxScreenHeight;

        if (imgHeight != maxScreenHeight || imgWidth != maxScreenWidth) {
            float widthScale = fittingWidth / imgWidth;
            float heightScale = fittingHeight / imgHeight;


            if (widthScale < heightScale) {
                heightScale = widthScale;
            } else {
                widthScale = heightScale;
            }

            fittingHeight = imgHeight * heightScale;
            fittingWidth = imgWidth * widthScale;
        }

        // The cast truncates, so a side computed as 1079.9999 becomes 1079. A very thin image can
        // truncate a side to 0, and createScaledBitmap then throws IllegalArgumentException.
        int x = (int) fittingWidth;
        int y = (int) fittingHeight;

        return Bitmap.createScaledBitmap(bm, x, y, true);
    }
    /**
     * Set by saveToDittoFolder to a file Uri for the image it wrote.
     */
    Uri savedImageUri=null;

        /**
         * Writes the bitmap as a PNG into saveFolder under a name taken from the current time,
         * then asks the media scanner to index it. Afterwards it shows the interstitial if it has
         * loaded, or opens Activity_Share with the file path. Exceptions outside the file write,
         * such as a null interstitialAd, are caught by the outer catch and dropped with no
         * message.
         */
        public void saveAndShare(Bitmap finalBitmap) {
            try {
                // The pattern yields 8 digits for the day, an underscore and 6 digits for the time
                // of day. Two saves within the same second therefore write to the same file name,
                // and the second overwrites the first.
                fileName = new SimpleDateFormat(
                        "yyyyMMdd_HHmmss").format(new Date());

                FileOutputStream fOut = null;

                savedImagePath = this.saveFolder + "/"
                        + fileName+".png";

                // Errors while opening or writing the file are shown in a toast, and the method
                // stops before the scan broadcast and the share step.
                try {
                    // These calls only request finalization and garbage collection before the
                    // stream opens; the runtime may do nothing in response.
                    System.runFinalization();
                    Runtime.getRuntime().gc();
                    System.gc();

                    fOut = new FileOutputStream(savedImagePath);

                    // saving the Bitmap to a file
                    finalBitmap.compress(
                            Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.close();

                } catch (FileNotFoundException e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                } catch (IOException e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The scan intent points at the saved file.
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                .parse("file://"
                                        + savedImagePath)));

                // When the ad is shown, Activity_Share is not started from this method.
                if (this.interstitialAd.isLoaded()){
                    this.interstitialAd.show();
                }
                else{

                    // The share screen receives the saved path under the "pathimage" extra.
                    Intent intent= new Intent(getApplicationContext(), photo.video.mirror.magic.editor.mixer.Activity_Share.class);
                    intent.putExtra("pathimage", savedImagePath);
                    startActivity(intent);

                }
            } catch (Exception e) {
            }
               }
    /**
     * Writes the bitmap as a PNG into a "Ditto Mirror" folder on external storage, naming it with
     * a random number from 0 to 999. With only 1000 possible names, a repeated number overwrites
     * the earlier file. It then registers the file in MediaStore and keeps its file Uri in
     * savedImageUri. A null or recycled bitmap does nothing.
     */
    public void saveToDittoFolder(Bitmap bitmap){
        if (bitmap!=null && !bitmap.isRecycled()){
            File dir = new File(Environment.getExternalStorageDirectory() + "/Ditto Mirror");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Random random = new Random();
            File file =new File(dir, String.format("%s_%d.png", "ditto_mirror", random.nextInt(1000)));
            // An existing file with the chosen name is deleted and recreated empty before the
            // stream below writes to it.
            if (file.exists() && file.delete()) {

                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG , 100, fos);
                    fos.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable th) {

            }

            // Registers the title, MIME type and absolute path in the external images table. This
            // insert and the savedImageUri assignment run even when the write above ended in an
            // exception.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "ditto_mirror");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            savedImageUri=Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("imageFile"+file);

        }
    }

    /**
     * Mirrors the bitmap left to right. preScale(-1,1) negates x, and createBitmap places the
     * transformed region back at origin 0, so the result keeps the source's width and height. The
     * source bitmap is not modified.
     */
    public Bitmap flipHorizontal(Bitmap sourceBitmap){

        Matrix matrix = new Matrix();
        Bitmap flippedBitmap;
        matrix.preScale(-1.0f, 1.0f);
        flippedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
        // When drawn, the bitmap is scaled by the target density divided by DENSITY_MEDIUM (160),
        // whatever density the source had.
        flippedBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
        return flippedBitmap;
    }
    /**
     * Same as flipHorizontal, but negates y so the image turns upside down, and also sets the
     * result's density to DENSITY_MEDIUM.
     */
    public Bitmap flipVertical(Bitmap sourceBitmap){

        Matrix matrix = new Matrix();
        Bitmap flippedBitmap;

        matrix.preScale(1.0f, -1.0f);

        flippedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
        flippedBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
        return flippedBitmap;
    }

    /**
     * For a request code other than ERASE_REQUEST, a successful PICK_REQUEST decodes the chosen
     * image, rotates it by its EXIF tag and scales it to the screen. It becomes the background
     * when it is wider than tall. For ERASE_REQUEST with result code 2, the image named by the
     * "erase_image" extra replaces sourceBitmap and every frame is refreshed. Other combinations
     * do nothing beyond the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        InputStream is = null;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ERASE_REQUEST) {
            if (requestCode == PICK_REQUEST && resultCode == RESULT_OK) {
                try {
                    Uri u = data.getData();
                    // The resolved path is used only by rotateByExif; the pixels themselves are
                    // read from the Uri through the content resolver.
                    pickedImagePath = getRealPathFromUri(this,u);
                    System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ path " + pickedImagePath + "          "+u);
                    InputStream pickedStream;
                    try {
                        pickedStream = getContentResolver().openInputStream(u);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        pickedStream = null;
                    }
                    // If opening failed, pickedStream is null and the close call throws
                    // NullPointerException. The empty catch below then leaves the background
                    // unchanged without any message.
                    Bitmap sBitmap = BitmapFactory.decodeStream(pickedStream);
                    pickedStream.close();
                    sBitmap = rotateByExif(sBitmap);

                    // The full screen size in pixels is the bounding box passed to scaleToFit.
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int width = dm.widthPixels;
                    int height = dm.heightPixels;

                    sBitmap = scaleToFit(sBitmap, width, height);
                    // Only images strictly wider than tall become the background; a square or
                    // portrait image shows the toast instead. After fitting, a 4000x3000 photo is
                    // 1080x810 and is used, while a 3000x4000 photo becomes 1080x1440 and is
                    // refused.
                    if(sBitmap.getWidth()>sBitmap.getHeight()){
                        backgroundView.setImageBitmap(sBitmap);
                    }else{
                        Toast.makeText(this, "Incompatible Image !!! Width should be greater that height." , Toast.LENGTH_LONG).show();

                    }

                    System.out.println("###### " + data.getData());
                } catch (Exception e) {
                }
            }
            // Runs under the same condition as the block above, so after a successful pick the Uri
            // is resolved and decoded a second time. Here the Uri is checked for null, and the
            // stream is held in the method-wide variable is.
            if (requestCode == PICK_REQUEST && resultCode == RESULT_OK) {
                Uri u = data.getData();
                if (u != null){
                    pickedImagePath = getRealPathFromUri(this,u);
                    try {
                        is = getContentResolver().openInputStream(u);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        Bitmap sBitmap = BitmapFactory.decodeStream(is);
                        is.close();
                        sBitmap = rotateByExif(sBitmap);

                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        int width = dm.widthPixels;
                        int height = dm.heightPixels;

                        sBitmap = scaleToFit(sBitmap, width, height);
                        if(sBitmap.getWidth()>sBitmap.getHeight()){
                            backgroundView.setImageBitmap(sBitmap);
                        }else{
                            Toast.makeText(this, "Incompatible Image !!! Width should be greater that height." , Toast.LENGTH_LONG).show();

                        }

                        System.out.println("###### " + data.getData());
                    } catch (Exception e) {
                    }
                }
            }
        } else if (resultCode == 2) {
            try {
                is = getContentResolver().openInputStream(Uri.parse(data.getStringExtra("erase_image")));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            this.sourceBitmap = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // showPreviews reassigns every frame view and rebuilds the two tinted copies from the
            // new sourceBitmap.
            showPreviews();
        }
        }



    /**
     * The dialog cannot be dismissed with back or an outside tap, so the user must choose Ok or
     * Cancel; both listeners receive this activity. The default back behaviour is not called from
     * this method.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setMessage("Do you want to exit ??"+" You will loose all your edited images .");

        alert.setPositiveButton("Ok", new FinishDialogClickListener(this));
        alert.setNegativeButton("Cancel", new CancelDialogClickListener(this));
        alert.create().show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters in this method. The layout is set before any findViewById, initAds runs
        // before anything can save, and bindFrameViews and the decode of sourceBitmap both come
        // before showPreviews uses them.
        super.onCreate(savedInstanceState);
        // Passing FLAG_FULLSCREEN as both value and mask sets only that flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        initAds();



        try {
            // When external storage is mounted, images go under its root in a folder named by two
            // string resources, created if missing. Otherwise getDir is asked for a private
            // directory with the combined name. Any exception here is printed and leaves
            // saveFolder as it was.
            this.sdCardMounted = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            if (this.sdCardMounted) {
                saveFolder = new File(Environment.getExternalStorageDirectory()+ "/" +

                                getString(R.string.account_name) + "/"
                                + getString(R.string.Folder_name));

                if (!saveFolder.exists()) {
                    saveFolder.mkdirs();
                }
            } else {
                saveFolder = getDir(getString(R.string.account_name)
                        + "/" + getString(R.string.Folder_name),
                        MODE_PRIVATE);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
        backgroundView = (ImageView) findViewById(R.id.background_view);
        saveButton = (ImageButton) findViewById(R.id.save);
        eraserButton = (ImageButton) findViewById(R.id.eraser);
        flipButton = (ImageButton) findViewById(R.id.flip);
        mirrorButton = (ImageButton) findViewById(R.id.mirror);
        backgroundButton = (ImageButton) findViewById(R.id.backgrond_button);
        mirrorScroll = (HorizontalScrollView) findViewById(R.id.mirror_ditto);
        backgroundScroll = (HorizontalScrollView) findViewById(R.id.background_scroll);
        // Binds the fifteen frame layouts and their image views. showPreviews and OnClickFrames
        // read those fields, so this call must come before either of them.
        bindFrameViews();
        InputStream stream = null;
        try {
            // The launching intent must carry the image as a Uri string under "image_Uri". The
            // stream is decoded once into sourceBitmap and then closed.
            stream = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("image_Uri")));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        this.sourceBitmap=  BitmapFactory.decodeStream( stream);
        try {
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String path = null;
        System.out.print("######## String Path " + path);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The screen size in pixels is stored in fields and passed to a ZoomView constructed with
        // this activity.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        new ZoomView(this,screenWidth,screenHeight);
        // The screen starts with the first background drawable, and the background button shows
        // its pressed image. Each toolbar button then gets a listener object that receives this
        // activity.
        backgroundView.setImageResource(R.drawable.background_1);
        backgroundButton.setImageResource(R.drawable.background_press);
        backgroundButton.setOnClickListener(new BackgroundToggleClickListener(this));
        mirrorButton.setOnClickListener(new MirrorToggleClickListener(this));
        flipButton.setOnClickListener(new FlipClickListener(this));
        eraserButton.setOnClickListener(new EraseClickListener(this));
        showPreviews();
    }


    /**
     * Starts a pick request for any image type, with the public Pictures directory path as the
     * intent data. The chosen image comes back to onActivityResult with PICK_REQUEST.
     */
    public void openGallery(View view){
        Intent photoPickerIntent=new Intent(Intent.ACTION_PICK);
        File pictureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String pictureDirectoryPath = pictureDirectory.getPath();
        Uri data = Uri.parse(pictureDirectoryPath);
        photoPickerIntent.setDataAndType(data, "image/*");
        startActivityForResult(photoPickerIntent, PICK_REQUEST);
    }



    /**
     * Puts sourceBitmap into every image view of all fifteen frames, visible or not, so switching
     * frames later needs no further decoding. Frame 11 then gets tinted copies in views 2 to 5,
     * and its view 1 keeps the untinted image.
     */
    public void showPreviews(){

        //frame 1
        frame1Image1.setImageBitmap(sourceBitmap);
        frame1Image2.setImageBitmap(sourceBitmap);
        frame1Image3.setImageBitmap(sourceBitmap);
        frame1Image4.setImageBitmap(sourceBitmap);

        //frame 2
        frame2Image1.setImageBitmap(sourceBitmap);
        frame2Image2.setImageBitmap(sourceBitmap);
        frame2Image3.setImageBitmap(sourceBitmap);

        //frame 3
        frame3Image1.setImageBitmap(sourceBitmap);
        frame3Image2.setImageBitmap(sourceBitmap);
        frame3Image3.setImageBitmap(sourceBitmap);

        //frame 4
        frame4Image1.setImageBitmap(sourceBitmap);
        frame4Image2.setImageBitmap(sourceBitmap);
        frame4Image3.setImageBitmap(sourceBitmap);

        //frame 5
        frame5Image1.setImageBitmap(sourceBitmap);
        frame5Image2.setImageBitmap(sourceBitmap);
        frame5Image3.setImageBitmap(sourceBitmap);
        frame5Image4.setImageBitmap(sourceBitmap);

        //frame 6
        frame6Image1.setImageBitmap(sourceBitmap);
        frame6Image2.setImageBitmap(sourceBitmap);
        frame6Image3.setImageBitmap(sourceBitmap);

        //frame 7
        frame7Image1.setImageBitmap(sourceBitmap);
        frame7Image2.setImageBitmap(sourceBitmap);
        frame7Image3.setImageBitmap(sourceBitmap);
        frame7Image4.setImageBitmap(sourceBitmap);

        //frame 8
        frame8Image1.setImageBitmap(sourceBitmap);
        frame8Image2.setImageBitmap(sourceBitmap);
        frame8Image3.setImageBitmap(sourceBitmap);
        frame8Image4.setImageBitmap(sourceBitmap);
        frame8Image5.setImageBitmap(sourceBitmap);

        //frame 9
        frame9Image1.setImageBitmap(sourceBitmap);

        //frame 10
        frame10Image1.setImageBitmap(sourceBitmap);
        frame10Image2.setImageBitmap(sourceBitmap);

        //frame 11
        frame11Image1.setImageBitmap(sourceBitmap);
        frame11Image2.setImageBitmap(sourceBitmap);
        frame11Image3.setImageBitmap(sourceBitmap);
        frame11Image4.setImageBitmap(sourceBitmap);
        frame11Image5.setImageBitmap(sourceBitmap);

        //frame 12
        frame12Image1.setImageBitmap(sourceBitmap);
        frame12Image2.setImageBitmap(sourceBitmap);
        frame12Image3.setImageBitmap(sourceBitmap);
        frame12Image4.setImageBitmap(sourceBitmap);
        frame12Image5.setImageBitmap(sourceBitmap);

        //frame 13
        frame13Image1.setImageBitmap(sourceBitmap);
        frame13Image2.setImageBitmap(sourceBitmap);

        //frame 14
        frame14Image1.setImageBitmap(sourceBitmap);
        frame14Image2.setImageBitmap(sourceBitmap);
        frame14Image3.setImageBitmap(sourceBitmap);
        frame14Image4.setImageBitmap(sourceBitmap);
        frame14Image5.setImageBitmap(sourceBitmap);

        //frame 15
        frame15Image1.setImageBitmap(sourceBitmap);
        frame15Image2.setImageBitmap(sourceBitmap);
        frame15Image3.setImageBitmap(sourceBitmap);

        //Color image 1
        int color1 = Color.parseColor("#4FC3F7");
        int color2= Color.parseColor("#FFA726");
        Bitmap tmp= applyColorTint(sourceBitmap,color1);
        Bitmap tmp2= tintBitmap(sourceBitmap,color2);
        //frame blue tint
        frame11Image2.setImageBitmap(tmp);
        frame11Image3.setImageBitmap(tmp);
        //frame orange tint

        frame11Image4.setImageBitmap(tmp2);
        frame11Image5.setImageBitmap(tmp2);


    }

    //Frames instance

    public void bindFrameViews()
    {
        //frame 1
        this.frame1Layout=(RelativeLayout)findViewById(R.id.frame1);
        //frame 2
        this.frame2Layout=(RelativeLayout)findViewById(R.id.frame2);
        //frame 3
        this.frame3Layout=(RelativeLayout)findViewById(R.id.frame3);
        //frame 4
        this.frame4Layout=(RelativeLayout)findViewById(R.id.frame4);
        //frame 5
        this.frame5Layout=(RelativeLayout)findViewById(R.id.frame5);
        //frame 6
        this.frame6Layout=(RelativeLayout)findViewById(R.id.frame6);
        //frame 7
        this.frame7Layout=(RelativeLayout)findViewById(R.id.frame7);
        //frame 8
        this.frame8Layout=(RelativeLayout)findViewById(R.id.frame8);
        //frame 9
        this.frame9Layout=(RelativeLayout)findViewById(R.id.frame9);
        //frame 10
        this.frame10Layout=(RelativeLayout)findViewById(R.id.frame10);
        //frame 11
        this.frame11Layout=(RelativeLayout)findViewById(R.id.frame11);
        //frame 12
        this.frame12Layout=(RelativeLayout)findViewById(R.id.frame12);
        //frame 13
        this.frame13Layout=(RelativeLayout)findViewById(R.id.frame13);
        //frame 14
        this.frame14Layout=(RelativeLayout)findViewById(R.id.frame14);
        //frame 15
        this.frame15Layout=(RelativeLayout)findViewById(R.id.frame15);

        //frame 1
        this.frame1Image1 = (ImageView)findViewById(R.id.frame1_1);
        // Image view ids follow the frameN_M pattern, where N is the frame and M the view within
        // it. The counts per frame here must match those in showPreviews, since an id missing from
        // the layout leaves a null field and showPreviews then throws NullPointerException.
        this.frame1Image2 = (ImageView)findViewById(R.id.frame1_2);
        this.frame1Image3 = (ImageView)findViewById(R.id.frame1_3);
        this.frame1Image4 = (ImageView)findViewById(R.id.frame1_4);

        //frame 2
        this.frame2Image1 = (ImageView)findViewById(R.id.frame2_1);
        this.frame2Image2 = (ImageView)findViewById(R.id.frame2_2);
        this.frame2Image3 = (ImageView)findViewById(R.id.frame2_3);

        //frame 3
        this.frame3Image1 = (ImageView)findViewById(R.id.frame3_1);
        this.frame3Image2 = (ImageView)findViewById(R.id.frame3_2);
        this.frame3Image3 = (ImageView)findViewById(R.id.frame3_3);

        //frame 4
        this.frame4Image1 = (ImageView)findViewById(R.id.frame4_1);
        this.frame4Image2 = (ImageView)findViewById(R.id.frame4_2);
        this.frame4Image3 = (ImageView)findViewById(R.id.frame4_3);

        //frame 5
        this.frame5Image1 = (ImageView)findViewById(R.id.frame5_1);
        this.frame5Image2 = (ImageView)findViewById(R.id.frame5_2);
        this.frame5Image3 = (ImageView)findViewById(R.id.frame5_3);
        this.frame5Image4 = (ImageView)findViewById(R.id.frame5_4);

        //frame 6
        this.frame6Image1 = (ImageView)findViewById(R.id.frame6_1);
        this.frame6Image2 = (ImageView)findViewById(R.id.frame6_2);
        this.frame6Image3 = (ImageView)findViewById(R.id.frame6_3);

        //frame 7
        this.frame7Image1 = (ImageView)findViewById(R.id.frame7_1);
        this.frame7Image2 = (ImageView)findViewById(R.id.frame7_2);
        this.frame7Image3 = (ImageView)findViewById(R.id.frame7_3);
        this.frame7Image4 = (ImageView)findViewById(R.id.frame7_4);

        //frame 8
        this.frame8Image1 = (ImageView)findViewById(R.id.frame8_1);
        this.frame8Image2 = (ImageView)findViewById(R.id.frame8_2);
        this.frame8Image3 = (ImageView)findViewById(R.id.frame8_3);
        this.frame8Image4 = (ImageView)findViewById(R.id.frame8_4);
        this.frame8Image5 = (ImageView)findViewById(R.id.frame8_5);

        //frame 9
        this.frame9Image1 = (ImageView)findViewById(R.id.frame9_1);

        //frame 10
        this.frame10Image1 = (ImageView)findViewById(R.id.frame10_1);
        this.frame10Image2 = (ImageView)findViewById(R.id.frame10_2);

        //frame 11
        this.frame11Image1 = (ImageView)findViewById(R.id.frame11_1);
        this.frame11Image2 = (ImageView)findViewById(R.id.frame11_2);
        this.frame11Image3 = (ImageView)findViewById(R.id.frame11_3);
        this.frame11Image4 = (ImageView)findViewById(R.id.frame11_4);
        this.frame11Image5 = (ImageView)findViewById(R.id.frame11_5);

        //frame 12
        this.frame12Image1 = (ImageView)findViewById(R.id.frame12_1);
        this.frame12Image2 = (ImageView)findViewById(R.id.frame12_2);
        this.frame12Image3 = (ImageView)findViewById(R.id.frame12_3);
        this.frame12Image4 = (ImageView)findViewById(R.id.frame12_4);
        this.frame12Image5 = (ImageView)findViewById(R.id.frame12_5);

        //frame 13
        this.frame13Image1 = (ImageView)findViewById(R.id.frame13_1);
        this.frame13Image2 = (ImageView)findViewById(R.id.frame13_2);

        //frame 14
        this.frame14Image1 = (ImageView)findViewById(R.id.frame14_1);
        this.frame14Image2 = (ImageView)findViewById(R.id.frame14_2);
        this.frame14Image3 = (ImageView)findViewById(R.id.frame14_3);
        this.frame14Image4 = (ImageView)findViewById(R.id.frame14_4);
        this.frame14Image5 = (ImageView)findViewById(R.id.frame14_5);

        //frame 15
        this.frame15Image1 = (ImageView)findViewById(R.id.frame15_1);
        this.frame15Image2 = (ImageView)findViewById(R.id.frame15_2);
        this.frame15Image3 = (ImageView)findViewById(R.id.frame15_3);

    }
    /**
     * Renders the root layout into a new ARGB_8888 bitmap sized like its drawing cache. The
     * cache-based bitmap src is used only for its width and height. The layout is then drawn again
     * onto a fresh canvas, so the result holds whatever rootRelative currently displays, including
     * the visible frame and the background.
     */
    public Bitmap captureLayout(){
        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.rootRelative);
        relativeLayout.setDrawingCacheEnabled(true);
        Bitmap src = Bitmap.createBitmap(relativeLayout.getDrawingCache());
        // The drawing cache is turned off right after use, so it is not kept enabled between
        // captures.
        relativeLayout.setDrawingCacheEnabled(false);

        Bitmap returnedBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        relativeLayout.draw(canvas);
        return returnedBitmap;
    }


    /**
     * Requests a new interstitial using the unit id and listener that initAds already set on the
     * same object.
     */
    protected void loadAd() {
        this.interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
    /**
     * Handles the save button by posting a SaveImageRunnable with a 500 ms delay. The Handler is
     * created on the calling thread and runs the task on that thread's looper, and the view
     * argument is not used.
     */
    public void saveImage(View view)
    {
        Handler handler=new Handler();
        handler.postDelayed(new SaveImageRunnable(this),500);

    }
}
