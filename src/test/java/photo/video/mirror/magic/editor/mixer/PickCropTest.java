/*
 * Robolectric tests for the path from the home screen's gallery button, through CropActivity's
 * free-hand outline, to EditActivity. The static helpers are shared with MirrorEditTest: photo
 * writes a red and blue test image with an optional EXIF orientation, mediaRow registers it in the
 * MediaProvider, assertNear allows for JPEG loss, trace feeds touch events to the FreeCropView and
 * crop opens CropActivity on a 320x420 photo. home() installs a paused AsyncTask executor before
 * the activity exists, so background work runs only when a test idles. The outline tests read
 * FreeCropView.points, which is static, and saved images land in the Temp folder under external
 * storage.
 */
package photo.video.mirror.magic.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import photo.video.mirror.magic.editor.mixer.utils.FreeCropView;

public class PickCropTest extends AppTest {
    /**
     * The folder the home and crop screens write their temp images into.
     */
    static File temp() {
        return new File(Environment.getExternalStorageDirectory(), "Temp");
    }
    /** A photo file: left half red, right half blue, with the given EXIF orientation if a JPEG. */
    static File photo(String name, int width, int height, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The whole bitmap is filled blue, then only the clipped left half is painted red; for
        // width 40 that makes x 0 to 19 red and x 20 to 39 blue.
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 still loses detail in a JPEG, which is why pixels of turned JPEGs are
            // checked with assertNear.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Orientation 0 writes no tag; the tests pass a nonzero orientation only with ".jpg"
        // names.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return file;
    }

    /** The picked photo as a row of the device's media store. */
    static Uri mediaRow(MediaProvider mediaStore, File file) {
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        // The returned Uri ends in the row's 1-based id, which the editor and home screen resolve
        // back to the file's path.
        return mediaStore.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** Same colour within the given loss on each channel. */
    static void assertNear(int expected, int actual, int loss) {
        // Shifts 0, 8, 16 and 24 compare blue, green, red and alpha. For example, 0xFFFF0000
        // against 0xFFF00A05 differs by 15, 10 and 5 and passes a loss of 24. The failure message
        // is the actual colour in hex.
        for (int shift = 0; shift < 32; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >>> shift & 255) - (actual >>> shift & 255)) <= loss);
        }
    }

    static MainActivity home() {
        // Must run before the activity is built so that the AsyncTasks it starts go to the paused
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void galleryPickIsTurnedFittedSavedAndCropped() throws Exception {
        MainActivity main = home();
        temp().mkdirs();
        // A leftover Temp_1.png that the gallery click is expected to delete.
        File old = new File(temp(), "Temp_1.png");
        old.createNewFile();
        main.findViewById(R.id.img_gallery).performClick();
        idle(200);
        assertFalse(old.exists());
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(20, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // 60x40 with rotate-90 becomes 40x60 once turned.
        Uri picked = mediaRow(mediaStore, photo("pick.jpg", 60, 40, ExifInterface.ORIENTATION_ROTATE_90));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait", shadowOf(dialog).getTitle());
        assertTrue(dialog.isShowing());
        idle(500);
        Intent crop = started(main);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(crop.getBooleanExtra("CommingFromImageSelection", true));
        assertFalse(dialog.isShowing());
        File saved = new File(Uri.parse(crop.getStringExtra("image_Uri")).getPath());
        // Saved files are named Temp_ followed by a number, inside the Temp folder.
        assertTrue(saved.getPath().matches(temp() + "/Temp_\\d+\\.png"));
        // Turned to 40x60 and fitted into 320 x (470 - 50): the smaller factor 7 gives 280x420.
        Bitmap fitted = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(280, fitted.getWidth());
        assertEquals(420, fitted.getHeight());
        // The left (red) half of the photo is now on top.
        assertNear(Color.RED, fitted.getPixel(140, 50), 24);
        assertNear(Color.BLUE, fitted.getPixel(140, 370), 24);
    }

    /** Hands the picked photo back to the home screen as the picker would; the saved fitted photo. */
    static Bitmap fitted(MainActivity main, Uri picked) {
        main.findViewById(R.id.img_gallery).performClick();
        idle(200);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle(500);
        return BitmapFactory.decodeFile(Uri.parse(started(main).getStringExtra("image_Uri")).getPath());
    }

    @Test
    public void pickIsTurnedByExifAndFittedWiderOrTaller() throws Exception {
        MainActivity main = home();
        // 180: red goes right; 60x40 is wider, so the width limits: 320x213.
        Bitmap turned = fitted(main, mediaRow(mediaStore, photo("turn180.jpg", 60, 40, ExifInterface.ORIENTATION_ROTATE_180)));
        assertEquals(320, turned.getWidth());
        // 40 x 320 / 60 = 213.3, which ends up as 213; after the 180-degree turn red is on the
        // right, at x 300.
        assertEquals(213, turned.getHeight());
        assertNear(Color.RED, turned.getPixel(300, 100), 24);
        // 270: red goes to the bottom.
        turned = fitted(main, mediaRow(mediaStore, photo("turn270.jpg", 60, 40, ExifInterface.ORIENTATION_ROTATE_270)));
        // Turned to 40x60, the factor is min(320 / 40, 420 / 60) = 7, giving 280 wide, and red
        // lies at the bottom, at y 400.
        assertEquals(280, turned.getWidth());
        assertNear(Color.RED, turned.getPixel(140, 400), 24);
        // A PNG file Uri with no EXIF stays as it is; 40x120 is taller, so the height limits: 140x420.
        turned = fitted(main, Uri.fromFile(photo("tall.png", 40, 120, 0)));
        // 320 / 40 = 8 and 420 / 120 = 3.5, so the smaller factor 3.5 gives 140x420.
        assertEquals(140, turned.getWidth());
        assertEquals(420, turned.getHeight());
        assertEquals(Color.RED, turned.getPixel(10, 200));
        // The document picker's Uri names the media row after "image:"; the row's EXIF turns it.
        File document = photo("document.jpg", 60, 40, ExifInterface.ORIENTATION_ROTATE_90);
        // "%3A" is the encoded colon, and the media row's Uri ends in its id, so the document Uri
        // names that row.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + mediaRow(mediaStore, document).getLastPathSegment());
        // Registers the stream the resolver returns for the document Uri; the turn itself comes
        // from the row's file EXIF.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new FileInputStream(document));
        turned = fitted(main, picked);
        assertEquals(280, turned.getWidth());
        assertNear(Color.RED, turned.getPixel(140, 50), 24);
        // A cancelled pick does nothing.
        main.findViewById(R.id.img_gallery).performClick();
        idle(200);
        // A cancelled result carries no data, so no crop screen may start and the dialog must not
        // show.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle(500);
        assertNull(started(main));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Traces a square from (left, top), a touch every step px, ending at the start or halfway up the left side. */
    static FreeCropView trace(CropActivity activity, int left, int top, int side, int step, boolean backToStart) {
        ViewGroup cropLayout = activity.findViewById(R.id.crop_it);
        // Assumes the last child of crop_it is the FreeCropView, which holds after reset adds a
        // fresh one.
        FreeCropView view = (FreeCropView) cropLayout.getChildAt(cropLayout.getChildCount() - 1);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left, top, 0));
        int[][] corners = {{left + side, top}, {left + side, top + side}, {left, top + side}, {left, backToStart ? top : top + side / 2}};
        int x = left, y = top;
        for (int[] corner : corners) {
            while (x != corner[0] || y != corner[1]) {
                // The min keeps each move from overshooting, so the corner is reached exactly and
                // the while loop ends.
                x += Integer.signum(corner[0] - x) * Math.min(step, Math.abs(corner[0] - x));
                y += Integer.signum(corner[1] - y) * Math.min(step, Math.abs(corner[1] - y));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        return view;
    }

    /** CropActivity as the home screen opens it, on a fitted photo. */
    static CropActivity crop() throws Exception {
        // 320x420 is the size the home screen's fitting produces, and the extra is false as the
        // home screen sends it.
        Intent intent = new Intent().putExtra("image_Uri", Uri.fromFile(photo("fitted.png", 320, 420, 0)).toString()).putExtra("CommingFromImageSelection", false);
        return Robolectric.buildActivity(CropActivity.class, intent).setup().get();
    }

    @Test
    public void tracedOutlineIsCutOutAndShownInTheEditor() throws Exception {
        CropActivity activity = crop();
        View photo = activity.findViewById(R.id.crop_it);
        Bitmap shown = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(shown));
        // The photo is drawn unscaled, so the crop area's drawing equals the file pixel for pixel.
        assertTrue(shown.sameAs(BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "fitted.png").getPath())));
        trace(activity, 80, 100, 160, 10, true);
        activity.findViewById(R.id.done).performClick();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait", shadowOf(dialog).getTitle());
        assertTrue(dialog.isShowing());
        idle(500);
        idle(500);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        Intent edit = started(activity);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        File saved = new File(Uri.parse(edit.getStringExtra("image_Uri")).getPath());
        // The cut-out goes to the same Temp folder as the fitted photo.
        assertEquals(temp(), saved.getParentFile());
        Bitmap cut = BitmapFactory.decodeFile(saved.getPath());
        // Inside keeps its colour; the soft edge fades out and the transparent border is trimmed.
        int w = cut.getWidth(), h = cut.getHeight();
        assertEquals(Color.RED, cut.getPixel(w / 2 - 20, h / 2));
        assertEquals(Color.BLUE, cut.getPixel(w / 2 + 20, h / 2));
        // Corners outside the traced square are fully transparent (0), and the trimmed result is
        // smaller than the 320x420 source.
        assertEquals(0, cut.getPixel(0, 0));
        assertEquals(0, cut.getPixel(w - 1, h - 1));
        assertTrue(w < 320 && h < 420);

        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        // The editor's first copy shows exactly the saved cut-out.
        assertTrue(MirrorEditTest.shown(editor, R.id.frame1_1).sameAs(cut));
    }

    @Test
    public void tempImagesThatCannotBeWrittenOpenNoNextScreen() throws Exception {
        // A file where the Temp folder should be: no temp image can be written into it.
        assertTrue(temp().createNewFile());
        MainActivity main = home();
        main.findViewById(R.id.img_gallery).performClick();
        idle(200);
        Uri picked = mediaRow(mediaStore, photo("pick.png", 60, 40, 0));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle(500);
        assertNull(started(main));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        CropActivity activity = crop();
        trace(activity, 80, 100, 160, 10, true);
        activity.findViewById(R.id.done).performClick();
        idle(500);
        idle(500);
        assertNull(started(activity));
        assertFalse(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only the pick's own row exists, so the failed crop added no media row.
        assertEquals(1, mediaStore.rows.size());
    }

    @Test
    public void cropButtonsResetHintCloseAndAskForAnOutline() throws Exception {
        CropActivity activity = crop();
        // Pressing done with no outline only gives the "Please crop it" toast, opens no dialog and
        // starts nothing.
        activity.findViewById(R.id.done).performClick();
        idle(500);
        assertEquals("Please crop it", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(activity));

        ViewGroup cropLayout = activity.findViewById(R.id.crop_it);
        int views = cropLayout.getChildCount();
        trace(activity, 80, 100, 160, 10, true);
        activity.findViewById(R.id.reset).performClick();
        // Reset empties the static points list and adds a new drawing view to crop_it.
        assertEquals(0, FreeCropView.points.size());
        assertEquals(views + 1, cropLayout.getChildCount());
        trace(activity, 80, 100, 160, 10, true);
        assertTrue(FreeCropView.points.size() > 0);

        activity.findViewById(R.id.draw_on_image).performClick();
        assertEquals("Draw on Image ", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.CloseView).performClick();
        // The CloseView button hides the view with the id closeView.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.closeView).getVisibility());
    }

    @Test
    public void outlineClosesNearItsStartOrOnLift() throws Exception {
        CropActivity activity = crop();
        // Back within 3 px of the start after ten points: the start closes it and drawing stops.
        FreeCropView view = trace(activity, 80, 100, 160, 10, true);
        int closed = FreeCropView.points.size();
        // Closing puts the start point back at the end of the list.
        assertEquals(FreeCropView.points.get(0), FreeCropView.points.get(closed - 1));
        // Once closed, further moves add no points.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertEquals(closed, FreeCropView.points.size());
        // Lifted away from the start after more than twelve points: the start is added.
        activity.findViewById(R.id.reset).performClick();
        // The open trace of 56 moves ends at (80, 180), away from the start, and lifting there
        // appends the start.
        trace(activity, 80, 100, 160, 10, false);
        assertEquals(FreeCropView.points.get(0), FreeCropView.points.get(FreeCropView.points.size() - 1));
        // Twelve points or fewer stay open.
        activity.findViewById(R.id.reset).performClick();
        // With step 80 there are only the down and 7 moves, too few points for a lift to close the
        // outline.
        trace(activity, 80, 100, 160, 80, false);
        assertFalse(FreeCropView.points.get(0).equals(FreeCropView.points.get(FreeCropView.points.size() - 1)));
    }

    @Test
    public void openOutlineIsCutOutAsClosedAtItsStart() throws Exception {
        CropActivity activity = crop();
        // A side of 200 at step 100 needs 8 moves back to the start; the false trace below stops
        // after 7 moves at (100, 200).
        trace(activity, 100, 100, 200, 100, true);
        activity.findViewById(R.id.done).performClick();
        idle(500);
        Bitmap closed = MirrorEditTest.shown(activity, R.id.our_image);
        activity = crop();
        trace(activity, 100, 100, 200, 100, false);
        activity.findViewById(R.id.done).performClick();
        idle(500);
        // The open outline is cut out exactly like the closed one, as if closed at its start.
        assertTrue(MirrorEditTest.shown(activity, R.id.our_image).sameAs(closed));
    }

    @Test
    public void trimKeepsTheContentBox() {
        Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A clip of right 91 and bottom 61 is exclusive, so x 10 to 90 and y 5 to 60 are green:
        // 81x56.
        canvas.clipRect(10, 5, 91, 61);
        canvas.drawColor(Color.GREEN);
        Bitmap trimmed = CropActivity.cropToContent(bitmap);
        // left 10, right 90, top 5, bottom 60: 81 x 56 from (10, 5).
        assertEquals(81, trimmed.getWidth());
        assertEquals(56, trimmed.getHeight());
        assertEquals(Color.GREEN, trimmed.getPixel(0, 0));
    }
}
