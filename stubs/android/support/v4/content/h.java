package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's context helper (shortened name h).
 */
public class h {

    /** Permission check: PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
