/*
 * Eases a ScaleImageView's image toward the translation clampX, clampY. Each run refreshes
 * currentScale, offsetX and offsetY from imageMatrix, moves 30% of the remaining gap and reposts
 * itself after 25 ms. Once both gaps are under 5 px it clears clampPending, cancels checkRunnable
 * and snaps to the exact position.
 */
package photo.video.mirror.magic.editor.mixer.utils;

import android.graphics.Matrix;

class ImagePositionTask implements Runnable {
    final ScaleImageView view;

    ImagePositionTask(ScaleImageView imageView){

        view = imageView;


    }
    public void run (){
        // The gap test uses the offsets left by the previous run, read before this run updates
        // them.
        if(Math.abs(view.clampX - view.offsetX)>=5F || Math.abs(view.clampY -view.offsetY)>=5F) {

            view.clampPending =true;

            float values[] = new float[9];
            view.imageMatrix.getValues(values);

            view.currentScale =values[Matrix.MSCALE_X];
            view.offsetX= values[Matrix.MTRANS_X];
            view.offsetY=values[Matrix.MTRANS_Y];
            // With clampX 100 and offsetX 0 this moves 30 px; the next run sees a gap of 70 and
            // moves 21.
            view.imageMatrix.postTranslate((view.clampX-view.offsetX) * .3F, (view.clampY-view.offsetY) * .3F);
            view.handler.postDelayed(this, 25L);


        }
        else {
            view.clampPending=false;
            view.handler.removeCallbacks(view.checkRunnable);

            float  values[] = new float[9];
            view.imageMatrix.getValues(values);

            view.currentScale =values[Matrix.MSCALE_X];
            view.offsetX= values[Matrix.MTRANS_X];
            view.offsetY=values[Matrix.MTRANS_Y];
            view.imageMatrix.postTranslate(view.clampX-view.offsetX, view.clampY-view.offsetY);



        }

        view.invalidate();
        System.out.println("Entered mUpdateImagePositionTask");
    }
}
