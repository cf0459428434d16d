/*
 * Shows a bitmap in a custom Android view that can be panned and pinch-zoomed, erased with finger
 * strokes, or cleared of a tapped color range, picking the mode from static flags on
 * PhotoEditActivity. Each touch is mapped through the inverse of imageMatrix into bitmap
 * coordinates. Strokes and color picks apply at a cursor held above the touch point, and the brush
 * and offset sizes are divided by the zoom. Strokes live as path and paint pairs in parallel
 * lists, and undo and redo move pairs to and from matching redo lists. Color removals instead save
 * numbered PNGs under Temp on external storage, and editCount picks which file undo and redo load.
 * imageMatrix is shared by setImageBitmap and onSizeChanged, which fit the image, onTouchEvent,
 * which changes it, checkImageConstraints, which queues corrections on a handler, and onDraw,
 * which renders through it.
 */
package photo.video.mirror.magic.editor.mixer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import photo.video.mirror.magic.editor.mixer.PhotoEditActivity;

/**
 * Most state is package-private fields shared by the touch handler, onDraw and the helper methods,
 * so a change to one field's meaning must be checked against each of them.
 */
public class ScaleImageView extends View implements View.OnTouchListener {
    /**
     * Gesture states for the zoom branch of onTouchEvent: idle stops dragging until a new
     * ACTION_DOWN, drag pans from the saved matrix, and zoom scales it around the pinch center.
     */
    static final int MODE_IDLE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;
    /**
     * Fit mode compared in setImageBitmap and onSizeChanged. It shares the value 0 with MODE_IDLE,
     * and fitMode holds this value in both constructors.
     */
    public final static int MODE_DEFAULT = 0;
    private static final String STORAGE_DIR_NAME = "Storage";
    int pathCount = 0;
    int undoIndex = 0;
    /**
     * Brush width in bitmap pixels after division by zoomLevel; savedBrushSize holds the width the
     * user chose.
     */
    int brushSize = 30;
    /**
     * Distance the cursor sits above the touch point before zoom scaling; updateOffsetCircle
     * divides it by zoomLevel.
     */
    int offsetDistance = 100;
    
   
    private Bitmap sourceBitmap = null;     
    /**
     * Scratch array filled from imageMatrix on each touch event: index 4 is the y scale, and
     * indices 2 and 5 are the x and y translations.
     */
    float[] matrixValues = new float[9];            
    /**
     * Maps bitmap coordinates to view coordinates. onDraw draws the bitmap with it and, through
     * concat, every stroke too.
     */
    Matrix imageMatrix = new Matrix();                     
    /**
     * Copy of imageMatrix taken at ACTION_DOWN or at a pinch start. Each move rebuilds imageMatrix
     * from it, so changes do not pile up from event to event.
     */
    Matrix savedMatrix = new Matrix();              
    /**
     * View position of the finger at ACTION_DOWN, the origin for drag deltas.
     */
    PointF lastTouch = new PointF();                        
    private int viewHeight;                            
    boolean touchActive = false;                                                                               
    /**
     * Starts at 0, which equals MODE_IDLE, so a move that arrives before any ACTION_DOWN does not
     * drag.
     */
    int touchMode = MODE_DEFAULT;

    /**
     * Target translation that checkImageConstraints works out before posting checkRunnable; an
     * axis needing no correction keeps its current offset as its target.
     */
    float clampX;
    float clampY;
    float offsetX;
    float offsetY;
    float currentScale;
    float pivotX;
    float pivotY;
    
    /**
     * Set by checkImageConstraints when a correction is queued. While it is true, the zoom branch
     * of onTouchEvent returns at once without touching the matrix.
     */
    boolean clampPending = false;                  
    
    /**
     * Returning false lets the framework pass each event on to onTouchEvent, which holds all of
     * the touch handling; the bitmap constructor registers this listener.
     */
    @Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

    /**
     * Finger spacing measured at ACTION_POINTER_DOWN; a pinch's scale is the current spacing
     * divided by it. Zoom mode is entered only after it measured above 10.
     */
    float startSpacing = 1f;                    
    float pinchSpacing;
    PointF pinchCenter = new PointF();

    /**
     * Bound to the looper of the thread that builds the view, and used to post checkRunnable and
     * scaleRunnable.
     */
    Handler handler = new Handler();

    /**
     * Lower zoom bound. setImageBitmap and onSizeChanged replace it with the fit scale, so a pinch
     * cannot shrink the image below its fitted size.
     */
    float minScale = 0.4f;                         
    float maxScale = 8.0f ;                             

    float defaultScale = 1.0f;               

    Runnable checkRunnable;

    /**
     * Values for scaleRunnable: animScale is the whole factor from currentScale to animTarget, and
     * animStep starts at 1.
     */
    Runnable scaleRunnable;
    float animScale;
    float animStep;
    float animTarget;

    private int viewWidth;

    private GestureDetector gestureDetector;
    private int fitMode;
    /**
     * Parallel lists: paths.get(i) is drawn with paints.get(i), so every add or remove must touch
     * both lists at the same index. Undo and redo move pairs between these lists and the redo
     * lists.
     */
    public ArrayList paths = new ArrayList();
    public ArrayList paints = new ArrayList();

    private ArrayList redoPaths = new ArrayList();
    
    private ArrayList redoPaints = new ArrayList();

    Rect clipBounds;
    Rect clipRect; 

    int bitmapWidth;
    int bitmapHeight;

    Paint bitmapPaint;

    Bitmap currentBitmap;

    Bitmap tempBitmap;

    float sampleX = 100;

    float sampleY = 50;

    int rangeLowR;

    int rangeHighR;

    int rangeLowG;

    int greenMax;

    int rangeLowB;

    int rangeHighB;

    /**
     * Touch point in bitmap coordinates, set from the inverted matrix on each touch. The bitmap
     * constructor starts it at the bitmap center.
     */
    float touchX = 100;

    float touchY = 250;

    /**
     * Half-width of the color range removed on a tap: a channel value v matches from v - threshold
     * to v + threshold.
     */
    int threshold = 20;

    /**
     * Cursor position in bitmap coordinates, straight above the touch point by the scaled offset.
     * Erase strokes and color picks use this point, not the finger position.
     */
    float cursorX;

    float cursorY;
    int scaledOffset;
    int[] rangeBounds = new int[8];
    Bitmap overlayBitmap;
    /**
     * Number of the history PNG that matches the current image. replaceColorRange saves file 1
     * before its first change and raises the count for each result; getUndoImage and getRedoImage
     * step it down and up.
     */
    int editCount = 1;

    /**
     * Highest saved history number; redo stops when editCount reaches it. Example: after two undos
     * from 3, a new color removal sets both counts to 2, so file 3 can no longer be redone.
     */
    int maxEditCount = 0;

    private Canvas drawCanvas;

    Bitmap cachedBitmap;

    private Path currentPath;

    public Paint erasePaint;

    private Paint markerPaint;

    private Paint cursorPaint;

    private Paint crossPaint;

    int spareIndex;

    float spareX;
    float spareY;
    int spareSize;
    int spareCount;
    int spareLeft;
    int spareTop;
    Bitmap signBitmap;

    float spareStartY;
    float spareStartX;

    float density;

    Paint clearPaint;

    float circleRadius = 10f;

    /**
     * Brush width the user set, kept unscaled so that updateBrushCircle divides it by zoomLevel
     * afresh on each touch instead of shrinking brushSize again and again.
     */
    int savedBrushSize = 30;
    /**
     * Copy of currentScale taken on each touch, with 1 used when currentScale is 0, so the
     * divisions in updateBrushCircle and updateOffsetCircle get a nonzero divisor.
     */
    float zoomLevel = 1.0f;
    List historyMaps = new ArrayList();
    String placeholderText = "hello world";

    /**
     * Builds the view around a given bitmap, with the touch point at the bitmap center, the cursor
     * offsetDistance above it, and offscreen canvases the size of the screen. sourceBitmap stays
     * null here, so checkImageConstraints and the fit in onSizeChanged do nothing until
     * setImageBitmap is called.
     */
    public ScaleImageView(Context context, Bitmap bitmap) {
		super(context);
		checkRunnable = new ImagePositionTask(this);
		scaleRunnable = new ImageScaleTask(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnTouchListener(this);
		setBackgroundColor(Color.TRANSPARENT);
		currentBitmap = bitmap;
		bitmapWidth = currentBitmap.getWidth();
		bitmapHeight = currentBitmap.getHeight();
		// Integer division: a 1001-pixel-wide bitmap gives touchX 500.
		touchX = bitmapWidth / 2;
		touchY = bitmapHeight / 2;
		cursorX = touchX;
		cursorY = touchY - offsetDistance;
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444));
		drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		drawCanvas.drawBitmap(currentBitmap, imageMatrix, bitmapPaint);
		currentPath = new Path();

		erasePaint = new Paint();
		erasePaint.setColor(0x00000000);
		erasePaint.setAntiAlias(true);
		erasePaint.setStrokeWidth(brushSize);
		erasePaint.setAlpha(0x00000000);
		erasePaint.setStyle(Paint.Style.STROKE);
		erasePaint.setStrokeJoin(Paint.Join.ROUND);
		erasePaint.setStrokeCap(Paint.Cap.ROUND);
		// CLEAR mode makes a stroke drawn with this paint remove the color under it rather than
		// paint over it.
		erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%% :-- " + currentBitmap);
		setFocusable(true); 
		setFocusableInTouchMode(true);
		density = context.getResources().getDisplayMetrics().density; 
		initPaint();
		gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
		setDrawingCacheEnabled(true);
	}
  
  /**
   * Constructor used when the view is inflated from a layout. No bitmap is set here, and onDraw
   * skips drawing while currentBitmap is null.
   */
  public ScaleImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      checkRunnable = new ImagePositionTaskAlt(this);
      scaleRunnable = new ImageScaleTaskAlt(this);
      density = context.getResources().getDisplayMetrics().density; 
      DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
      drawCanvas = new Canvas(Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_4444));
      initPaint();
      gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
      fitMode = MODE_DEFAULT;
      resetPaints();
      setDrawingCacheEnabled(true);
  }  
  
  /**
   * Straight-line distance between the first two pointers; for example, offsets of 120 and 160
   * pixels give 200. The event must hold at least two pointers.
   */
  private float getPinchSpacing(MotionEvent event) {
	    float x = event.getX(0) - event.getX(1);
	    float y = event.getY(0) - event.getY(1);
	    System.out.println("spacing x :---- "+x+" "+" spacing y :---- "+y);
	    return (float)Math.sqrt((x * x) + (y * y));
	}

  private void setMidpoint(PointF point, MotionEvent event) {
      float x = event.getX(0) + event.getX(1);
      float y = event.getY(0) + event.getY(1);
      point.set(x/2, y/2);
  }
  
  /**
   * Creates bitmapPaint with default settings, then builds the other paints through resetPaints.
   * drawCanvas must already exist, because resetPaints clears it.
   */
  private void initPaint() {

      bitmapPaint = new Paint();
  	  resetPaints(); 

  }  
  
  /**
   * Nudges the image back into view after a gesture. It first raises the scale to minScale around
   * the view center. Then, per axis, it works out a target that centers an image smaller than the
   * view and otherwise closes a gap at either edge. Any correction is queued on checkRunnable
   * after 100 ms, replacing one already queued; nothing happens while sourceBitmap is null.
   */
  final void checkImageConstraints() {                          
        if (sourceBitmap != null) {
        	 
            boolean xPortBad = false;
            boolean yPortBad = false;
            
            float[] values = new float[9];
            imageMatrix.getValues(values);
            currentScale = values[Matrix.MSCALE_X];
            
            // Example: currentScale 0.2 with minScale 0.4 scales by 2 about the view center.
            if (currentScale < minScale) {
                float scaleAmount = minScale / currentScale;
                imageMatrix.postScale(scaleAmount, scaleAmount,viewWidth / 2, viewHeight / 2);
                invalidate();
            }

            imageMatrix.getValues(values);
            currentScale = values[Matrix.MSCALE_X];
            offsetX = values[Matrix.MTRANS_X];
            offsetY = values[Matrix.MTRANS_Y];
            
             
            // Negative when the scaled image is wider than the view. Example: a view of 1080 and
            // an image of 800 at scale 1 give 280, so clampX is 140 and the image is centered. An
            // image of 2000 gives -920, so an offsetX of 50 is pulled back to 0 and one of -1000
            // to -920.
            int portWidth = viewWidth - (int) (sourceBitmap.getWidth() * currentScale);
            int portHeight = viewHeight - (int) (sourceBitmap.getHeight() * currentScale);

 
            if (portWidth >= 0) {                                       
            	
                clampX = portWidth / 2;                                                 
                xPortBad = true;                                                        
            
            } else if (offsetX > 0) {                                         
            	
                clampX = 0;                                                              
                xPortBad = true;                                                      
            
            } else if (offsetX < portWidth) {                               
            	
                clampX = portWidth;                                                
                xPortBad = true;                                                     
            
            }
 
            if (portHeight >= 0) {                                           
                clampY = portHeight / 2;                                          
                yPortBad = true;                                                 
            } else if (offsetY > 0) {                                       
                clampY = 0;                                                      
                yPortBad = true;                                               
            } else if (offsetY < portHeight) {                          
                clampY = portHeight;                                            
                yPortBad = true;                                              
            }

 
            // An axis that was already in range keeps its present offset as the target.
            if (xPortBad || yPortBad) {                                                    
                if (yPortBad == false) {
                    clampY = offsetY;
                }
                if (xPortBad == false) {
                    clampX = offsetX;
                }
                
                clampPending = true;                                       

                // Removing first keeps a single pending correction when several gestures end
                // within 100 ms.
                handler.removeCallbacks(checkRunnable);
                handler.postDelayed(checkRunnable, 100);
            }
            
            System.out.println("Entered checkImageConstraints");
        }
    }
  
	/**
	 * Returns a copy of bitmap in which every pixel whose red, green and blue all fall in the
	 * inclusive ranges is set to replacementColor, and saves history PNGs through saveTempBitmap.
	 * Alpha is not tested. A null bitmap returns null without changing editCount.
	 */
	public Bitmap replaceColorRange(Bitmap bitmap, int minRed, int maxRed,
	int minGreen, int maxGreen, int minBlue, int maxBlue, int replacementColor) {
	    if (bitmap == null) {
	        return null;
	    } else {
	        int width = bitmap.getWidth();
	        int height = bitmap.getHeight();
	        int[] pixels = new int[width * height];
	        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	        // Only at count 1 are the untouched pixels saved as file 1, so undo has the starting
	        // image to go back to.
	        if (editCount == 1) {
	            Bitmap initialBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	            saveTempBitmap(initialBitmap);
	        }
	
	        for (int y = 0; y < height; ++y) {
	            for (int x = 0; x < width; ++x) {
	                // Row-major index: pixel (3, 2) in a 100-wide bitmap is 3 + 2 * 100 = 203,
	                // which matches the stride passed to getPixels.
	                int pixelIndex = x + y * width;
	
	                // Bounds may fall outside 0 to 255; for example, red 10 with threshold 20
	                // gives -10 to 30, which matches any red up to 30.
	                if (Color.red(pixels[pixelIndex]) >= minRed && Color.red(pixels[pixelIndex]) <= maxRed &&
	                    Color.green(pixels[pixelIndex]) >= minGreen && Color.green(pixels[pixelIndex]) <= maxGreen &&
	                    Color.blue(pixels[pixelIndex]) >= minBlue && Color.blue(pixels[pixelIndex]) <= maxBlue) {
	                    pixels[pixelIndex] = replacementColor;
	                }
	            }
	        }
	
	        // The count rises before the save, so the result is written under the next file
	        // number, and maxEditCount is cut down to it.
	        editCount++;
	        maxEditCount = editCount;
	        Bitmap modifiedBitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	        saveTempBitmap(modifiedBitmap);
	


        return modifiedBitmap;
    }
}

  
  /**
   * Rebuilds the marker, cursor and cross paints in their visible colors, starts a fresh current
   * path, rebuilds the erase paint at the present brushSize and clears drawCanvas. Strokes already
   * in paths keep their own copied paints.
   */
  public void resetPaints() {

      markerPaint = new Paint();
      markerPaint.setAntiAlias(true);
      markerPaint.setColor(0xFFFF0000);
      markerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

      cursorPaint = new Paint();
      cursorPaint.setColor(0xFF0000FF);
      cursorPaint.setAntiAlias(true);
      cursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      cursorPaint.setStrokeJoin(Paint.Join.ROUND);
      cursorPaint.setStrokeCap(Paint.Cap.ROUND);

      crossPaint = new Paint();
      crossPaint.setAntiAlias(true);
      crossPaint.setColor(0xFFFF0000);
      crossPaint.setStrokeWidth(3);

      currentPath = new Path();

      erasePaint = new Paint();
      clearPaint = new Paint();
      erasePaint.setColor(0x00000000);
      drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
      erasePaint.setAntiAlias(true);
      // Switches the view to a software layer on API levels where setLayerType exists; the
      // CLEAR-mode strokes are rendered into that layer.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      }
      erasePaint.setStrokeWidth(brushSize);
      erasePaint.setStyle(Paint.Style.STROKE);
      erasePaint.setStrokeJoin(Paint.Join.ROUND);
      erasePaint.setStrokeCap(Paint.Cap.ROUND);
      erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
  }

	/**
	 * Writes bitmap as a lossless PNG to Temp on external storage, named by the current editCount
	 * (for example cut_out_temp_2.png), replacing any file of that name. Null or recycled bitmaps
	 * are skipped. Failures are printed, not thrown, and the stream is closed in finally whether
	 * compress worked or not.
	 */
	public void saveTempBitmap(Bitmap bitmap) {
	    if (bitmap != null && !bitmap.isRecycled()) {
	        File storageDir = new File(Environment.getExternalStorageDirectory() + "/Temp");
	        if (!storageDir.exists()) {
	            storageDir.mkdirs();
	        }
	        FileOutputStream outputStream = null;
	        try {
	            File file = new File(storageDir, String.format("%s_%d.png", "cut_out_temp", editCount));
	            outputStream = new FileOutputStream(file);
	            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
	        } catch (Exception e) {
	            e.printStackTrace();
	        } finally {
	            try {
	                if (outputStream != null) {
	                    outputStream.close();
	                }
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    }
	}

	
	
  /**
   * Undoes one step of the active mode. With auto erase on, it reloads the previous history PNG;
   * otherwise it moves the latest stroke and its paint to the redo lists and redraws.
   */
  public void undo()
  {
	   System.out.println("paths.size"+paths.size());
	   if(PhotoEditActivity.autoEraseEnabled)
	   { 
		   File storageDir = new File(Environment.getExternalStorageDirectory() + "/Temp");
           File[] files = storageDir.listFiles();
           // A null listing, for a missing or unreadable folder, only shows a toast and goes on;
           // an empty folder shows a toast and stops.
           if (files == null) {
               Toast.makeText(getContext(), "content nuu", Toast.LENGTH_SHORT).show();
           } else if (files.length == 0) {
               Toast.makeText(getContext(), "content length " + files.length, Toast.LENGTH_SHORT).show();
               return;
           }
           // Count 1 is the original image, so there is nothing earlier to load. Example: at 3,
           // getUndoImage steps to 2 and loads cut_out_temp_2.png.
           if (editCount > 1) {
               // A history file that is missing leaves the current image as it is.
               Bitmap undoBitmap = getUndoImage();
               if (undoBitmap != null) {
                   currentBitmap = undoBitmap;
                   drawCanvas.drawBitmap(currentBitmap, 0, 0, erasePaint);
               }
           }
       } else {
           // Moves only the last pair; nothing happens when no stroke is stored.
           if (paths.size() > 0) {
               redoPaths.add(paths.remove(paths.size() - 1));
           	   redoPaints.add(paints.remove(paints.size() - 1));
           	   invalidate();
           }
       }
  } 
  
  /**
   * Mirror of undo: with auto erase on, it loads the next history PNG; otherwise it moves the last
   * undone stroke and paint back to the drawn lists.
   */
  public void redo() {
      if (PhotoEditActivity.autoEraseEnabled) {
          File storageDir = new File(Environment.getExternalStorageDirectory() + "/Temp");
          File[] files = storageDir.listFiles();
          if (files == null) {
              Toast.makeText(getContext(), "content nuu", Toast.LENGTH_SHORT).show();
          } else if (files.length == 0) {
              Toast.makeText(getContext(), "content length " + files.length, Toast.LENGTH_SHORT).show();
              return;
          }
          // Redo works only below maxEditCount. Example: at 2 of 3, getRedoImage steps to 3 and
          // loads cut_out_temp_3.png.
          if (editCount < maxEditCount) {
              Bitmap redoBitmap = getRedoImage();
              if (redoBitmap != null) {
                  currentBitmap = redoBitmap;
                  drawCanvas.drawBitmap(currentBitmap, 0, 0, erasePaint);
              }
          }
      } else {
          if (redoPaths.size() > 0) {
              paths.add(redoPaths.remove(redoPaths.size() - 1));
          	  paints.add(redoPaints.remove(redoPaints.size() - 1));
          	  invalidate();
          } 
      }
  }
  
  public boolean getTouchActive() {
	  return touchActive; 
  }

  /**
   * Prepares a scale animation back to defaultScale. animScale is the whole factor needed
   * (currentScale 2 gives 0.5), and scaleRunnable is posted once, replacing any pending run.
   */
  public void animateScale() {
	animStep = 1.0f;
	if (Math.abs(currentScale) > defaultScale) {
		animTarget = defaultScale;
	} else {
		animTarget = defaultScale;
	}
	animScale = animTarget / currentScale;
	handler.removeCallbacks(scaleRunnable);
	handler.post(scaleRunnable);
  }

  
  /**
   * Recreates the three marker paints and draws the touch marker, the brush circle and a crosshair
   * onto the offscreen drawCanvas, not onto the view's screen canvas. The cursor paint gets alpha
   * 1 of 255, so its circle is almost invisible.
   */
  public void drawCursor() {

      markerPaint = new Paint();
      markerPaint.setAntiAlias(true);
      markerPaint.setColor(0xFFFF0000);
      markerPaint.setStyle(Paint.Style.FILL_AND_STROKE);

      cursorPaint = new Paint();
      cursorPaint.setAntiAlias(true);
      cursorPaint.setColor(0xFF0000FF);
      cursorPaint.setAlpha(0x00000001);
      markerPaint.setStyle(Paint.Style.FILL);
      cursorPaint.setStrokeJoin(Paint.Join.ROUND);
      cursorPaint.setStrokeCap(Paint.Cap.ROUND);

      crossPaint = new Paint();
      crossPaint.setColor(0xFFFF0000);
      crossPaint.setStrokeWidth(3);

      drawCanvas.drawCircle(touchX, touchY, circleRadius, markerPaint);
      drawCanvas.drawCircle(cursorX, cursorY, brushSize, cursorPaint);
      // Four arms with a 2-pixel gap at the center, each reaching brushSize / 2; for example,
      // brushSize 30 draws the left arm from cursorX - 15 to cursorX - 2.
      drawCanvas.drawLine(cursorX - brushSize / 2, cursorY, cursorX - 2, cursorY, crossPaint);
      drawCanvas.drawLine(cursorX + 2, cursorY, cursorX + brushSize / 2, cursorY, crossPaint);
      drawCanvas.drawLine(cursorX, cursorY - brushSize / 2, cursorX, cursorY - 2, crossPaint);
      drawCanvas.drawLine(cursorX, cursorY + 2, cursorX, cursorY + brushSize / 2, crossPaint);
  }
  
  /**
   * Hides the cursor circle paint and draws the crosshair again on drawCanvas with a new red
   * paint.
   */
  public void redrawCrosshair() {
      cursorPaint.setColor(Color.TRANSPARENT);
      crossPaint.setColor(0xFFFF0000);
      markerPaint.setColor(0xFFFF0000);
      markerPaint.setColor(0xFFFF0000);

      crossPaint = new Paint();
      crossPaint.setColor(0xFFFF0000);
      crossPaint.setStrokeWidth(3);

      drawCanvas.drawLine(cursorX - brushSize / 2, cursorY, cursorX - 2, cursorY, crossPaint);
      drawCanvas.drawLine(cursorX + 2, cursorY, cursorX + brushSize / 2, cursorY, crossPaint);
      drawCanvas.drawLine(cursorX, cursorY - brushSize / 2, cursorX, cursorY - 2, crossPaint);
      drawCanvas.drawLine(cursorX, cursorY + 2, cursorX, cursorY + brushSize / 2, crossPaint);
  }
  
  /**
   * Renders the view into a bitmap the size of the scaled image, writes it to sign.png on external
   * storage and returns it. The marker, cursor and cross paints are made transparent first, so no
   * guides appear in the result. They stay transparent until another method sets their color.
   */
  public Bitmap getBitmap2()
  {   
      markerPaint.setColor(Color.TRANSPARENT);
      cursorPaint.setColor(Color.TRANSPARENT);
      crossPaint.setColor(Color.TRANSPARENT);

      float[] mMatrixValues = new float[9];
      imageMatrix.getValues(mMatrixValues);
      float dx = mMatrixValues[Matrix.MTRANS_X];
      float dy = mMatrixValues[Matrix.MTRANS_Y];
      float vWidth = mMatrixValues[Matrix.MSCALE_X] * currentBitmap.getWidth();
      float vHeight = mMatrixValues[Matrix.MSCALE_Y] * currentBitmap.getHeight();
             
      // Moving the image to the view origin puts its top-left corner at (0, 0) of the new bitmap.
      // Example: a 2000 x 1000 image at scale 0.5 gives a 1000 x 500 result that holds just the
      // image.
      imageMatrix.postTranslate(-dx,-dy);   
      System.out.println("Global x :" + dx  + "Global y :" + dy +"@@@@@@Width:" + vWidth  +"@@@@@@Height:" + vHeight +"x---" + sampleX +"y--" + sampleY);             
      invalidate();
      signBitmap = Bitmap.createBitmap((int) vWidth, (int) vHeight, Bitmap.Config.ARGB_8888); 
      Canvas canvas = new Canvas(signBitmap);  
      draw(canvas);      
      // Puts the translation back, so the on-screen position is unchanged after the capture.
      imageMatrix.postTranslate(dx, dy);
      try
      {
          FileOutputStream signStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory() + "/sign.png"));
          signBitmap.compress(Bitmap.CompressFormat.PNG, 100, signStream);
          signStream.close();
      }
      catch(Exception ex)
      {
          ex.printStackTrace();
      } 
      return signBitmap;
  }
  
	/**
	 * Rebuilds the previous image from the pixel maps in historyMaps. editCount is decremented
	 * first and then used as the index; each map key is a pixel index whose value lists red, green
	 * and blue. Restored pixels become fully opaque through Color.rgb, and when the count drops
	 * below 0 the current bitmap is returned as it is.
	 */
	public Bitmap getPixelsBack() {
	    if (currentBitmap == null) {
	        return null;
	    } else {
	        int width = currentBitmap.getWidth();
	        int height = currentBitmap.getHeight();
	        int[] pixels = new int[width * height];
	        currentBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	        editCount--;
	        if (editCount >= 0) {
	            Map map = (Map) historyMaps.get(editCount);
	            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
	                Integer pixelIndex = (Integer) entry.getKey();
	                List colors = (List) entry.getValue();
	                if (colors != null) {
	                    pixels[pixelIndex] = Color.rgb((Integer) colors.get(0), (Integer) colors.get(1), (Integer) colors.get(2));
	                }
	            }
	
	            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	        } else {
	            return currentBitmap;
	        }
	    }
	}

	
	/**
	 * Steps editCount up and decodes the cut_out_temp file with the new number; decodeFile gives
	 * null when that file is absent. Refuses with a toast when the Temp folder is missing or the
	 * count is 0 or less.
	 */
	public Bitmap getRedoImage() {
	    File tempDir = new File(Environment.getExternalStorageDirectory() + "/Temp");
	    if (!tempDir.exists() || editCount <= 0) {
	        Toast.makeText(getContext(), "Its Original Image No need Undo", Toast.LENGTH_SHORT).show();
	        return null;
	    } else {
	        editCount++;
	        String fileName = String.format("%s_%d.png", "cut_out_temp", editCount);
	        String filePath = new File(tempDir, fileName).getAbsolutePath();
	        return BitmapFactory.decodeFile(filePath);
	    }
	}
  
	/**
	 * Steps editCount down and decodes the matching history file, so the count moves even when the
	 * file cannot be read. Refuses with a toast when Temp is missing or the count is 0 or less.
	 */
	public Bitmap getUndoImage() {
	    File tempDir = new File(Environment.getExternalStorageDirectory() + "/Temp");
	    if (!tempDir.exists() || editCount <= 0) {
	        Toast.makeText(getContext(), "Its Original Image No need Undo", Toast.LENGTH_SHORT).show();
	        return null;
	    } else {
	        editCount--;
	        String fileName = String.format("%s_%d.png", "cut_out_temp", editCount);
	        String filePath = new File(tempDir, fileName).getAbsolutePath();
	        return BitmapFactory.decodeFile(filePath);
	    }
	}
  
	/**
	 * Clears drawCanvas and scales the marker and brush to the zoom, so they keep their size on
	 * screen once onDraw applies imageMatrix. Example: savedBrushSize 30 at zoom 2 gives brushSize
	 * 15, drawn as 30 screen pixels; at zoom 4, integer truncation gives 7.
	 */
	public void updateBrushCircle() {
	    drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
	
	    circleRadius = 10 / zoomLevel;
	    drawCanvas.drawCircle(touchX, touchY, circleRadius, markerPaint);
	
	    brushSize = savedBrushSize;
	    brushSize = (int) (brushSize / zoomLevel);
	    erasePaint.setStrokeWidth(brushSize);
	    drawCanvas.drawCircle(cursorX, cursorY, brushSize, cursorPaint);
	}

	/**
	 * Recomputes the cursor height from the zoom: offsetDistance 100 at zoom 2 gives 50 bitmap
	 * pixels, about 100 on screen, so cursorY becomes touchY - 50.
	 */
	public void updateOffsetCircle() {
		drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		scaledOffset = (int) (offsetDistance / zoomLevel);
		cursorY = touchY - scaledOffset;
		drawCanvas.drawCircle(cursorX, cursorY, offsetDistance, cursorPaint);
	}
	
  /**
   * Maps the activity's static flags to a number, with zoom taking precedence over erase and erase
   * over auto erase: 1 zoom, 2 erase, 3 auto erase, 0 none.
   */
  public int getEditMode()
  {
      int mode;
      if(PhotoEditActivity.zoomEnabled)
      {
          mode = 1;
      }
      else
      {
          if(PhotoEditActivity.eraseEnabled)
              mode = 2;
          else
         if(PhotoEditActivity.autoEraseEnabled)
         mode = 3;
          else
              mode = 0;
      }
      return mode;
  }
 
  /**
   * Draws the bitmap through imageMatrix, then concatenates the same matrix so the stored strokes,
   * the stroke in progress, the marker and the cursor, all in bitmap coordinates, land on the
   * image. save and restore keep the concatenated matrix from reaching anything drawn after this
   * method.
   */
  @Override
  protected void onDraw(Canvas canvas)  {
      super.onDraw(canvas);
      canvas.save();

      if(currentBitmap != null && canvas != null)  {

          if(drawCanvas == null) {
              drawCanvas = new Canvas(currentBitmap);
          }

          drawCanvas.drawColor(0xFFAAAAAA);
          clipBounds = canvas.getClipBounds();
          canvas.drawBitmap(currentBitmap, imageMatrix, bitmapPaint);
          canvas.concat(imageMatrix);

          for(int i = 0; i < paints.size(); i++) {
              canvas.drawPath((Path)paths.get(i), (Paint)paints.get(i));
          }

          // The stroke still being drawn is shown with the live erasePaint before ACTION_UP stores
          // it.
          canvas.drawPath(currentPath, erasePaint);
                              
          // While auto erase is on, this switches the erase and zoom flags off, so onTouchEvent
          // and getEditMode see only auto erase. The cursor circle is hidden, and the crosshair is
          // shown instead.
          if(PhotoEditActivity.autoEraseEnabled) { 

              PhotoEditActivity.eraseEnabled = false;
              PhotoEditActivity.zoomEnabled = false;

              cursorPaint.setColor(Color.TRANSPARENT); 
              canvas.drawLine(cursorX - brushSize / 2, cursorY, cursorX - 2, cursorY, crossPaint);
              canvas.drawLine(cursorX + 2, cursorY, cursorX + brushSize / 2, cursorY, crossPaint);
              canvas.drawLine(cursorX, cursorY - brushSize / 2, cursorX, cursorY - 2, crossPaint);
              canvas.drawLine(cursorX, cursorY + 2, cursorX, cursorY + brushSize / 2, crossPaint);
          
          }
          canvas.drawCircle(touchX, touchY, circleRadius, markerPaint);                                                                        
          // Radius brushSize / 2 makes the circle as wide as the erase stroke.
          canvas.drawCircle(cursorX, cursorY, brushSize / 2, cursorPaint);        
      
          drawCanvas.drawColor(0xFFFF0000);
          invalidate();
      }                           

      canvas.restore();
      invalidate();
  }  
  
  /**
   * Stores the new view size and, when sourceBitmap is set, repeats the fit from setImageBitmap
   * with the real dimensions.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);

      viewWidth = w;
      viewHeight = h;

      if(sourceBitmap != null) {

          // A scratch canvas the image's size; the image itself is never drawn over.
          drawCanvas = new Canvas(Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444));

          int bmHeight = sourceBitmap.getHeight();
          int bmWidth = sourceBitmap.getWidth();

          // An image wider than the view is scaled to the view width and centered vertically;
          // otherwise it is scaled to the view height and centered horizontally. minScale becomes
          // the fit scale.
          if(fitMode == MODE_DEFAULT) {
              if(bmWidth > viewWidth) {
                  float scaleAmount = (float)viewWidth / (float)bmWidth;
                  int bitmapY = (viewHeight - (int) (bmHeight * scaleAmount)) / 2;
                  imageMatrix.setScale(scaleAmount, scaleAmount);
                  imageMatrix.postTranslate(0, bitmapY);
                  offsetX = 0;
                  offsetY = bitmapY;
                  currentScale = scaleAmount;
                  minScale = scaleAmount;
              } else {
                  float scaleAmount = (float)viewHeight / (float)bmHeight;
                  int bitmapX = (viewWidth - (int) (bmWidth * scaleAmount)) / 2;
                  imageMatrix.setScale(scaleAmount, scaleAmount);
                  imageMatrix.postTranslate(bitmapX, 0);
                  offsetX = bitmapX;
                  offsetY = 0;
                  currentScale = scaleAmount;
                  minScale = scaleAmount;
              }
          } else {
              // Other fit modes keep scale 1 and only center the image along one axis.
              int bitmapX, bitmapY;
              if(bmWidth > viewWidth) {
                  bitmapX = 0;
                  bitmapY = (viewHeight - bmHeight) / 2;
                  imageMatrix.postTranslate(0, bitmapY);
                  offsetX = bitmapX;
                  offsetY = bitmapY;
                  currentScale = 1f;
                  minScale = 1f;
              } else {
                  bitmapX = (viewWidth - bmWidth) / 2;
                  bitmapY = 0;
                  imageMatrix.postTranslate(bitmapX, 0);
                  offsetX = bitmapX;
                  offsetY = bitmapY;
                  currentScale = 1f;
                  minScale = 1f;
              }
          }
          invalidate();
          System.out.println("Entered onSizeChanged");
      }
  }
	  
  /**
   * Converts the touch to bitmap coordinates and moves the cursor and the scaled brush and offset
   * circles. It then handles the event by the activity flags: zoom pans and pinches the matrix,
   * auto erase removes a color range on lift, and erase records a stroke. With none of these modes
   * on, the event is still consumed.
   */
  @Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		// map the touch point into bitmap coordinates
		imageMatrix.getValues(matrixValues);
		// Inverts only scale and translation. Example: scale 2 and x translation 100 turn a touch
		// at view x 300 into bitmap x (300 - 100) / 2 = 100.
		float inverseScale = 1.0f / matrixValues[4];
		touchX = (event.getX() * inverseScale) - (matrixValues[2] / matrixValues[4]);
		touchY = (event.getY() * inverseScale) - (matrixValues[5] / matrixValues[4]);
		if (currentScale == 0.0f) {
			zoomLevel = 1.0f;
		} else {
			zoomLevel = currentScale;
		}
		// cursorY is set with the raw offset here; updateOffsetCircle then replaces it with the
		// zoom-scaled offset.
		cursorX = touchX;
		cursorY = touchY - offsetDistance;
		System.out.println("touchX" + cursorX + "touchY" + cursorY);
		updateBrushCircle();
		updateOffsetCircle();
		// Zoom mode gives the gesture detector the first look, and while a correction is pending
		// every touch is swallowed.
		if (PhotoEditActivity.zoomEnabled) {
			if (gestureDetector.onTouchEvent(event)) {
				return true;
			} else if (clampPending) {
				return true;
			} else {
			    touchActive = true;
			    float[] values = new float[9];

			    switch (event.getAction() & MotionEvent.ACTION_MASK) {
			        case MotionEvent.ACTION_DOWN:
			            // Remembers the matrix and the finger, so each move is measured from this
			            // start.
			            if (!clampPending) {
			                savedMatrix.set(imageMatrix);                         
			                lastTouch.set(event.getX(), event.getY());        
			                // In this zoom branch MODE_DRAG marks a one-finger drag and MODE_ZOOM
			                // marks a pinch.
			                touchMode = MODE_DRAG;                                      
			            }
			            break;

			        case MotionEvent.ACTION_MOVE:
			            // Each move restarts from savedMatrix, so currentScale read after the
			            // reset is the scale at pinch start, and scale is the total change since
			            // then.
			            if (touchMode == MODE_ZOOM && !clampPending) {                          
			                pinchSpacing = getPinchSpacing(event);                              

			                if (pinchSpacing > 10) {
			                    imageMatrix.set(savedMatrix);

			                    // Example: a start spacing of 200 and a current spacing of 300
			                    // give 1.5, so from scale 1 the image reaches 1.5.
			                    float scale = pinchSpacing / startSpacing;

			                    imageMatrix.getValues(values);
			                    currentScale = values[Matrix.MSCALE_X];
			                    System.out.println(" @@@@@@@@@ " + currentScale);                                  

			                    // Clamps to exactly minScale or maxScale by scaling with the
			                    // ratio. Example: at 6, a scale of 1.5 would give 9, so it scales
			                    // by 8 / 6 instead and lands on 8.
			                    if ((currentScale * scale) <= minScale) { 
			                        System.out.println("##### min" + (scale * currentScale) + "min" + minScale);
			                        imageMatrix.postScale((minScale / currentScale), (minScale / currentScale), pinchCenter.x, pinchCenter.y);
			                    } else if ((currentScale * scale) >= maxScale) {    
			                        System.out.println("##### max" + (scale * currentScale) + "max" + maxScale);
			                        imageMatrix.postScale((maxScale / currentScale), (maxScale / currentScale), pinchCenter.x, pinchCenter.y);
			                    } else {                                                                            
			                        System.out.println("##### scale" + (scale));
			                        imageMatrix.postScale(scale, scale, pinchCenter.x, pinchCenter.y);
			                        System.out.println();

			                    }

			                    // Refreshes the cached offsets and scale that
			                    // checkImageConstraints and the size updates read.
			                    imageMatrix.getValues(values);                              
			                    offsetX = values[Matrix.MTRANS_X];
			                    offsetY = values[Matrix.MTRANS_Y];
			                    currentScale = values[Matrix.MSCALE_X];
			                    break;
			                }
			            }

			            // A finger left down after a pinch ends it (idle mode) and does not drag
			            // until it is put down again.
			            if (touchMode == MODE_IDLE) {
			                break;
			            }
			            // drag, also used when the pinch is too small
			            imageMatrix.set(savedMatrix);                                      
			            // The translation is the total finger travel since ACTION_DOWN, applied to
			            // the saved matrix.
			            imageMatrix.postTranslate((event.getX() - lastTouch.x), (event.getY() - lastTouch.y));

			            imageMatrix.getValues(values);                                     
			            offsetX = values[Matrix.MTRANS_X];
			            offsetY = values[Matrix.MTRANS_Y];
			            currentScale = values[Matrix.MSCALE_X];
			            System.out.println(" curX :---- " + offsetX + " curY :---- " + offsetY);
			            System.out.println("Entered DRAG");
			            break;

			        case MotionEvent.ACTION_UP:
			        case MotionEvent.ACTION_POINTER_UP:
			            // Lifting any finger ends the gesture; checkImageConstraints then queues a
			            // correction if the image is too small or leaves a gap.
			            touchMode = MODE_IDLE;                                          
			       
			            imageMatrix.getValues(values);                                      
			            offsetX = values[Matrix.MTRANS_X];
			            offsetY = values[Matrix.MTRANS_Y];
			            currentScale = values[Matrix.MSCALE_X];

			 
			            if (!clampPending) {
			                checkImageConstraints();
			            }
			            break;

			        // A second finger starts a pinch only when it is more than 10 pixels from the
			        // first; closer than that, the gesture stays a drag.
			        case MotionEvent.ACTION_POINTER_DOWN:                                    
			            startSpacing = getPinchSpacing(event);                            

			            if (startSpacing > 10f) {
			                savedMatrix.set(imageMatrix);                          
			                setMidpoint(pinchCenter, event);                  
			                touchMode = MODE_ZOOM;                                
			            }
			            break;

			        default:
			            break;
			    }
			    return true;
			}
		} else {
			// In auto erase, the crosshair follows the cursor during down and move, and on lift
			// the pixel under the cursor sets the color range to remove.
			if (PhotoEditActivity.autoEraseEnabled) {
			    cursorPaint.setColor(Color.TRANSPARENT);
			    markerPaint.setColor(0xFFFF0000);
			    drawCanvas.drawLine(cursorX - brushSize / 2, cursorY, cursorX - 2, cursorY, crossPaint);
			    drawCanvas.drawLine(cursorX + 2, cursorY, cursorX + brushSize / 2, cursorY, crossPaint);
			    drawCanvas.drawLine(cursorX, cursorY - brushSize / 2, cursorX, cursorY - 2, crossPaint);
			    drawCanvas.drawLine(cursorX, cursorY + 2, cursorX, cursorY + brushSize / 2, crossPaint);
			    crossPaint.setColor(0xFFFF0000);

			    // Compares the raw action, so the pointer actions of a second finger match no case
			    // here.
			    switch (event.getAction()) {
			        case MotionEvent.ACTION_DOWN:
			        case MotionEvent.ACTION_MOVE:
			            markerPaint.setColor(0xFFFF0000);
			            crossPaint = new Paint();
			            crossPaint.setColor(0xFFFF0000);
			            crossPaint.setStrokeWidth(3);
			            drawCanvas.drawLine(cursorX - brushSize / 2, cursorY, cursorX - 2, cursorY, crossPaint);
			            drawCanvas.drawLine(cursorX + 2, cursorY, cursorX + brushSize / 2, cursorY, crossPaint);
			            drawCanvas.drawLine(cursorX, cursorY - brushSize / 2, cursorX, cursorY - 2, crossPaint);
			            drawCanvas.drawLine(cursorX, cursorY + 2, cursorX, cursorY + brushSize / 2, crossPaint);
			            invalidate();
			            break;

			        case MotionEvent.ACTION_UP:
			            if (cursorY > currentBitmap.getHeight()) {
			                System.out.println("     ");
			            }
			            try {
			                // getPixel throws for a point outside the bitmap, such as a cursor
			                // pushed above the top by the offset; the empty catch then skips the
			                // removal for that tap.
			                int pixelColor = currentBitmap.getPixel((int) cursorX, (int) cursorY);

			                int redValue = Color.red(pixelColor);
			                int greenValue = Color.green(pixelColor);
			                int blueValue = Color.blue(pixelColor);

			                System.out.println("### r g b " + redValue + " " + greenValue + " " + blueValue);

			                // Example: a tapped pixel of (120, 60, 200) with threshold 20 removes
			                // red 100 to 140, green 40 to 80 and blue 180 to 220.
			                rangeLowR = redValue - threshold;
			                rangeHighR = redValue + threshold;
			                rangeLowG = greenValue - threshold;
			                greenMax = greenValue + threshold;
			                rangeLowB = blueValue - threshold;
			                rangeHighB = blueValue + threshold;

			                // A tapped pixel of pure black removes nothing. The replacement
			                // 0x000000 has alpha 0, so matching pixels turn transparent.
			                if (redValue != 0 || greenValue != 0 || blueValue != 0) {
			                    currentBitmap = replaceColorRange(currentBitmap, rangeLowR, rangeHighR, rangeLowG, greenMax, rangeLowB, rangeHighB, 0x000000);
			                }

			                // Drawing through erasePaint's CLEAR mode clears that area of the
			                // offscreen canvas; the screen shows currentBitmap through onDraw.
			                drawCanvas.drawBitmap(currentBitmap, 0, 0, erasePaint);
			                invalidate();

			            } catch (Exception e) {
			            }
			            break;
			    }
			} else if (PhotoEditActivity.eraseEnabled) {	
			    markerPaint.setColor(0xFFFF0000);
			    cursorPaint.setColor(0xFF0000FF);
			    crossPaint.setColor(Color.TRANSPARENT);
			    drawCanvas.drawCircle(touchX, touchY, circleRadius, markerPaint);
			    drawCanvas.drawCircle(cursorX, cursorY, brushSize / 2, cursorPaint);
			    invalidate();
			    switch (event.getAction()) {
			        case MotionEvent.ACTION_DOWN:
			        	currentPath.moveTo(cursorX, cursorY);
			            break;
			        case MotionEvent.ACTION_MOVE:
			        	currentPath.lineTo(cursorX, cursorY);
			            break;
			        case MotionEvent.ACTION_UP:
			            // The paint is copied so that later brush size changes leave stored
			            // strokes alone. The finished path goes into the list, and a new one is
			            // started.
			            Paint strokePaint = new Paint();
			            strokePaint.set(erasePaint);
			            paints.add(strokePaint);
			            paths.add(currentPath);
			            // A new stroke ends the strokes that could be redone.
			            redoPaths.clear();
			            redoPaints.clear();
			            currentPath = new Path();
			            pathCount = paths.size();
			            currentPath.reset();
			            break;
			        case MotionEvent.ACTION_POINTER_1_DOWN:
			            System.out.println("bleh");
			            break;
			        // Any other action, such as a cancel, returns false and marks the event
			        // unhandled.
			        default:
			            return result;
			    }
			}
			invalidate();
			result = true;
		}
		return result;
	}
  
  /**
   * Stores the chosen width, rescales it to the current zoom through updateBrushCircle and gives
   * the scaled width to erasePaint. The crosshair drawn here uses fixed 10-pixel arms.
   */
  public void setBrushSize(int brush_size) {
	    brushSize = brush_size;
	    savedBrushSize = brushSize;

	    updateBrushCircle();

	    erasePaint.setStrokeWidth(brushSize);
	    drawCanvas.drawLine(cursorX - 10, cursorY, cursorX - 2, cursorY, crossPaint);
	    drawCanvas.drawLine(cursorX + 2, cursorY, cursorX + 10, cursorY, crossPaint);
	    drawCanvas.drawLine(cursorX, cursorY - 10, cursorX, cursorY - 2, crossPaint);
	    drawCanvas.drawLine(cursorX, cursorY + 2, cursorX, cursorY + 10, crossPaint);
	    drawCanvas.drawCircle(cursorX, cursorY, brushSize / 2, cursorPaint);
	}

  /**
   * Sets the image to edit and fits it to the view's current size, dropping any earlier zoom or
   * pan; a null bitmap only triggers a redraw. Before layout the size is 0, and onSizeChanged fits
   * again once the size is known.
   */
  public void setImageBitmap(Bitmap bm) {
	    if (bm != null) {
	        sourceBitmap = bm;
	        viewWidth = getWidth();
	        viewHeight = getHeight();
	        int bmHeight = sourceBitmap.getHeight();
	        int bmWidth = sourceBitmap.getWidth();
	        imageMatrix.reset();
	
	        // Example: a 2160 x 1440 image in a 1080 x 1920 view scales by 0.5 to 1080 x 720 and
	        // sits at y (1920 - 720) / 2 = 600.
	        if (fitMode == MODE_DEFAULT) {
	            if (bmWidth > viewWidth) {
	                float scaleAmount = (float)viewWidth / (float)bmWidth;
	                int bitmapY = (viewHeight - (int) (bmHeight * scaleAmount)) / 2;
	                imageMatrix.setScale(scaleAmount, scaleAmount);
	                imageMatrix.postTranslate(0, bitmapY);
	                offsetX = 0;
	                offsetY = bitmapY;
	                currentScale = scaleAmount;
	                minScale = scaleAmount;
	            } else {
	                // Example: an 800 x 1600 image in the same view scales by 1.2 to 960 x 1920
	                // and sits at x (1080 - 960) / 2 = 60.
	                float scaleAmount = (float)viewHeight / (float)bmHeight;
	                int bitmapX = (viewWidth - (int) (bmWidth * scaleAmount)) / 2;
	                imageMatrix.setScale(scaleAmount, scaleAmount);
	                imageMatrix.postTranslate(bitmapX, 0);
	                offsetX = bitmapX;
	                offsetY = 0;
	                currentScale = scaleAmount;
	                minScale = scaleAmount;
	            }
	        } else {
	            int bitmapX, bitmapY;
	            if (bmWidth > viewWidth) {
	                if (bmHeight > viewHeight) {
	                    bitmapX = 0;
	                    bitmapY = 0;
	                } else {
	                    bitmapX = 0;
	                    bitmapY = (viewHeight - bmHeight) / 2;
	                }
	                imageMatrix.postTranslate(bitmapX, bitmapY);
	                offsetX = bitmapX;
	                offsetY = bitmapY;
	                currentScale = 1f;
	                minScale = 1f;
	            } else {
	                bitmapX = (viewWidth - bmWidth) / 2;
	                if (bmHeight > viewHeight) {
	                    bitmapY = 0;
	                } else {
	                    bitmapY = (viewHeight - bmHeight) / 2;
	                }
	                imageMatrix.postTranslate(bitmapX, 0);
	                offsetX = bitmapX;
	                offsetY = bitmapY;
	                currentScale = 1f;
	                minScale = 1f;
	            }
	        }
	    }
	    invalidate();
	}

  /**
   * Sets the raw cursor offset; updateOffsetCircle then replaces cursorY with the zoom-scaled
   * value before the crosshair and circle are drawn on drawCanvas.
   */
  public void setOffsetDistanceSize(int offset_size) {
	    offsetDistance = offset_size;
	    cursorX = touchX;
	    cursorY = touchY - offsetDistance;
	
	    updateOffsetCircle();
	    drawCanvas.drawLine(cursorX - brushSize / 2, cursorY, cursorX - 2, cursorY, crossPaint);
	    drawCanvas.drawLine(cursorX + 2, cursorY, cursorX + brushSize / 2, cursorY, crossPaint);
	    drawCanvas.drawLine(cursorX, cursorY - brushSize / 2, cursorX, cursorY - 2, crossPaint);
	    drawCanvas.drawLine(cursorX, cursorY + 2, cursorX, cursorY + brushSize / 2, crossPaint);
	    drawCanvas.drawCircle(cursorX, cursorY, offsetDistance, cursorPaint);
	}

  /**
   * Shows the red marker and the blue cursor; false leaves the paints unchanged.
   */
  public void setbooleanflag_erase(boolean flag) {
      if(flag) {
          markerPaint.setColor(0xFFFF0000);
          cursorPaint.setColor(0xFF0000FF);
      }
  }

  /**
   * Hides the marker and cursor by making their paints transparent; false leaves them unchanged.
   */
  public void setbooleanflag_zoom(boolean flag) {
      if(flag) {
          markerPaint.setColor(Color.TRANSPARENT);
          cursorPaint.setColor(Color.TRANSPARENT);
      }
  }

  /**
   * Sets the per-channel range for the next auto erase tap; for example, 30 widens a red of 120 to
   * 90 through 150.
   */
  public void sethresoldSize(int threshold_value) {
      threshold = threshold_value;
  }

}
