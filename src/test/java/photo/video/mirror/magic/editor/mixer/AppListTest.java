/*
 * Tests the other-apps features against a local AppListServer and a paused AsyncTask executor,
 * both set up fresh for each test. home and exitScreen build their activity with appListUrl set
 * before setup, then flush the executor and the main looper. The list download and the UI update
 * it posts have therefore happened before any assertion. Store launches are checked through
 * started, first with the market scheme and then, after browserOnly, with the web fallback.
 * Offline and no-server cases check that the grids stay without an adapter.
 */
package photo.video.mirror.magic.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import applist.AppListServer;

/** Home screen strip, rate menu, My Work button and exit screen, with the app-list server up. */
public class AppListTest extends AppTest {
    /**
     * These are the names the stub list serves. The home strip must show three of them and the
     * exit grid all four.
     */
    static final Set<String> OTHER_APPS = Set.of("Collage Maker", "Photo Frames", "Video Mixer", "Sticker Studio");
    AppListServer appList;
    /**
     * runAll runs every AsyncTask queued here, which includes each screen's list download.
     */
    PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startServer() throws Exception {
        appList = AppListServer.start(Paths.get("stubs/applist/apps.json"));
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopServer() {
        appList.stop();
    }

    /**
     * Setting appListUrl on the unstarted activity makes the download started during setup use the
     * given URL. The tests pass an empty string where the list does not matter.
     */
    private MainActivity home(String url) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().appListUrl = url;
        MainActivity main = controller.setup().get();
        // runAll executes the download task, and idle(0) runs the main-thread work it posted, such
        // as filling the grid.
        background.runAll();
        idle(0);
        return main;
    }

    private ExitActivity exitScreen(String url) {
        ActivityController<ExitActivity> controller = Robolectric.buildActivity(ExitActivity.class);
        controller.get().appListUrl = url;
        ExitActivity exit = controller.setup().get();
        background.runAll();
        idle(0);
        return exit;
    }

    /**
     * Renders each adapter row and reads its name view. Strip rows use bottom_name and exit-grid
     * rows use txtname, so either is accepted. The Set drops duplicate names, which lets callers
     * compare its size with the adapter count to detect repeats.
     */
    private static Set<String> names(GridView grid) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            TextView name = row.findViewById(R.id.bottom_name) != null ? row.findViewById(R.id.bottom_name) : row.findViewById(R.id.txtname);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** No store app answers, only a browser. */
    private static void browserOnly(String webPage) {
        // Registers a resolver only for the exact web page intent and turns on activity checking.
        // startActivity with the market Uri then throws ActivityNotFoundException, and the
        // listener retries with the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test(timeout = 60000)
    public void homeStripShowsThreeOtherAppsAndOpensTheirStorePage() throws Exception {
        MainActivity main = home(appList.url());
        GridView strip = main.findViewById(R.id.bottom_gridview);
        assertEquals(View.VISIBLE, main.findViewById(R.id.link_layout).getVisibility());
        // From a four-app list the strip must show exactly three entries, all distinct and all
        // from OTHER_APPS.
        assertEquals(3, strip.getAdapter().getCount());
        Set<String> shown = names(strip);
        assertEquals(3, shown.size());
        assertTrue(OTHER_APPS.containsAll(shown));
        ImageView icon = strip.getAdapter().getView(0, null, strip).findViewById(R.id.bottom_icon);
        // Icons arrive asynchronously, so this polls up to 50 times at 100 ms, about five seconds
        // in total. Each pass idles the looper so a posted drawable gets set.
        for (int i = 0; i < 50 && icon.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertNotNull(icon.getDrawable());
        String pkg = ((photo.video.mirror.magic.editor.mixer.utils.PhotoLibrary) strip.getAdapter().getItem(1)).getFolderName();
        // Item 1 is clicked twice: first while any handler may answer, then after browserOnly
        // makes the market intent unresolvable.
        strip.performItemClick(null, 1, 1);
        assertEquals("market://details?id=" + pkg, started(main).getData().toString());
        browserOnly("http://play.google.com/store/apps/details?id=" + pkg);
        strip.performItemClick(null, 1, 1);
        assertEquals("http://play.google.com/store/apps/details?id=" + pkg, started(main).getData().toString());
        // A list of fewer than three other apps is shown whole.
        appList.stop();
        // A new server serves a two-entry file with empty icons. Both names must then appear, so a
        // list shorter than three is neither padded nor trimmed.
        Path twoApps = Files.createTempFile("apps", ".json");
        Files.write(twoApps, ("{\"data\":[{\"AppName\":\"Collage Maker\",\"PkgName\":\"example.apps.collage.maker\",\"AppIcon\":\"\"},"
                + "{\"AppName\":\"Video Mixer\",\"PkgName\":\"example.apps.video.mixer\",\"AppIcon\":\"\"}]}").getBytes());
        appList = AppListServer.start(twoApps);
        assertEquals(Set.of("Collage Maker", "Video Mixer"), names(home(appList.url()).findViewById(R.id.bottom_gridview)));
    }

    @Test
    public void rateMenuOpensThisAppsStorePage() {
        // An empty URL is enough here, because the rate item uses the app's own package name
        // rather than the list.
        MainActivity main = home("");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rate));
        assertEquals("market://details?id=" + main.getPackageName(), started(main).getData().toString());
        browserOnly("http://play.google.com/store/apps/details?id=" + main.getPackageName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rate));
        assertEquals("http://play.google.com/store/apps/details?id=" + main.getPackageName(), started(main).getData().toString());
    }

    @Test
    public void myWorkButtonOpensMyWork() {
        MainActivity main = home("");
        main.findViewById(R.id.img_editor).performClick();
        assertEquals(Activity_MyWork.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void backOnHomeOpensExitScreenListingEveryOtherApp() {
        MainActivity main = home("");
        // Back must start ExitActivity and finish the home screen. The exit screen is then built
        // separately with the live URL, because Robolectric does not launch started activities.
        main.onBackPressed();
        assertEquals(ExitActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        ExitActivity exit = exitScreen(appList.url());
        GridView grid = exit.findViewById(R.id.gvAppList);
        // Unlike the strip, the exit grid lists all four apps with no repeats, which is checked by
        // equal sets and by equal count.
        assertEquals(OTHER_APPS, names(grid));
        assertEquals(OTHER_APPS.size(), grid.getAdapter().getCount());
        String pkg = ((photo.video.mirror.magic.editor.mixer.utils.PhotoLibrary) grid.getAdapter().getItem(0)).getFolderName();
        grid.performItemClick(null, 0, 0);
        assertEquals("market://details?id=" + pkg, started(exit).getData().toString());
        // btnNo must return to MainActivity and finish the exit screen.
        exit.findViewById(R.id.btnNo).performClick();
        assertEquals(MainActivity.class.getName(), started(exit).getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void offlineExitScreenHidesBannerAndAlerts() {
        // With a null active network the app sees no connection. The banner is then GONE, an alert
        // is shown and dismissed by its positive button, and the grid never gets an adapter.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ExitActivity exit = exitScreen(appList.url());
        assertEquals(View.GONE, exit.findViewById(R.id.google_ad_banner).getVisibility());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(alert.isShowing());
        assertNull(((GridView) exit.findViewById(R.id.gvAppList)).getAdapter());
    }

    @Test
    public void noServerAnswerLeavesBothScreensWithoutAList() {
        // The URL is taken before the server stops, so requests go to a port with nothing
        // listening. Both screens must then stay without a list, with the strip's layout GONE.
        String url = appList.url();
        appList.stop();
        MainActivity main = home(url);
        assertEquals(View.GONE, main.findViewById(R.id.link_layout).getVisibility());
        ExitActivity exit = exitScreen(url);
        assertNull(((GridView) exit.findViewById(R.id.gvAppList)).getAdapter());
    }
}
