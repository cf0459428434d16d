/*
 * Robolectric tests of Activity_Splash's storage-permission flow, calling
 * onRequestPermissionsResult directly with request code 102 and -1 (PERMISSION_DENIED) for both
 * permissions. With both permissions granted, home opens once, 3 s later, since the InterstitialAd
 * stub reports no fill. A refusal with rationale shows a dialog that asks again or closes, and a
 * refusal without rationale shows a settings toast instead.
 */
package photo.video.mirror.magic.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends AppTest {
    static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    @Test
    public void grantedStorageOpensHomeOnceThreeSecondsAfterNoFill() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // 2900 ms, then 200 more, brackets the 3 s delay: nothing has started at 2.9 s, and
        // MainActivity has started by 3.1 s.
        idle(2900);
        assertNull(started(splash));
        idle(200);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Another 10 s must start nothing more, so home is opened exactly once.
        idle(10000);
        assertNull(started(splash));
    }

    @Test
    public void refusedWithRationaleAsksAgainOrCloses() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        splash.onRequestPermissionsResult(102, STORAGE, new int[]{-1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Storage Permission required for this app", shadowOf(dialog).getMessage().toString());
        // Blanking the recorded request lets the next assertion prove that the positive button
        // made a new request, not the one from setup.
        shadowOf(splash).getLastRequestedPermission().requestedPermissions[0] = null;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(STORAGE[0], shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        splash.onRequestPermissionsResult(102, STORAGE, new int[]{-1, -1});
        // On a second refusal, the negative button must finish the splash.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedForGoodShowsSettingsToast() {
        Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
        // Rationale is left false here, as Robolectric answers by default, so the toast shows and
        // no dialog is built.
        splash.onRequestPermissionsResult(102, STORAGE, new int[]{-1, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
