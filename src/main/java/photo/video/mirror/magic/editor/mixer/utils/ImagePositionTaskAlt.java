/*
 * Pans a ScaleImageView's image toward clampX, clampY in steps. While either gap is at least 5 px
 * it sets clampPending, re-reads scale and offsets from imageMatrix, translates by 0.3 of the gap
 * and runs again 25 ms later. Within 5 px it clears clampPending, removes the view's checkRunnable
 * from the handler and translates the rest of the way in one step.
 */
package photo.video.mirror.magic.editor.mixer.utils;

import android.graphics.Matrix;

class ImagePositionTaskAlt implements Runnable {
    final ScaleImageView view;

    ImagePositionTaskAlt(ScaleImageView imageView){

        view = imageView;


    }
    public void run (){

        if(Math.abs(this.view.clampX - this.view.offsetX)>=5F || Math.abs(this.view.clampY - this.view.offsetY)>=5F) {

            this.view.clampPending =true;

            float values[] = new float[9];
            this.view.imageMatrix.getValues(values);
            this.view.currentScale =values[Matrix.MSCALE_X];
            this.view.offsetX= values[Matrix.MTRANS_X];
            this.view.offsetY=values[Matrix.MTRANS_Y];
            this.view.imageMatrix.postTranslate((this.view.clampX-this.view.offsetX) * 0.3F, (this.view.clampY-this.view.offsetY) * 0.3F);
            this.view.handler.postDelayed(this, 25L);



        }
        else {

            this.view.clampPending=false;
            this.view.handler.removeCallbacks(this.view.checkRunnable);

            float  values[] = new float[9];
            this.view.imageMatrix.getValues(values);
            this.view.currentScale =values[Matrix.MSCALE_X];
            this.view.offsetX= values[Matrix.MTRANS_X];
            this.view.offsetY=values[Matrix.MTRANS_Y];
            // The final translate covers the whole remaining gap, so the image ends exactly at the
            // clamp position.
            this.view.imageMatrix.postTranslate(this.view.clampX-this.view.offsetX, this.view.clampY-this.view.offsetY);

        }
        this.view.invalidate();
        System.out.println("Entered mUpdateImagePositionTask");
    }
}
