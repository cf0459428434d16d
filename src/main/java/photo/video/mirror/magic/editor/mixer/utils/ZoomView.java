/*
 * Zooms and pans its child views by drawing them through one Matrix and mapping touches back
 * through its inverse. dispatchDraw clamps the matrix's translation and scale, writes the clamped
 * values back and draws the children with them. dispatchTouchEvent maps each event into content
 * coordinates for the children. onTouchEvent maps it back and turns drags, pinches and a double
 * tap followed by a vertical drag into matrix changes, rebuilding from savedMatrix on each move.
 * Every change to matrix is followed by inverting it into inverseMatrix.
 */
package photo.video.mirror.magic.editor.mixer.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ZoomView extends ViewGroup {
  private static final float MAX_ZOOM = 4;
  private static final float MIN_ZOOM = 1;
  private static final byte MODE_NONE = 0;
  private static final byte MODE_DRAG = 1;
  private static final byte MODE_ZOOM = 2;
  
  /**
   * Gesture state: drag from the first down, zoom after a double tap or a two-finger down, and
   * none after any lift.
   */
  private byte mode = MODE_NONE;
  private Matrix matrix = new Matrix();
  private Matrix inverseMatrix = new Matrix();
    
  /**
   * Snapshot of matrix at gesture start; each move rebuilds from it, so changes are measured from
   * the start rather than piling up.
   */
  private Matrix savedMatrix  = new Matrix();
  private PointF startPoint   = new PointF();
  private PointF midPoint     = new PointF();
  /**
   * Finger spacing at the two-finger down; the pinch scale is the current spacing divided by this.
   */
  private float oldDistance   = 1f;
  private float[] pointerCoords = null;
  /**
   * Down time of the last single tap, or 0 once a double tap fires or the finger moves more than
   * 20 dp.
   */
  private long lastClickTime    = 0;
  

  
  public ZoomView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    
    init(context);
  }
  
  // design dimensions for this view
  private float designWidth;
  private float designHeight;
  public ZoomView(Context context, int designwidth,int designheight) {
    super(context);
    
    init(context);
    
    designWidth=designwidth;
	designHeight=designheight;
	System.out.println("$$$$$$  D_width "+ designWidth +" $$$ D_height "+designHeight);
    
    
  }
  
  

  public ZoomView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  
  }
  
  private void init(Context context) {
      
  }
  
  /**
   * Needs at least two pointers in the event.
   */
  private float spacing(MotionEvent event) {
    float x = event.getX(0) - event.getX(1);
    float y = event.getY(0) - event.getY(1);
    return (float)Math.sqrt(x * x + y * y);
  }

  private void computeMidPoint(PointF point, MotionEvent event) {
    float x = event.getX(0) + event.getX(1);
    float y = event.getY(0) + event.getY(1);
    point.set(x / 2, y / 2);
  }

  private float[] inversePoint = new float[2];
  private float[] mapToView(float[] contentCoords) {
    matrix.mapPoints(contentCoords);
    return contentCoords;
  }
  private float[] mappedPoint = new float[2];
  private float[] mapToContent(float[] viewCoords) {
    inverseMatrix.mapPoints(viewCoords);
    return viewCoords;
  }

  /**
   * Clamps the matrix values for drawing and keeps the clamped values in matrix and its inverse,
   * so touches map through what is drawn. Translation is clamped before scale, using the
   * unclamped scale.
   */
  @Override
  protected void dispatchDraw(Canvas canvas) {
    
    float[] vals = new float[9];
    matrix.getValues(vals);
    
    canvas.save();
    
    // The left and upward limits are half the scaled canvas size: a 1000 px wide canvas at scale 2
    // allows translation down to -1000.
    float width = canvas.getWidth()*vals[Matrix.MSCALE_X]*0.5f;
    float height = canvas.getHeight()*vals[Matrix.MSCALE_Y]*0.5f;
    
    System.out.println("$$$$ values[Matrix.MTRANS_X] "+vals[Matrix.MTRANS_X]+" values[Matrix.MTRANS_Y] "+vals[Matrix.MTRANS_Y]);
    if (vals[Matrix.MTRANS_X] < -width) vals[Matrix.MTRANS_X] = -width;
    if (vals[Matrix.MTRANS_Y] < -height) vals[Matrix.MTRANS_Y] = -height;
    
    // The right and bottom limits leave 300 scaled px of content: in a 1080 px wide view at scale
    // 1, translation stops at 780.
    if (vals[Matrix.MTRANS_X] > getWidth()-300f*vals[Matrix.MSCALE_X]) vals[Matrix.MTRANS_X] = getWidth()-300f*vals[Matrix.MSCALE_X];
    if (vals[Matrix.MTRANS_Y] > getHeight()-300f*vals[Matrix.MSCALE_Y]) vals[Matrix.MTRANS_Y] = getHeight()-300f*vals[Matrix.MSCALE_X];
    
    // keep the drawn scale between 0.2 and 2.5
    if (vals[Matrix.MSCALE_X] < 0.2f) vals[Matrix.MSCALE_X] = 0.2f;
    if (vals[Matrix.MSCALE_X] > 2.5f) vals[Matrix.MSCALE_X] = 2.5f;
    if (vals[Matrix.MSCALE_Y] < 0.2f) vals[Matrix.MSCALE_Y] = 0.2f;
    if (vals[Matrix.MSCALE_Y] > 2.5f) vals[Matrix.MSCALE_Y] = 2.5f;
    // Stored back so the clamped state persists and the next gesture starts from it.
    matrix.setValues(vals);
    matrix.invert(inverseMatrix);
    
    System.out.println("$$$$ values[Matrix.MTRANS_X] "+vals[Matrix.MTRANS_X]+" values[Matrix.MTRANS_Y] "+vals[Matrix.MTRANS_Y]);
    canvas.translate(vals[Matrix.MTRANS_X], vals[Matrix.MTRANS_Y]);
    canvas.scale(vals[Matrix.MSCALE_X], vals[Matrix.MSCALE_Y]);
      super.dispatchDraw(canvas);
      
      canvas.restore();
      
      canvas.save();
  }
  
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    
    // Children receive coordinates in their own unzoomed space, mapped through the inverse.
    inversePoint[0] = event.getX(); inversePoint[1] = event.getY();
    inversePoint = mapToContent(inversePoint);
    event.setLocation(inversePoint[0], inversePoint[1]);
    return super.dispatchTouchEvent(event);
  }
  
  
  
  @Override
  protected void onLayout(boolean changed, int left, int top, int right,
      int bottom) {
    int count = getChildCount();
    for (int i=0; i<count; i++) {
      View v = getChildAt(i);
      if (v.getVisibility() != GONE) {
        // Every visible child is placed at this view's own origin at its measured size, so
        // children overlap.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
      }
    }
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int count = getChildCount();
    for (int i=0; i<count; i++) {
      View v = getChildAt(i);
      if (v.getVisibility() != GONE) {
        measureChild(v, widthMeasureSpec, heightMeasureSpec);
      }
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
      
    // When reached through dispatchTouchEvent, the event already holds content coordinates, so it
    // is mapped back to view coordinates before the gesture math.
    mappedPoint[0] = event.getX(); mappedPoint[1] = event.getY();
    mappedPoint = mapToView(mappedPoint);
    event.setLocation(mappedPoint[0], mappedPoint[1]);
    
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN:
      savedMatrix.set(matrix);
      mode = MODE_DRAG;
      pointerCoords = null;
      long timeDiff = event.getDownTime() - lastClickTime;
      // A second down within 300 ms and 40 dp of the previous tap (80 px at density 2) is a double
      // tap. It switches to zoom with the tap as the midpoint, and clearing lastClickTime keeps a
      // third tap from chaining.
      if (timeDiff < 300) {
        float dist = Math.max(Math.abs(startPoint.x - event.getX()),
                Math.abs(startPoint.y- event.getY()));
        float density = getResources().getDisplayMetrics().density;
        if (dist < density * 40) { //double click
          savedMatrix.set(matrix);
          
          midPoint.set(event.getX(), event.getY());
          mode = MODE_ZOOM;
          pointerCoords = new float[4];
          pointerCoords[0] = pointerCoords[1] = event.getX();
          pointerCoords[2] = pointerCoords[3] = event.getY();
        }
        lastClickTime = 0;
      } else {
        lastClickTime = event.getDownTime();
      }
      startPoint.set(event.getX(), event.getY());
      break;
    case MotionEvent.ACTION_POINTER_DOWN:
      oldDistance = spacing(event);
      // A pinch starts only if the fingers are more than 10 px apart; closer fingers leave the
      // drag running.
      if (oldDistance > 10f) {
        savedMatrix.set(matrix);
        computeMidPoint(midPoint, event);
        mode = MODE_ZOOM;
      }
      pointerCoords = new float[4];
      pointerCoords[0]= event.getX(0);pointerCoords[1]= event.getX(1);
      pointerCoords[2]= event.getY(0);pointerCoords[3]= event.getY(1);
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_POINTER_UP:
      mode = MODE_NONE;
      pointerCoords = null;
      break;
    case MotionEvent.ACTION_MOVE:
      float density = getResources().getDisplayMetrics().density ;
      // A finger left down after a lift (mode none) neither pans nor zooms.
      if (mode == MODE_NONE) break;
      if (mode != MODE_DRAG) {
        if (mode == MODE_ZOOM ) {
          if (event.getPointerCount() <= 1) {
            // one finger after a double click: scale by vertical movement
            
              matrix.set(savedMatrix);
              // The scale is the current y over the double tap's y: moving from 400 to 600 gives
              // 1.5 about the tap point.
              float scale = (event.getY()/(startPoint.y));
              
              matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                matrix.invert(inverseMatrix);
              
            break;
          } else {
            //zoom mode
            float newDistance = spacing(event);
            // The pinch scale is the ratio of spacings, so 200 px to 300 px gives 1.5 about the
            // midpoint; below 10 dp spacing, the move falls through to panning.
            if (newDistance > 10f*density) {
              matrix.set(savedMatrix);
                float scale = (newDistance/( oldDistance ));
              
              matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                matrix.invert(inverseMatrix);
                break;
            }
          }
        }
      }
      // Reached in drag mode and by a pinch whose fingers are too close; the translation is the
      // offset of pointer 0 from startPoint.
      matrix.set(savedMatrix);
         float dx = event.getX() - (startPoint.x);
        
        
         float dy = event.getY() - (startPoint.y);
         System.out.println("$$$$$$  event.getX() "+ event.getX() +" $$$ event.getY() "+event.getY()+" $$$$ dx "+dx+" $$$$ dy "+dy+" start.x "+startPoint.x+ " start.y "+startPoint.y);
      matrix.postTranslate(dx, dy);
        matrix.invert(inverseMatrix);
      // Moving more than 20 dp from the down point cancels a pending double tap.
      if (Math.max(Math.abs(startPoint.x - event.getX()),
                Math.abs(startPoint.y- event.getY())) > density * 20)
        lastClickTime = 0;
      break;
    }
    invalidate();
    return true;
  }
  
}
