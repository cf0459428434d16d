/*
 * One integer resource identifier constant for the drag-scroll-per-frame limit.
 */
package android.support.v7.d;

public final class c
{
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165187;
    
    public c()
    {
    }
}
