/*
 * One integer resource identifier constant for the previous-elevation entry.
 */
package android.support.v7.d;

public final class d
{
    public static final int item_touch_helper_previous_elevation = 2131296256;
    
    public d()
    {
    }
}
