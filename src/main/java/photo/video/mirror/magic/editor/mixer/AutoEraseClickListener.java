/*
 * Puts the photo editor into auto-erase mode on a tap by moving the highlight to the auto-erase
 * tool, turning off the static zoom and erase flags, and swapping the brush-size panel for the
 * threshold panel.
 */
package photo.video.mirror.magic.editor.mixer;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

class AutoEraseClickListener implements View.OnClickListener {
    private final PhotoEditActivity activity;

    AutoEraseClickListener(PhotoEditActivity photoEditActivity) {
        activity = photoEditActivity;
    }
@Override
public void onClick(View v) {

                // ll_selected is null until a tool has been picked, so the old highlight is only
                // cleared when one exists.
                if(activity.ll_selected!=null)
			activity.ll_selected.setBackgroundColor(Color.parseColor("#00ffffff"));
		activity.ll_selected = (LinearLayout)activity.findViewById(R.id.l_auto_erase);
        	activity.ll_selected.setBackgroundColor(Color.parseColor("#90ffffff"));
                
                // The flags are static, so every PhotoEditActivity sees them; only zoom and erase
                // are pushed into erase_src below.
                PhotoEditActivity.zoomEnabled = false;
                PhotoEditActivity.eraseEnabled = false;
                PhotoEditActivity.autoEraseEnabled =true;
                activity.erase_src.setbooleanflag_zoom(PhotoEditActivity.zoomEnabled);
                activity.erase_src.setbooleanflag_erase(PhotoEditActivity.eraseEnabled);
                activity.erase_src.redrawCrosshair();
                activity.Seekbar_layout.setVisibility(View.INVISIBLE);
                activity.Threshold_layout.setVisibility(View.VISIBLE);
                
                
}
}
