/*
 * Integer attribute identifiers as constants: layoutManager, reverseLayout, spanCount and
 * stackFromEnd.
 */
package android.support.v7.d;

public final class b
{
    public static final int layoutManager = 2130771979;
    public static final int reverseLayout = 2130771981;
    public static final int spanCount = 2130771980;
    public static final int stackFromEnd = 2130771982;
    
    public b()
    {
    }
}
