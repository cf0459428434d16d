/*
 * Lets the user trace a freehand loop over a bitmap and shows it as a dashed, shadowed curve.
 * While drawing, each touch point not beyond the bitmap's right or bottom edge is appended to the
 * static points list. The loop closes when a touch comes back within 3 px of the first point or
 * the finger lifts after more than 12 points, and the first point is then appended again. After
 * that, touches feed a ScaleGestureDetector whose CropScaleListener changes scale, and onDraw
 * scales the canvas, draws the bitmap and rebuilds the path on every frame.
 */
package photo.video.mirror.magic.editor.mixer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FreeCropView extends View implements View.OnTouchListener{

    private Paint strokePaint;
    /**
     * Static, so every instance draws the bitmap most recently passed to the bitmap constructor.
     */
    private static Bitmap bitmap;
    private boolean drawingStarted = false;
    private boolean drawing = true;
    /**
     * Static list of Point objects shared by all instances; each constructor replaces it with a
     * new empty list.
     */
    public static List points;
    private int imageWidth;
    private int imageHeight;
    private ViewGroup.LayoutParams layoutParams;
    private Context context;
    private int screenWidth;
    private int screenHeight;
    private ScaleGestureDetector scaleDetector;
    float scale = 1.f;
    /**
     * The first touch of a stroke; the closing tests compare against it, and the closed loop ends
     * on it.
     */
    private Point firstPoint =null;
    private Point lastPoint = null;
    private int spareCounterE;
    private int spareCounterC;
    private Paint paint = new Paint();
    private int spareCounterD;


    private  boolean isClosed = false ;

    public static  boolean isCropEnabled(){

        return true;
    }
    public boolean getBooleanValue(){

        return isClosed;
    }

    /**
     * Both axes must be strictly within 3 px, and at least 10 points must be recorded, so the
     * opening touches never count as closing. With point at (100,100), (102,98) matches and
     * (103,100) does not.
     */
    private boolean isNearPoint(Point start, Point point)
    {

        if (point.x-3< start.x && start.x < point.x+3)
        {

            if (point.y-3 < start.y && start.y < point.y+3)
            {

                if (points.size()>=10)
                {

                    return true;
                }else{

                    return false;
                }
            }else{

                return false;
            }

        }else{

            return false;
        }

    }

    /**
     * Clears the traced points and lets touches draw again; scale and firstPoint are kept.
     */
    public void reset(){
        points.clear();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        drawing = true;
        invalidate();
    }
    /**
     * Appends a copy of the first point so the path returns to its start; points must not be
     * empty, or get(0) throws.
     */
    public void closeLoop(){

        Point n = new Point();
        n.x = ((Point)FreeCropView.points.get(0)).x;
        n.y = ((Point)FreeCropView.points.get(0)).y;

        FreeCropView.points.add(n);

        invalidate();
    }
    /**
     * Layout constructor: it sets up a 2 px stroke and an empty point list, but no bitmap, image
     * size or scale detector, which only the bitmap constructor sets.
     */
    public FreeCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(2.0f);

        this.setOnTouchListener(this);

        this.points = new ArrayList();
        drawingStarted = false;

    }

    /**
     * The bitmap's width and height become the bounds that onTouch checks each point against.
     */
    public FreeCropView(Context context, Bitmap bitmap) {
        super(context);
        FreeCropView.bitmap = bitmap;

        this.imageWidth = bitmap.getWidth();

        this.imageHeight = bitmap.getHeight();

        System.out.println("img_width"+imageWidth+"img_height"+imageHeight);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight= metrics.heightPixels;


        setFocusable(true);
        setFocusableInTouchMode(true);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setPathEffect(new DashPathEffect(new float[]{10, 20}, 5));
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(Color.WHITE);

        // The software layer type lets the shadow layer set below be drawn on the path.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
        }

        // half-transparent black shadow
        strokePaint.setShadowLayer(5.5f, 6.0f, 6.0f, 0x80000000);

        this.layoutParams = new ViewGroup.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
        this.setOnTouchListener(this);

        this.points = new ArrayList();
        drawingStarted = false;

        scaleDetector = new ScaleGestureDetector(context, new CropScaleListener(this));
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Scaling first makes the bitmap and path grow together from the top-left corner, while
        // the stored points stay unscaled.
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);


        Path cropPath = new Path();

        // Non-null only before the first point, marking where moveTo is needed.
        Integer startPoint = Integer.valueOf(1);

        // Steps by two: point 0 starts the path, each later even index i is a control point
        // curving to point i+1, and a trailing even index gets a straight line; five points give
        // moveTo p0, quadTo(p2, p3), lineTo p4.
        for (int i=0;i<FreeCropView.points.size();i=i+2)
        {
            Point current = ((Point)FreeCropView.points.get(i));
        if (startPoint!=null)
        {

            cropPath.moveTo(current.x, current.y);
            startPoint=null;


        }
        else
        {

            if (i<FreeCropView.points.size()-1)
            {
                Point nextPoint1 = ((Point)FreeCropView.points.get(i+1));
                cropPath.quadTo(current.x, current.y, nextPoint1.x, nextPoint1.y);

            }
            else
            {
                this.lastPoint = ((Point)FreeCropView.points.get(i));

                cropPath.lineTo(current.x, current.y);



            }

        }
        }

        canvas.drawPath(cropPath, this.strokePaint);

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Point point = new Point();
        point.x = (int) event.getX();
        point.y = (int) event.getY();

        if (drawing)
        {
            // Just add the points to the points ArrayList during drawing  period
            if(drawingStarted){

                // Coming back within 3 px of the start after at least 10 points closes the loop:
                // the start is appended and drawing stops.
                if ((this.isNearPoint(this.firstPoint, point)))
                {

                    points.add(firstPoint);


                    drawing = false;
                    FreeCropView.isCropEnabled();

                }
                else
                {


                    // Only the right and bottom edges are checked; negative coordinates pass.
                    if (point.x <= imageWidth && point.y <= imageHeight) {

                        points.add(point);

                    }
                }


            } else{

                if (point.x <= imageWidth && point.y <= imageHeight) {

                    points.add(point);
                }
            }
            // Set on the first touch even if that point failed the bounds check and was not
            // stored.
            if(!drawingStarted){

                firstPoint = point;
                drawingStarted = true;
            }

        }
        else
        {
            // Once the loop is closed, touches only drive pinch zoom.
            scaleDetector.onTouchEvent(event);

        }

        invalidate();

        // Just Test Log for co-ordinates
        Log.e("Hi" + " " + " ==>", "Size: " + point.x + " "
                + point.y);

        // Lifting the finger with more than 12 points and the loop still open closes it; a lift
        // near the start has already closed it in the check above.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            Log.d("Action up*******~~~~~~~>>>>","called");

            this.lastPoint = point;

            if(drawing && points.size()>12 ){
                if(!isNearPoint(this.firstPoint, this.lastPoint)){

                    drawing = false;

                    points.add(firstPoint);

                    FreeCropView.isCropEnabled();
                }


            }

        }

        return true;
    }


}
