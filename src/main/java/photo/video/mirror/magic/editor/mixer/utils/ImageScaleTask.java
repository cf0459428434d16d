/*
 * Animates a ScaleImageView's zoom from currentScale to animTarget around pivotX, pivotY. Each run
 * scales imageMatrix by a step that covers a fraction of the remaining ratio and reposts the
 * view's scaleRunnable after 15 ms, with clampPending set. When the ratio is within 5% of 1, it
 * snaps the matrix and currentScale to the target, clears clampPending and calls
 * checkImageConstraints.
 */
package photo.video.mirror.magic.editor.mixer.utils;

class ImageScaleTask implements Runnable {
    final ScaleImageView view;

    ImageScaleTask(ScaleImageView imageView) {

        view = imageView;



    }

    public  void run () {

        // The ratio still to go, recomputed each run from currentScale, which is kept in step with
        // the matrix.
        float animScale = view.animTarget / view.currentScale;

        if(Math.abs(animScale - 1F)>0.05) {
           view.clampPending = true;

            if(view.animTarget > view.currentScale) {

                // Zooming in covers 20% of the ratio's excess: from scale 1 to target 3 the step
                // is 1.4, then about 1.23 from 1.4.
                view.animStep = (animScale - 1F) * 0.2F + 1F;
                view.currentScale =view.currentScale* view.animStep;

                // An overshoot is undone, and animStep is set to 1 so the finishing branch snaps
                // to the target.
                if(view.currentScale > view.animTarget) {
                   view.currentScale =view.currentScale/ view.animStep;
                    view.animStep = 1F;

                }
            }
            else {

                // Zooming out covers half the shortfall: from 3 to 1 the step is about 0.67, then
                // 0.75 from 2.
                view.animStep = 1F - (1F - animScale) * 0.5F;
                view.currentScale = view.currentScale*view.animStep;

                if(view.currentScale < view.animTarget) {
                    view.currentScale = view.currentScale/ view.animStep;
                    view.animStep =1F;

                }

            }



            if(view.animStep!=1F) {

                view.imageMatrix.postScale(view.animStep, view.animStep,view.pivotX, view.pivotY);

                view.handler.postDelayed(view.scaleRunnable, 15L);


                view.invalidate();


            }else{

                view.clampPending = false;
                view.animStep = 1F;
                // Scales by whatever ratio remains, so the matrix lands exactly on animTarget.
                view.imageMatrix.postScale(view.animTarget/view.currentScale , view.animTarget/view.currentScale, view.pivotX, view.pivotY);
                view.currentScale = view.animTarget;
                view.handler.removeCallbacks(view.scaleRunnable);

                view.invalidate();
                view.checkImageConstraints();
            }
        }else{

            view.clampPending = false;
            view.animStep = 1F;
            view.imageMatrix.postScale(view.animTarget/view.currentScale, view.animTarget/view.currentScale, view.pivotX, view.pivotY);
            view.currentScale = view.animTarget;
           view.handler.removeCallbacks(view.scaleRunnable);

            view.invalidate();
           view.checkImageConstraints();

        }

        System.out.println("Entered mUpdateImageScale");


    }

}
