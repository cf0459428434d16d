/*
 * Erase editor: decodes the image named by the image_Uri extra, places it in a ScaleImageView
 * inside the paint layout, and wires the mode buttons, three seek bars and the undo, redo and back
 * buttons. The draw and zoom buttons switch the shared static mode flags and move a highlight
 * between the mode tabs, while the slider panels toggle so that one hides the other. saveImage
 * shows a progress dialog and hands off to EraseSaveRunnable after a delay. Static helpers crop a
 * bitmap to its non-transparent box, scale one to a bound and delete the cache directory, and
 * saveBitmapToTemp writes a PNG and records its file URI.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Random;

import photo.video.mirror.magic.editor.mixer.utils.ScaleImageView;

public class PhotoEditActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

	/**
	 * These mode flags are static, so they are shared by every instance and by any class that
	 * reads them. The draw button sets zoomEnabled and clears the other two; the zoom button sets
	 * eraseEnabled.
	 */
	public static boolean imgFlipFlag = true; 
	public static boolean eraseEnabled = true; // If true, currently active Edit Mode is Erase
	public static boolean zoomEnabled = true; 
	public static boolean autoEraseEnabled = false;
	private static int zoom_level;
	/**
	 * Width and height of the decoded image, set only when an image_Uri extra was given.
	 */
	private int iw, ih;
	private ImageButton drawButton, zoomButton, undoButton, backButton, redoButton;
	private ImageButton eraseallButton,auto_erase;
	private SeekBar seek;
	private SeekBar seek_distance;
	private SeekBar seek_thresold;
	private String image_path, imageUriText;
	private Context mContext;
	/**
	 * Decoded input image; it is handed to the ScaleImageView and its size is read to lay out the
	 * screen.
	 */
	private Bitmap i_transparent;
	ProgressDialog progressDialog;
	RelativeLayout Seekbar_layout;
	int threshold;
	/**
	 * The mode tab now highlighted; each switch resets the old one to fully transparent white and
	 * gives the new one alpha 0x90.
	 */
	LinearLayout ll_selected;
	RelativeLayout Threshold_layout;
	/**
	 * The editing view built on i_transparent; mode changes and brush and offset updates are sent
	 * to it.
	 */
	ScaleImageView erase_src;
	private Uri imageUri = null;
	/**
	 * File URI of the last PNG written by saveBitmapToTemp; it is not the URI returned by the
	 * MediaStore insert.
	 */
	Uri savedUri;
	int offsetDistance;
	int brushSize;
	Bitmap resultBitmap;
	/**
	 * Scans inward from each edge for the first pixel whose ARGB value is not exactly 0. A pixel
	 * with zero alpha but nonzero colour bits counts as content. If every pixel is 0, all bounds
	 * stay 0 and the result is the single pixel at the origin.
	 */
	public static Bitmap cropToContent(Bitmap bitmap) {
	    int w = bitmap.getWidth();
	    int h = bitmap.getHeight();
	    int leftBound=0, rightBound=0, topBound=0, bottomBound=0;
	    boolean foundPixel = false;
	    
	   // crop left
	    for(int x=0; x < w && !foundPixel; x++){
	        for(int y=0; y<h; y++){
	            if(bitmap.getPixel(x, y) != Color.TRANSPARENT){
	                leftBound = x;
	                foundPixel = true;
	                break;
	            }
	        }
	    }

	   // crop right
	    foundPixel = false;
	    for(int x=w-1; x>=0 && !foundPixel; x--){
	        for(int y=0; y<h; y++){
	            if(bitmap.getPixel(x, y) != Color.TRANSPARENT){
	                rightBound = x;
	                foundPixel = true;
	                break;
	            }
	        }
	    }

	   // crop top
	    foundPixel = false;
	    for(int y=0; y<h && !foundPixel; y++){
	        for(int x=0; x<w; x++){
	            if(bitmap.getPixel(x, y) != Color.TRANSPARENT){
	                topBound = y;
	                foundPixel = true;
	                break;
	            }
	        }
	    }

	   // crop bottom
	    foundPixel = false;
	    for(int y=h-1; y>=0 && !foundPixel; y--){
	        for(int x=0; x<w; x++){
	            if(bitmap.getPixel(x, y) != Color.TRANSPARENT){
	                bottomBound = y;
	                foundPixel = true;
	                break;
	            }
	        }
	    }
	   
	    
	    // Width is rightBound - leftBound + 1. For example, content in columns 2 to 5 gives a result 4
	    // pixels wide starting at column 2.
	    return Bitmap.createBitmap(bitmap, leftBound, topBound, rightBound-leftBound+1, bottomBound-topBound+1);
	}
	/**
	 * Matches only one side: height for portrait, width for landscape or square, and it can
	 * enlarge. For example, 1000x2000 into a height of 1600 scales by 0.8 to 800x1600. The other
	 * side follows the ratio and is not compared with its limit, so 1000x900 into 1080x600 gives
	 * 1080x972.
	 */
	public static Bitmap scaleToFit(Bitmap orig, int width, int height) {
	    if (orig.getHeight() > orig.getWidth()) {
	        float heightScale = (float) height / (float) orig.getHeight();
	        return Bitmap.createScaledBitmap(orig, (int) (orig.getWidth() * heightScale), height, true);
	    } else {
	        float widthScale = (float) width / (float) orig.getWidth();
	        return Bitmap.createScaledBitmap(orig, width, (int) (orig.getHeight() * widthScale), true);
	    }
	}
	/**
	 * Deletes the cache directory itself along with its contents; any exception is ignored.
	 */
	public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }
	/**
	 * Depth-first: children are removed before their directory, since a non-empty directory cannot
	 * be deleted. The first failure returns false and leaves the remaining entries; a null or
	 * missing path returns false.
	 */
	public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
	/**
	 * Order matters: the layout must be set before any findViewById, and i_transparent must be
	 * decoded before the view and size checks below use it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_photoedit);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		findViewById(R.id.brush);
		seek = (SeekBar) findViewById(R.id.seek);
		seek_distance = (SeekBar) findViewById(R.id.seek_distance);
		seek_thresold = (SeekBar) findViewById(R.id.seek_thresold);
		Threshold_layout= (RelativeLayout) findViewById(R.id.Threshold_layout);
		// Both slider panels start hidden; SLider_Show and ThresholdVisible toggle them later.
		Threshold_layout.setVisibility(View.INVISIBLE);
	
	
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		drawButton = (ImageButton) findViewById(R.id.draw);
		zoomButton = (ImageButton) findViewById(R.id.zoom);
		undoButton = (ImageButton) findViewById(R.id.undo);
		backButton = (ImageButton) findViewById(R.id.back);
		redoButton = (ImageButton) findViewById(R.id.redo);
		
		auto_erase= (ImageButton) findViewById(R.id.auto_erase);

		Seekbar_layout=(RelativeLayout) findViewById(R.id.seekbar_layout);
		Seekbar_layout.setVisibility(View.INVISIBLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		drawButton = (ImageButton) findViewById(R.id.draw);
		zoomButton = (ImageButton) findViewById(R.id.zoom);
		undoButton = (ImageButton) findViewById(R.id.undo);
		backButton = (ImageButton) findViewById(R.id.back);
		redoButton = (ImageButton) findViewById(R.id.redo);
		
		// Undo, redo and back get their own listeners, while draw and zoom are routed to this
		// activity's onClick.
		undoButton.setOnClickListener(new UndoClickListener(PhotoEditActivity.this));
		redoButton.setOnClickListener(new RedoClickListener(PhotoEditActivity.this));
		backButton.setOnClickListener(new EditorBackClickListener(PhotoEditActivity.this));

		drawButton.setOnClickListener(this);
		zoomButton.setOnClickListener(this);

		if(ll_selected!=null)
		ll_selected.setBackgroundColor(Color.parseColor("#00ffffff"));
		// The zoom tab starts highlighted, matching the initial draw state.
		ll_selected = (LinearLayout) findViewById(R.id.l_zoom);
		ll_selected.setBackgroundColor(Color.parseColor("#90ffffff"));
		
		imageUriText=getIntent().getStringExtra("image_Uri");
		String paths = getIntent().getStringExtra("StringPath");
		System.out.println("$$$$$$$$$$$$$$$$$ erase path " +imageUriText );
		if(imageUriText!=null){
		imageUri = Uri.parse(imageUriText);
		InputStream inputstream = null;
		try {
			// If the URI cannot be opened, the stream stays null and the check after decoding
			// closes the screen.
			inputstream = getContentResolver().openInputStream(imageUri);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
		
		i_transparent =  BitmapFactory.decodeStream(inputstream);
		try {
			if (inputstream != null) inputstream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An image that cannot be opened or decoded closes the screen with no result.
		if (i_transparent == null) {
			finish();
			return;
		}
		// Taken straight from the decoded image, before any scaling.
		iw = i_transparent.getWidth();
		ih = i_transparent.getHeight();
		
		
		
		}

		RelativeLayout sfvLayout = (RelativeLayout) findViewById(R.id.paintlayout);
		auto_erase.setOnClickListener(new AutoEraseClickListener(PhotoEditActivity.this));
		// Screen Width
		DisplayMetrics screenMetrics = getResources().getDisplayMetrics();
		int maxwidth = screenMetrics.widthPixels;
		// Leaves 120 dp for the toolbars; for example, at density 2.0 that is 240 px, so a 1920 px
		// screen gives 1680.
		int maxheight = screenMetrics.heightPixels - (int) (getResources()
				.getDisplayMetrics().density * 120);

		int imageWidth = i_transparent.getWidth();
		int imageHeight = i_transparent.getHeight();
		System.out.print("I_width" + imageWidth + "I_height" + imageHeight);
		System.out.println("^^^^^^^^^^^^^^^^^"+scaleToFit(i_transparent,maxwidth,maxheight));

		// The listener gets the paint layout and these limits and runs before the layout's next
		// draw, once its size is known.
		sfvLayout.getViewTreeObserver().addOnPreDrawListener(
				new ResizeOnPreDrawListener(this, sfvLayout,
						maxwidth, maxheight));
	    erase_src = new ScaleImageView(this, i_transparent);
		
		// Index 0 puts the editing view beneath the layout's other children, so they draw on top
		// of it.
		sfvLayout.addView(erase_src,0);
		erase_src.setBackgroundColor(Color.TRANSPARENT);
		
		// Adjustment Seekbar's Max=100, Init=30
		seek.setMax(100);
		seek.setProgress(30);
		seek.setVisibility(View.VISIBLE);
		seek.setOnSeekBarChangeListener(new BrushSizeSeekListener(PhotoEditActivity.this));
		// Offset slider runs from 0 to 200, starting at the midpoint of 100.
		seek_distance.setMax(200);
		seek_distance.setProgress(100);
		seek_distance.setVisibility(View.VISIBLE);
		seek_distance.setOnSeekBarChangeListener(new OffsetSeekListener(PhotoEditActivity.this));
		// Threshold slider runs from 0 to 50, starting at 20.
		seek_thresold.setMax(50);
		seek_thresold.setProgress(20);
		seek_thresold.setVisibility(View.VISIBLE);
		seek_thresold.setOnSeekBarChangeListener(new ThresholdSeekListener(PhotoEditActivity.this));
		// Moves the highlight to match the view's own mode: 1 selects zoom, 2 erase and 3 auto
		// erase; any other value leaves the zoom tab set above.
		switch(erase_src.getEditMode())
		{
		case 1 :
			if(ll_selected!=null)
			ll_selected.setBackgroundColor(Color.parseColor("#00ffffff"));
			ll_selected=(LinearLayout)findViewById(R.id.l_zoom);
			ll_selected.setBackgroundColor(Color.parseColor("#90ffffff"));
			break;
		case 2 :
			if(ll_selected!=null)
			ll_selected.setBackgroundColor(Color.parseColor("#00ffffff"));
			ll_selected=(LinearLayout)findViewById(R.id.l_erase);
			ll_selected.setBackgroundColor(Color.parseColor("#90ffffff"));
			break;
		case 3 :
			if(ll_selected!=null)
			ll_selected.setBackgroundColor(Color.parseColor("#00ffffff"));
			ll_selected=(LinearLayout)findViewById(R.id.l_auto_erase);
			ll_selected.setBackgroundColor(Color.parseColor("#90ffffff"));
			break;
		}
		
		System.gc();
		
		}

	/**
	 * A null or recycled bitmap, or a failed write, leaves savedUri unchanged. Otherwise writes
	 * Temp/Temp_N.png on external storage, with N from 0 to 999, so a repeated N overwrites the
	 * earlier file.
	 */
	public void saveBitmapToTemp(Bitmap mBitmap) {
		if(mBitmap!=null && !mBitmap.isRecycled()){

		// Saving Image to folder
		File file = new File(android.os.Environment.getExternalStorageDirectory() + "/"
				+ "Temp");
		file.mkdirs();
		final String filename = String.format("%s_%d.png", "Temp",
				new Random().nextInt(1000));
		File f = new File(file, filename);

		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(f);
			try {
				mBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
				outStream.close();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} catch (Throwable ignore) {
		}
		// A failed write returned above, so only a written file sets savedUri and gets its one
		// MediaStore row.
		ContentValues values = new ContentValues(3);
		// Three values fill the ContentValues sized for 3: title, PNG MIME type and the absolute
		// file path.
		values.put(MediaStore.Images.Media.TITLE, "Temp");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		values.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
		savedUri = Uri.fromFile(f.getAbsoluteFile());
		// The row URI returned here is dropped; only the file URI in savedUri is kept.
		getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
	}
	/**
	 * Empties the cache directory before the activity is torn down, then asks the runtime for
	 * finalization and collection.
	 */
	protected void onDestroy() {
		
		
		clearCache(this);
	    Runtime.getRuntime().runFinalization();
	    Runtime.getRuntime().gc();
	    super.onDestroy();

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	finish();
	}
	/**
	 * Hiding keeps the current progress; showing resets the bar to 0 to 100 at 30 and installs a
	 * new BrushSizeListener, replacing the BrushSizeSeekListener set in onCreate.
	 */
	public void showSlider(View view) {
		findViewById(R.id.brush);
		if (seek.getVisibility() == View.VISIBLE) {
			seek.setVisibility(View.INVISIBLE);
			
		} else {
			seek.setVisibility(View.VISIBLE);
			seek.setMax(100);
			seek.setProgress(30);
			seek.setVisibility(View.VISIBLE);
			seek.setOnSeekBarChangeListener(new BrushSizeListener(PhotoEditActivity.this));
		}
	}

	/**
	 * Highlights the brush tab and always hides the threshold panel, so only the brush panel can
	 * be open after this call.
	 */
	public void SLider_Show(View view) {
		if(ll_selected!=null)
		ll_selected.setBackgroundColor(Color.parseColor("#00ffffff"));
		ll_selected=(LinearLayout)findViewById(R.id.l_brush);
		
		ll_selected.setBackgroundColor(Color.parseColor("#90ffffff"));
		Threshold_layout.setVisibility(View.INVISIBLE);
		findViewById(R.id.brush);
		
		if (Seekbar_layout.getVisibility() == View.VISIBLE) {
			Seekbar_layout.setVisibility(View.INVISIBLE);
			
		} else {
			Seekbar_layout.setVisibility(View.VISIBLE);
		
			Threshold_layout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Always hides the brush panel first, so it and the threshold panel are never both open after
	 * this call.
	 */
	public void ThresholdVisible(View view) {
		Seekbar_layout.setVisibility(View.INVISIBLE);
		
		if (Threshold_layout.getVisibility() == View.INVISIBLE) {
			System.out.println("@@@@@@@@@@");
			Threshold_layout.setVisibility(View.VISIBLE);
			
		} else {
			System.out.println("@@@@@@@@@@  ********");
			Threshold_layout.setVisibility(View.INVISIBLE);
		}
	}

	
	/**
	 * Draw enters zoom mode, and zoom enters erase mode; in each case only one of the three static
	 * flags stays true.
	 */
	@Override
	public void onClick(View v) {
		if (drawButton.equals(v)) {
			zoomEnabled = true;
			eraseEnabled = false;
			autoEraseEnabled = false;
			if(ll_selected!=null)
			ll_selected.setBackgroundColor(Color.parseColor("#00ffffff"));
			ll_selected=(LinearLayout)findViewById(R.id.l_zoom);
			ll_selected.setBackgroundColor(Color.parseColor("#90ffffff"));
			Seekbar_layout.setVisibility(View.INVISIBLE);

		}
		else if (zoomButton.equals(v)) {
			// Only the reset of the old highlight depends on the null check; the erase tab is
			// always highlighted.
			if(ll_selected!=null)
				ll_selected.setBackgroundColor(Color.parseColor("#00ffffff"));
				ll_selected=(LinearLayout)findViewById(R.id.l_erase);
				ll_selected.setBackgroundColor(Color.parseColor("#90ffffff"));
			zoomEnabled = false;
			eraseEnabled = true;
			autoEraseEnabled = false;
			// The view gets the new flag and redraws its brush and offset circles, so the erase
			// cursor shows at once.
			erase_src.setbooleanflag_erase(eraseEnabled);
			Threshold_layout.setVisibility(View.INVISIBLE);
			erase_src.updateBrushCircle();
			erase_src.updateOffsetCircle();
			
		}
	}
	/**
	 * A gesture still in progress is finished with a scale animation first. The dialog goes in the
	 * package-visible progressDialog field, and EraseSaveRunnable runs 1000 ms later on this
	 * thread's looper.
	 */
	public void saveImage(View view) {
		if (erase_src.getTouchActive()) {
			erase_src.animateScale();
			
		}
		progressDialog = ProgressDialog.show(PhotoEditActivity.this,
	            "Please Wait", "Image is processing");     
	    

		
		new Handler().postDelayed(new EraseSaveRunnable(PhotoEditActivity.this), 1000);			
		
		
	}
}
