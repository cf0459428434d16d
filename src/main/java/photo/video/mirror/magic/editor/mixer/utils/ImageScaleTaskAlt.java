/*
 * Steps a ScaleImageView's zoom toward animTarget about the pivot point. While target and
 * currentScale differ by more than 5%, it multiplies both currentScale and imageMatrix by a
 * partial step and schedules scaleRunnable 15 ms later. Otherwise, or when a step is undone, it
 * applies the remaining ratio in one postScale, sets currentScale to animTarget, clears
 * clampPending and calls checkImageConstraints.
 */
package photo.video.mirror.magic.editor.mixer.utils;

class ImageScaleTaskAlt implements Runnable {
    final ScaleImageView view;

    ImageScaleTaskAlt(ScaleImageView imageView) {

        view = imageView;



    }

    public  void run () {

        float animScale = view.animTarget / view.currentScale;

        if(Math.abs(animScale - 1F)>0.05) {
           view.clampPending = true;

            if(view.animTarget > view.currentScale) {

                // Each step grows by one fifth of the remaining excess; for example, scale 2
                // toward target 4 gives a step of 1.2 and a scale of 2.4.
                view.animStep = (animScale - 1F) * 0.2F + 1F;
                view.currentScale =view.currentScale* view.animStep;

                // If a step overshoots, it is undone, and animStep of 1 sends the next check to
                // the finishing branch.
                if(view.currentScale > view.animTarget) {
                   view.currentScale =view.currentScale/ view.animStep;
                    view.animStep = 1F;

                }
            }
            else {

                // Each step shrinks by half the remaining shortfall; for example, scale 4 toward
                // target 2 gives a step of 0.75 and a scale of 3.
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
                view.imageMatrix.postScale(view.animTarget/view.currentScale , view.animTarget/view.currentScale, view.pivotX, view.pivotY);
                view.currentScale = view.animTarget;
                view.handler.removeCallbacks(view.scaleRunnable);

                view.invalidate();
                // Runs after the scale is final, so constraints are checked against the target
                // scale.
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
