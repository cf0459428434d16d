/*
 * Drives the app headlessly under Robolectric, from its launcher activity to the last screen
 * reached, and serves the app list from a local stub file. Each loop pass idles the main looper,
 * saves a screenshot and advances the clock 11 seconds. It then takes the next started intent that
 * names a component and builds that activity with the same intent. Background AsyncTasks run on a
 * paused executor that is flushed after each new screen, so list downloads finish before the next
 * snapshot. The loop ends when a screen starts nothing with a component, and the server is stopped
 * afterwards.
 */
package photo.video.mirror.magic.editor.mixer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import applist.AppListServer;

/**
 * The start: Robolectric as the host. Starts the manifest's launcher activity as Android would,
 * answers the storage permission request with Allow, lets the delays pass, follows each activity
 * that is started and writes a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppListServer appList = AppListServer.start(Paths.get("stubs/applist/apps.json"));
        PausedExecutorService background = new PausedExecutorService();
        // Routes AsyncTask work to the paused executor, so it runs only when runAll is called and
        // its timing is deterministic.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Activity activity = Robolectric.buildActivity(Activity_Splash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Reads the permissions the splash screen asked for and grants them to the application. It
        // then feeds back a result array of zeros, which equals PERMISSION_GRANTED for each entry,
        // under request code 102.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(activity.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(102, asked, new int[asked.length]);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            screenshot(activity);
            // Advancing the clock, rather than only idling, fires any runnable posted with a delay
            // of up to 11 seconds before the next screen is looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component, such as store page views, are skipped because there is
            // no class to build from them.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            // The list URL is set on the unstarted activity, so the lifecycle that setup runs
            // already sees the local server.
            if (controller.get() instanceof MainActivity) {
                ((MainActivity) controller.get()).appListUrl = appList.url();
            }
            activity = controller.setup().get();
            // Flushes the background tasks started during creation. The 2 simulated seconds and
            // one real second then let their posted results, and any work on real threads, land
            // before the next screenshot.
            background.runAll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Thread.sleep(1000);
        }
        appList.stop();
        System.out.println("Screen reached: " + activity.getClass().getSimpleName());
    }

    private static void screenshot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps the bitmap valid when the decor view has not been laid out and
        // reports zero size, since createBitmap rejects zero dimensions.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // There is one file per activity class name, so revisiting a screen overwrites its earlier
        // image.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> target/screens/" + activity.getClass().getSimpleName() + ".png");
    }
}
