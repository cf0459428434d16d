/*
 * Applies each pinch step to a FreeCropView's scale, keeps the scale in range and redraws the
 * view.
 */
package photo.video.mirror.magic.editor.mixer.utils;

import android.view.ScaleGestureDetector;

class  CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final FreeCropView cropView;

    CropScaleListener(FreeCropView view){

        super();
        cropView = view;


    }

    public boolean onScale(ScaleGestureDetector detector){

        cropView.scale = cropView.scale * detector.getScaleFactor();

        // The range is 0.1 to 5, so a scale of 4.8 times a factor of 1.1 clamps to 5.
        cropView.scale = Math.max(0.1F, Math.min(cropView.scale, 5F));
        cropView.invalidate();


        return true;
    }

}
