/*
 * Sets a layout to a fixed width and height just before it is drawn, then removes itself so the
 * resize runs once.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class ResizeOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final PhotoEditActivity activity;
private final RelativeLayout layout;
private final int width;
private final int height;
    ResizeOnPreDrawListener(PhotoEditActivity photoEditActivity, RelativeLayout layout, int width, int height) {
        activity = photoEditActivity;
        this.layout = layout;
        this.width = width;
        this.height = height;
    }
@Override
public boolean onPreDraw() {
        // the layout has been measured here; run only once
          layout.getViewTreeObserver().removeOnPreDrawListener(this);
          layout.getLayoutParams().width = width;
          layout.getLayoutParams().height = height;
          
          // resize the layout
          layout.requestLayout();
          return true;
}
}
