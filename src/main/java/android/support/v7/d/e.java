/*
 * An attribute-identifier array and its index constants; indexes 1 to 4 hold the same values b
 * declares, e.g. RecyclerView_spanCount 2 reaches b.spanCount.
 */
package android.support.v7.d;

public final class e
{
    public static final int[] RecyclerView = { 16842948, 2130771979, 2130771980, 2130771981, 2130771982 };
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    
    public e()
    {
    }
}
