/*
 * Lets the user trace a freehand outline on an image and cuts the image to it. onCreate decodes
 * the image named by "image_Uri", scales it to fit the screen less 50 dp, sizes cropLayout to
 * match and adds a FreeCropView over it. finishCrop reads the static FreeCropView.points;
 * cropImage fills the traced path as a blurred mask, keeps the image inside or outside it with
 * SRC_IN or SRC_OUT, trims transparent edges and shows the result. saveImage then posts one of two
 * result runnables after 500 ms, chosen by the "CommingFromImageSelection" extra. sourceBitmap and
 * the point list are static, so they are shared across instances.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Random;

import photo.video.mirror.magic.editor.mixer.utils.FreeCropView;

public class CropActivity extends android.support.v7.app.AppCompatActivity
{

    /**
     * Static, so the scaled image outlives this activity and is shared with any other instance;
     * onCreate replaces it, and cropImage and resetCrop read it.
     */
    private static Bitmap sourceBitmap;
    private ImageButton resetButton;
    ImageButton doneButton;
    private ImageButton closeButton;
    private ImageButton drawButton;
    private FreeCropView cropView;
    private RelativeLayout rootLayout;
    private int screenWidth;
    private int screenHeight;
    private Uri imageUri;
    private RelativeLayout cropLayout;
    /**
     * Chooses which result runnable saveImage posts.
     */
    private boolean fromImageSelection;
    boolean cropped;
    RelativeLayout closeLayout;
    /**
     * finishCrop dismisses it when nothing was traced, so it must be set before that call.
     */
    ProgressDialog progressDialog;
    /**
     * Set by saveTempImage to the file URI of the PNG it last wrote.
     */
    Uri savedUri;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    ImageView resultImage;

    public CropActivity()
    {
        fromImageSelection = false;
        cropped = false;
    }

    // Trims the transparent border around the non-transparent content
    public static Bitmap cropToContent(Bitmap bitmap)
    {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int left = -1;
        // A pixel counts as content when its int value is non-zero, so a pixel with zero alpha but
        // colour bits set still counts; the outer loop ends at the first such column.
        for (int x = 0; x < width && left == -1; x++)
        {
            for (int y = 0; y < height; y++)
            {
                if (bitmap.getPixel(x, y) != 0)
                {
                    left = x;
                    break;
                }
            }
        }

        // The sentinel 0 is safe: if the last content column really is 0, the scan simply runs out
        // and still leaves 0.
        int right = 0;
        for (int x = width - 1; x >= 0 && right == 0; x--)
        {
            for (int y = 0; y < height; y++)
            {
                if (bitmap.getPixel(x, y) != 0)
                {
                    right = x;
                    break;
                }
            }
        }

        int top = -1;
        for (int y = 0; y < height && top == -1; y++)
        {
            for (int x = 0; x < width; x++)
            {
                if (bitmap.getPixel(x, y) != 0)
                {
                    top = y;
                    break;
                }
            }
        }

        int bottom = 0;
        for (int y = height - 1; y >= 0 && bottom == 0; y--)
        {
            for (int x = 0; x < width; x++)
            {
                if (bitmap.getPixel(x, y) != 0)
                {
                    bottom = y;
                    break;
                }
            }
        }

        // e.g. left 10, right 90, top 5, bottom 60 gives an 81 x 56 bitmap starting at (10, 5); an
        // all-transparent input leaves left and top at -1, and createBitmap rejects them.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Rotates about the origin and lets createBitmap size the output to the rotated bounds, e.g.
     * 90 degrees turns 100 x 50 into 50 x 100; filtering smooths the result.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void clearCache(Context context)
    {
        try
        {
            // Deletes the cache directory itself after its contents; any exception is swallowed
            // and the boolean result is ignored.
            deleteRecursive(context.getCacheDir());
        }
        catch (Exception exception)
        {
        }
    }

    // Deletes a file or a directory with all its contents
    public static boolean deleteRecursive(File file)
    {
        // Stops at the first child that fails to delete, leaving the rest and the directory in
        // place, and returns false for null or a path that is neither file nor directory.
        if (file != null && file.isDirectory())
        {
            String children[] = file.list();
            int count = children.length;
            int index = 0;
            while (index < count) 
            {
                if (!deleteRecursive(new File(file, children[index])))
                {
                    return false;
                }
                index++;
            }
            return file.delete();
        } else
        if (file != null && file.isFile())
        {
            return file.delete();
        } else
        {
            return false;
        }
    }

    // Scales the bitmap to fit inside the given size, keeping its aspect ratio
    public Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight)
    {
        // Takes the smaller of the two ratios so both sides fit, e.g. 2000 x 1000 into 1080 x 1800
        // gives 0.54 and 1.8, so 1080 x 540; smaller images are enlarged too, and the float size
        // is truncated to int.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float newHeight;
        float newWidth;
        if (height == maxHeight && width == maxWidth)
        {
            newHeight = maxHeight;
            newWidth = maxWidth;
        } else
        {
            float scaleX = (float)maxWidth / (float)width;
            float scale = (float)maxHeight / (float)height;
            if (scaleX < scale)
            {
                scale = scaleX;
            }
            newHeight = height * scale;
            newWidth = width * scale;
        }
        return Bitmap.createScaledBitmap(bitmap, (int)newWidth, (int)newHeight, true);
    }

    /**
     * Writes the bitmap as a PNG to a Temp folder on external storage, registers it with
     * MediaStore and keeps its file URI in savedUri.
     */
    public void saveTempImage(Bitmap bitmap)
    {
        // A null or recycled bitmap writes nothing and leaves savedUri unchanged, and so does a
        // failed write, which is not registered.
        if (bitmap != null && !bitmap.isRecycled())
        {
            File dir = new File(Environment.getExternalStorageDirectory() + "/Temp");
            dir.mkdirs();
            // nextInt(1000) yields 0 to 999, e.g. 42 gives Temp_42.png; a repeated number reuses
            // the name and FileOutputStream replaces that file.
            int nextInt = new Random().nextInt(1000);
            File file = new File(dir, String.format("%s_%d.png", "Temp", nextInt));
            try
            {
                FileOutputStream stream = new FileOutputStream(file);
                try
                {
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.close();
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    return;
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                return;
            }
            catch (Throwable throwable)
            {
            }
            // Capacity 3 matches the three values put.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "Temp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            // savedUri holds the file URI; the content URI returned by insert is not kept.
            savedUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    // Masks the source bitmap with the drawn path, keeping the inside or the outside of it
    public void cropImage(boolean cropEnabled)
    {
        System.out.println("ImageCrop=-=-=-=-=-");
        Bitmap.Config config = sourceBitmap.getConfig();
        // The canvas is screen-sized, not source-sized, and the source is drawn at (0, 0), so
        // traced points are used directly as canvas coordinates.
        Bitmap bitmap = Bitmap.createBitmap(screenWidth, screenHeight, config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // A 40-pixel normal blur feathers the mask's edge, giving the cut a soft border.
        paint.setMaskFilter(new BlurMaskFilter(40F, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);
        Path path = new Path();
        for (int index = 0; index < FreeCropView.points.size(); index++)
        {
            // The path starts at the first point, so an open outline is closed back to its start.
            if (index == 0) path.moveTo(((Point)FreeCropView.points.get(index)).x, ((Point)FreeCropView.points.get(index)).y);
            path.lineTo(((Point)FreeCropView.points.get(index)).x, ((Point)FreeCropView.points.get(index)).y);
        }

        System.out.println("points" + FreeCropView.points.size());
        // The paint's default FILL style makes the whole traced area opaque, and the canvas fills
        // an unclosed outline as if closed.
        canvas.drawPath(path, paint);
        // SRC_IN keeps source pixels only where the mask has alpha (inside the outline); SRC_OUT
        // keeps them only where it is transparent (outside).
        if (cropEnabled)
        {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else
        {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        canvas.drawBitmap(sourceBitmap, 0.0F, 0.0F, paint);
        // Shows the trimmed bitmap rather than the full screen-sized canvas.
        resultImage.setImageBitmap(cropToContent(bitmap));
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        cropLayout = (RelativeLayout)findViewById(R.id.crop_it);
        resetButton = (ImageButton)findViewById(R.id.reset);
        doneButton = (ImageButton)findViewById(R.id.done);
        closeLayout = (RelativeLayout)findViewById(R.id.closeView);
        closeButton = (ImageButton)findViewById(R.id.CloseView);
        findViewById(R.id.show);
        resultImage = (ImageView)findViewById(R.id.our_image);
        rootLayout = (RelativeLayout)findViewById(R.id.rootRelative);
        // Hidden until finishCrop makes it visible.
        rootLayout.setVisibility(View.INVISIBLE);
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        // Subtracts 50 dp in pixels, e.g. density 3.0 and a 1920-pixel height give 1920 - 150 =
        // 1770.
        screenHeight = (int)(screenHeight - 50F * getResources().getDisplayMetrics().density);
        Bundle extras = getIntent().getExtras();
        String uriString = getIntent().getStringExtra("image_Uri");
        // The intent must carry extras; getBoolean gives false when the key is absent.
        fromImageSelection = extras.getBoolean("CommingFromImageSelection");
        // The "image_Uri" extra is required here, as Uri.parse gets its string directly.
        imageUri = Uri.parse(uriString);
        InputStream inputstream = null;
        try
        {
            inputstream = getContentResolver().openInputStream(imageUri);
        }
        catch (FileNotFoundException filenotfoundexception)
        {
            filenotfoundexception.printStackTrace();
            // Without a stream the activity finishes, and the return keeps the rest of setup from
            // running.
            finish();
            return;
        }
        sourceBitmap = BitmapFactory.decodeStream(inputstream);
        try
        {
            inputstream.close();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // Fitting to the screen area keeps the whole image within the screen-sized canvas
        // cropImage draws on.
        sourceBitmap = scaleToFit(sourceBitmap, screenWidth, screenHeight);
        // cropLayout is sized exactly to the scaled bitmap so the crop view covers the image and
        // nothing more.
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)cropLayout.getLayoutParams();
        layoutparams.height = sourceBitmap.getHeight();
        layoutparams.width = sourceBitmap.getWidth();
        cropLayout.setLayoutParams(layoutparams);
        cropView = new FreeCropView(this, sourceBitmap);
        cropLayout.addView(cropView);
        resetButton.setOnClickListener(new CropResetListener(this));
        closeButton.setOnClickListener(new CropHideViewListener(this));
        doneButton.setOnClickListener(new CropProgressListener(this));
        resetCrop();
        drawButton = (ImageButton)findViewById(R.id.draw_on_image);
        drawButton.setOnClickListener(new CropDrawHintListener(this));
    }

    @Override
    protected void onDestroy()
    {
        // Also clears the whole cache directory, including files other code placed there.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearCache(this);
        super.onDestroy();
    }

    public void finishCrop()
    {
        rootLayout.setVisibility(View.VISIBLE);
        // With no traced points nothing is cropped or saved, and the dialog is closed.
        if (FreeCropView.points.size() == 0)
        {
            Toast.makeText(this, "Please crop it", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            return;
        }
        // Decides whether the inside or the outside of the outline is kept.
        boolean cropEnabled = FreeCropView.isCropEnabled();
        System.out.println("boolean_value" + cropEnabled);
        cropImage(cropEnabled);
        // Runs right after cropImage has set resultImage; the saving runnable itself runs 500 ms
        // later.
        saveImage();
    }

    /**
     * Clears the shown result, resizes cropLayout to the bitmap and adds a crop view built from
     * sourceBitmap.
     */
    public void resetCrop()
    {
        resultImage.setImageBitmap(null);
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)cropLayout.getLayoutParams();
        layoutparams.height = sourceBitmap.getHeight();
        layoutparams.width = sourceBitmap.getWidth();
        cropLayout.setLayoutParams(layoutparams);
        cropView = new FreeCropView(this, sourceBitmap);
        cropLayout.addView(cropView);
    }

    public Bitmap captureScreen()
    {
        Bitmap bitmap = null;
        try
        {
            RelativeLayout relativelayout = (RelativeLayout)findViewById(R.id.rootRelative);
            // A transparent background means only drawn content appears in the capture.
            relativelayout.setBackgroundColor(Color.TRANSPARENT);
            // Uses the measured size, so before layout a zero width or height makes createBitmap
            // throw, which is caught and leaves null as the result.
            bitmap = Bitmap.createBitmap(relativelayout.getMeasuredWidth(), relativelayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            relativelayout.draw(new Canvas(bitmap));
        }
        catch (Exception exception)
        {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + exception.getMessage());
        }
        return bitmap;
    }

    public void saveImage()
    {
        // Both branches wait 500 ms on the main thread before running the result runnable.
        if (fromImageSelection)
        {
            (new Handler()).postDelayed(new CropEraseResultRunnable(this), 500L);
        } else
        {
            (new Handler()).postDelayed(new CropEditResultRunnable(this), 500L);
        }
    }

}
