/*
 * Starts a zoom animation on a ScaleImageView at a double tap. It records the tap as the pivot,
 * picks maxScale or minScale as the target, stores the ratio still needed, and queues the view's
 * scaleRunnable on its handler.
 */
package photo.video.mirror.magic.editor.mixer.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ScaleImageView view;

    DoubleTapListener(ScaleImageView imageView){

        view= imageView;


    }
    public boolean onDoubleTap(MotionEvent event)
    {
        if (!view.clampPending)

        {
            view.animStep = 1.0F;

            view.clampPending = true;
            view.pivotX = event.getX();
            view.pivotY = event.getY();

            // The view zooms in unless its scale is already within 0.1 of maxScale; with maxScale
            // 3, scale 1 targets 3 and scale 2.95 targets minScale.
            if (Math.abs(view.currentScale - view.maxScale) > 0.1D)
                view.animTarget = view.maxScale;
            else {
                view.animTarget = view.minScale;
            }

            view.animScale = (view.animTarget / view.currentScale);


            view.handler.removeCallbacks(view.scaleRunnable);
            view.handler.post(view.scaleRunnable);
            System.out.println("Entered MyGestureDetector");
        }



        return true;
    }

    public boolean onDown(MotionEvent event)
    {

        return false;
    }
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY)
    {

        return super.onFling(event1, event2, velocityX, velocityY);
    }



}
