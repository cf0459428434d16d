package photo.video.mirror.magic.editor.mixer;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Gives the layout a fixed width and height on its first pre-draw pass.
 */
class ResizeOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final PhotoEditActivity activity;
private final RelativeLayout layout;
private final int width;
private final int height;
    ResizeOnPreDrawListener(PhotoEditActivity photoEditActivity, RelativeLayout layout2, int wid, int hght) {
        activity = photoEditActivity;
        layout = layout2;
        width = wid;
        height =hght;
    }
@Override
public boolean onPreDraw() {
        // the layout has been measured here; run only once
          layout.getViewTreeObserver().removeOnPreDrawListener(this);
          int finalHeight = layout.getMeasuredHeight();
          int finalWidth = layout.getMeasuredWidth();
          // Replaces the measured size with the width and height given to the constructor.
          layout.getLayoutParams().width = width;
          layout.getLayoutParams().height = height;
          
          // resize the layout
          layout.requestLayout();
          // Returning true lets the current frame go on drawing.
          return true;
}
}
