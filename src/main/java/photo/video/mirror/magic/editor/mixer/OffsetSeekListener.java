/*
 * Sets how far the eraser's touch offset reaches from a seek bar, acting only on progress changes.
 */
package photo.video.mirror.magic.editor.mixer;

import android.widget.SeekBar;

class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final PhotoEditActivity activity;

    OffsetSeekListener(PhotoEditActivity photoEditActivity) {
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

              // Progress is shifted by 50 so the offset never drops below 50; progress 0 gives 50
              // and progress 100 gives 150, and each value is also printed to standard output.
              activity.offsetDistance = progress+50;
              activity.erase_src.setOffsetDistanceSize(activity.offsetDistance);
            System.out.println(".....333......."+progress);
                                            
                                                            
    }
}
