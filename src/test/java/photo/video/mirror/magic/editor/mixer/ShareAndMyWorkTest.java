/*
 * Robolectric tests that follow a saved creation through the share screen (Activity_Share), the My
 * Work grid (Activity_MyWork) and the viewer (Activity_MyWorkView), using PNG files written into
 * the external save folder. savePng writes each test image with a fixed modification time, so the
 * grid's date labels can be checked exactly. installApp registers the Facebook and Instagram
 * packages so their direct share buttons can be tested. assertSharesEverywhere holds the share
 * checks used by both the share screen and the viewer tests. The My Work test walks the user's
 * path: home, then My Work, then the viewer, then back to My Work, which is paused and resumed so
 * it reads the folder again.
 */
package photo.video.mirror.magic.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareAndMyWorkTest extends AppTest {
    static final String FACEBOOK = "com.facebook.katana";
    static final String INSTAGRAM = "com.instagram.android";

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds the path as the external storage root, then account_name, then Folder_name; it is
     * rebuilt on every call, so each test sees the current Environment.
     */
    private File folder() {
        return new File(Environment.getExternalStorageDirectory() + "/" + app.getString(R.string.account_name) + "/" + app.getString(R.string.Folder_name));
    }

    /** A saved creation as the editor writes it: a PNG in the save folder, modified at the given local time. */
    private File savePng(String name, int color, int day, int hour, int minute) throws Exception {
        // mkdirs creates the folder on first use; when the folder already exists it just returns
        // false.
        folder().mkdirs();
        File file = new File(folder(), name);
        // 60x40 pixels, so the centre pixel that the tests sample is (30, 20).
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Calendar time = Calendar.getInstance();
        time.set(2024, Calendar.MARCH, day, hour, minute, 0);
        // Calendar.getInstance keeps the current milliseconds and set() does not clear them;
        // dividing by 1000 and multiplying back makes the time whole seconds, for example 5 March
        // at 14:07:00.000.
        file.setLastModified(time.getTimeInMillis() / 1000 * 1000);
        return file;
    }

    /** Installs an app with a launcher activity, as the store would. */
    private void installApp(String packageName) {
        // A PackageInfo alone gives no activity, so a MAIN/LAUNCHER activity named after the
        // package is also added.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Waits (bounded) for the image loader's threads to show a picture of the given colour. */
    private static void assertShows(int color, ImageView view) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart (about 5 s), calling idle(0) between sleeps; on
        // timeout the cast below fails, with a NullPointerException when there is no drawable or a
        // ClassCastException when the drawable is of another kind.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            idle(0);
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(color, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Share button, WhatsApp, Facebook and Instagram (both installed), as on the share screen and the viewer. */
    private void assertSharesEverywhere(Activity screen, File saved, int color) {
        // The share text must match exactly: the app name, a fixed phrase and the store link built
        // from this package's id.
        String text = app.getString(R.string.app_name) + " Create By Example Apps Studio : https://play.google.com/store/apps/details?id=" + app.getPackageName();
        screen.findViewById(R.id.ic_share).performClick();
        Intent chooser = next(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(saved, new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));

        // WhatsApp is never installed, yet its intent is still recorded, because Robolectric only
        // rejects unresolvable activities after checkActivities(true), as in
        // missingAppsGiveToastsOnBothScreens.
        installApp(FACEBOOK);
        installApp(INSTAGRAM);
        int[] buttons = {R.id.ic_what, R.id.ic_face, R.id.ic_insta};
        String[] packages = {"com.whatsapp", FACEBOOK, INSTAGRAM};
        for (int i = 0; i < 3; i++) {
            screen.findViewById(buttons[i]).performClick();
            send = next(screen);
            assertEquals(packages[i], send.getPackage());
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
            Uri stored = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("media", stored.getAuthority());
            // A "media" authority means the direct buttons share a MediaStore entry instead of the
            // file; the test takes the row id from the last segment as position plus one (id 1 is
            // rows.get(0)) and reads the copy's path from _data.
            String copy = mediaStore.rows.get(Integer.parseInt(stored.getLastPathSegment()) - 1).getAsString("_data");
            int pixel = BitmapFactory.decodeFile(copy).getPixel(30, 20);
            // The summed RGB difference of the copy's centre pixel must stay under 8, so small
            // colour drift in the copy passes, but a wrong image does not.
            assertTrue(Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color)) + Math.abs(Color.blue(pixel) - Color.blue(color)) < 8);
        }
    }

    @Test
    public void shareScreenShowsTheSavedImageAndSharesIt() throws Exception {
        File saved = savePng("20240305_140700.png", Color.RED, 5, 14, 7);
        Intent open = new Intent(app, Activity_Share.class).putExtra("pathimage", saved.getPath());
        Activity_Share share = Robolectric.buildActivity(Activity_Share.class, open).setup().get();
        // Read straight after setup, with no polling, unlike the viewer's image, which assertShows
        // waits for.
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_framed_image)).getDrawable()).getBitmap();
        assertEquals(Color.RED, shown.getPixel(30, 20));
        assertSharesEverywhere(share, saved, Color.RED);
    }

    @Test
    public void myWorkFromHomeListsCreationsOpensOneAndForgetsItOnceDeleted() throws Exception {
        File first = savePng("a.png", Color.GREEN, 5, 14, 7);
        File second = savePng("b.png", Color.BLUE, 6, 9, 15);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The img_editor button on home must open My Work; that intent is then used to build it.
        home.findViewById(R.id.img_editor).performClick();
        Intent opened = next(home);
        assertEquals(Activity_MyWork.class.getName(), opened.getComponent().getClassName());

        ActivityController<Activity_MyWork> controller = Robolectric.buildActivity(Activity_MyWork.class, opened).setup();
        Activity_MyWork myWork = controller.get();
        // idle(0) runs before the grid is read.
        idle(0);
        GridView grid = myWork.findViewById(R.id.mywork_gridView);
        assertEquals(View.GONE, myWork.findViewById(R.id.mywork_noimage).getVisibility());
        assertEquals(2, grid.getCount());
        // The grid's order isn't fixed, so the child labelled "Mar 05 02:07 PM" (a.png, green)
        // gives index; the other child must be b.png, whose 09:15 on 6 March reads "Mar 06 09:15
        // AM". The labels use 12-hour time, so 14:07 becomes 02:07 PM.
        int index = ((TextView) grid.getChildAt(0).findViewById(R.id.text)).getText().toString().equals("Mar 05 02:07 PM") ? 0 : 1;
        assertEquals("Mar 06 09:15 AM", ((TextView) grid.getChildAt(1 - index).findViewById(R.id.text)).getText().toString());
        assertShows(Color.GREEN, grid.getChildAt(index).findViewById(R.id.mywork_grid_image));

        // Position and id are both the index, and the viewer must receive a.png's absolute path as
        // imgPath.
        grid.performItemClick(grid.getChildAt(index), index, index);
        Intent view = next(myWork);
        assertEquals(Activity_MyWorkView.class.getName(), view.getComponent().getClassName());
        assertEquals(first.getAbsolutePath(), view.getStringExtra("imgPath"));

        // My Work is paused while the viewer deletes a.png and resumed afterwards; the test
        // expects the grid to drop to one item, b.png, on that resume.
        controller.pause();
        Activity_MyWorkView viewer = Robolectric.buildActivity(Activity_MyWorkView.class, view).setup().get();
        viewer.findViewById(R.id.ic_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        controller.resume();
        idle(0);
        assertEquals(1, grid.getCount());
        assertEquals("Mar 06 09:15 AM", ((TextView) grid.getChildAt(0).findViewById(R.id.text)).getText().toString());

        // The arrow button must finish My Work.
        myWork.findViewById(R.id.arrow).performClick();
        assertTrue(myWork.isFinishing());
    }

    @Test
    public void viewerShowsTheCreationSharesItAndDeletesOnlyWhenConfirmed() throws Exception {
        File saved = savePng("20240305_140700.png", Color.BLUE, 5, 14, 7);
        Intent open = new Intent(app, Activity_MyWorkView.class).putExtra("imgPath", saved.getAbsolutePath());
        Activity_MyWorkView viewer = Robolectric.buildActivity(Activity_MyWorkView.class, open).setup().get();
        // iv_Gif1 is filled asynchronously, hence assertShows.
        assertShows(Color.BLUE, viewer.findViewById(R.id.iv_Gif1));
        assertSharesEverywhere(viewer, saved, Color.BLUE);

        // Cancelling with the negative button must keep the file and leave the viewer open.
        viewer.findViewById(R.id.ic_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to delete this creation?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(saved.exists());
        assertFalse(viewer.isFinishing());

        // Confirming with the positive button deletes the file, shows the toast and finishes the
        // viewer.
        viewer.findViewById(R.id.ic_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(saved.exists());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void myWorkListsPngInAnyLetterCaseElseShowsTheNoImageText() throws Exception {
        // No folder and no extras: the "no image" text shows and the grid is hidden.
        ActivityController<Activity_MyWork> controller = Robolectric.buildActivity(Activity_MyWork.class).setup();
        Activity_MyWork myWork = controller.get();
        assertEquals(View.VISIBLE, myWork.findViewById(R.id.mywork_noimage).getVisibility());
        assertEquals(View.GONE, myWork.findViewById(R.id.mywork_gridView).getVisibility());

        // A .txt, a .jpg and a name that only contains ".png" inside it must all still count as no
        // creations.
        folder().mkdirs();
        new File(folder(), "note.txt").createNewFile();
        new File(folder(), "photo.jpg").createNewFile();
        new File(folder(), "old.png.bak").createNewFile();
        // pause().resume() makes My Work read the folder again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, myWork.findViewById(R.id.mywork_noimage).getVisibility());

        // ".PNG" and ".Png" must both be listed, so the extension match ignores letter case.
        savePng("UPPER.PNG", Color.RED, 5, 14, 7);
        savePng("Mixed.Png", Color.RED, 5, 14, 7);
        controller.pause().resume();
        GridView grid = myWork.findViewById(R.id.mywork_gridView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getCount());
        assertEquals(View.GONE, myWork.findViewById(R.id.mywork_noimage).getVisibility());
    }

    @Test
    public void missingAppsGiveToastsOnBothScreens() throws Exception {
        File saved = savePng("20240305_140700.png", Color.RED, 5, 14, 7);
        // No packages are installed, and checkActivities(true) makes Robolectric reject intents
        // that no activity resolves, so each button must end in its "not found" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity[] screens = {
                Robolectric.buildActivity(Activity_Share.class, new Intent().putExtra("pathimage", saved.getPath())).setup().get(),
                Robolectric.buildActivity(Activity_MyWorkView.class, new Intent().putExtra("imgPath", saved.getPath())).setup().get()};
        for (Activity screen : screens) {
            screen.findViewById(R.id.ic_face).performClick();
            assertEquals("Facebook App is not Found.", ShadowToast.getTextOfLatestToast());
            screen.findViewById(R.id.ic_insta).performClick();
            assertEquals("Instagram App is not Found.", ShadowToast.getTextOfLatestToast());
            // This check comes before the WhatsApp click, and rows are cleared after it, so only
            // Facebook and Instagram are required to leave no MediaStore row when their app is
            // missing.
            assertTrue(mediaStore.rows.isEmpty());
            screen.findViewById(R.id.ic_what).performClick();
            assertEquals("Whatsapp App is not Found", ShadowToast.getTextOfLatestToast());
            mediaStore.rows.clear();
        }
    }
}
