/*
 * Passes the auto-erase threshold from a seek bar to the eraser view, acting only on progress
 * changes.
 */
package photo.video.mirror.magic.editor.mixer;

import android.widget.SeekBar;

class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final PhotoEditActivity activity;

    ThresholdSeekListener(PhotoEditActivity photoEditActivity) {
        activity = photoEditActivity;
    }
@Override
public void onStopTrackingTouch(SeekBar seekBar) {

                                                            
    }

@Override
public void onStartTrackingTouch(SeekBar seekBar) {

                                                            
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
    		boolean fromUser) {

          
              // Stored in threshold unchanged; fromUser is ignored, so changes made from code
              // apply too.
              activity.threshold = progress;
              // The raw progress goes to sethresoldSize unscaled, so a bar at 0 gives threshold 0
              // and its maximum gives the largest threshold; each value is also printed to
              // standard output.
              activity.erase_src.sethresoldSize(activity.threshold);
            System.out.println(".....333......."+progress);
                                            
                                                            
    }
}
