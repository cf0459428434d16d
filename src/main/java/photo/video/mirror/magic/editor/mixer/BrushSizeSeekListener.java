/*
 * Drives the eraser's brush size from a seek bar, acting only on progress changes and ignoring
 * touch start and stop.
 */
package photo.video.mirror.magic.editor.mixer;

import android.widget.SeekBar;

/**
 * Copies seek-bar progress into activity.brushSize and uses it as the brush size.
 */
class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final PhotoEditActivity activity;

    BrushSizeSeekListener(PhotoEditActivity photoEditActivity) {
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

              // Runs for user drags and for progress set in code alike, since fromUser is not
              // checked; raw progress such as 25 becomes brush size 25 with no offset or scaling.
              activity.brushSize = progress;
              activity.erase_src.setBrushSize(activity.brushSize);
              
            // Logs each value to standard output.
            System.out.println(".....333......."+progress);
                                            
                                                            
    }
}
