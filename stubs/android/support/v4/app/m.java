package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's activity helper (shortened name m): runtime permissions.
 */
public class m {

    /** Asks the user for the permissions; the answer comes to onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** True when a refused permission should be explained before asking again. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
