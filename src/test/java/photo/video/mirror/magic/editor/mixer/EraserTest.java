/*
 * Tests the eraser flow. EditActivity saves a copy of a cut-out and starts PhotoEditActivity for a
 * result. The eraser removes pixels by hand stroke or by colour threshold, keeps undo steps as
 * files in Temp, and returns a result that the editor shows in all fifteen frames. openEditor
 * writes a 200 by 150 PNG and opens the editor on it, and tapEraser opens the eraser from the
 * request the editor made. Touch helpers build raw MotionEvents, including two-pointer pinches
 * about (160, 175), and ZoomView tests check scale limits and how touches map onto its child.
 */
package photo.video.mirror.magic.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import photo.video.mirror.magic.editor.mixer.utils.ZoomView;

public class EraserTest extends AppTest {
    /**
     * The auto-erase tests rely on the default threshold clearing GREEN but not LIGHT_GREEN, and
     * on a threshold of 30 clearing both.
     */
    static final int RED = 0xFFFF0000, GREEN = 0xFF00C000, LIGHT_GREEN = 0xFF00D900;
    EditActivity editor;
    /**
     * Set by tapEraser and by the first test, so results can later be delivered back to the editor
     * for that request.
     */
    ShadowActivity.IntentForResult eraseRequest;

    /** Opens the editor on a cut-out in Temp/, as CropActivity does: red left half, two greens 25 apart on the right. */
    void openEditor() throws Exception {
        // Pixels with x below 100 stay RED, x from 100 to 149 become GREEN, and x from 150 to 199
        // become LIGHT_GREEN.
        Bitmap cutOut = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 150; y++) {
                cutOut.setPixel(x, y, x < 150 ? GREEN : LIGHT_GREEN);
            }
        }
        // The editor receives this file as a Uri string in the image_Uri extra.
        File file = new File(Environment.getExternalStorageDirectory(), "Temp/cut_out.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            cutOut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent().putExtra("image_Uri", Uri.fromFile(file).toString());
        editor = Robolectric.buildActivity(EditActivity.class, open).setup().get();
    }

    /** Taps the editor's eraser button and opens the screen it asks for. */
    PhotoEditActivity tapEraser() {
        editor.findViewById(R.id.eraser).performClick();
        // Saving runs behind a wait dialog. 500 ms lets it finish and the request for a result be
        // made.
        idle(500);
        eraseRequest = shadowOf(editor).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PhotoEditActivity.class, eraseRequest.intent).setup().get();
    }

    /** One finger down at (x1, y1), moved to (x2, y2) and lifted there. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // All three events share one time stamp, so no gesture sees elapsed time. A drag with
        // equal start and end points serves as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Two fingers put down `from` px apart about (160, 175), spread to `to` px and lifted. */
    static void pinch(View view, float from, float to) {
        pinchAndLiftOne(view, from, to);
        // The remaining first pointer is lifted at the left finger's final x.
        touch(view, MotionEvent.ACTION_UP, 160 - to / 2, 175);
    }

    /** As pinch, but only the second finger is lifted; the first stays down. */
    static void pinchAndLiftOne(View view, float from, float to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160 - from / 2, 175, 0));
        // Pointer index 1 is encoded in the action's index bits, so the second finger goes down as
        // pointer id 1.
        twoFingers(view, t, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, from);
        twoFingers(view, t, MotionEvent.ACTION_MOVE, to);
        // Lifting pointer 1 leaves pointer 0 down, the state the afterAPinch test examines.
        twoFingers(view, t, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, to);
    }

    static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Both pointers lie on y = 175, spread evenly about x = 160. For a spread of 100 they sit at x
     * = 110 and x = 210.
     */
    static void twoFingers(View view, long t, int action, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 160 - spread / 2;
        at[1].x = 160 + spread / 2;
        at[0].y = at[1].y = 175;
        // Uses the pointer-array form of obtain with x and y precision 1 and every other field
        // zero.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static int shade(Activity activity, int id) {
        Drawable background = activity.findViewById(id).getBackground();
        // A missing background counts as 0, and any background other than a ColorDrawable fails
        // the cast.
        return background == null ? 0 : ((ColorDrawable) background).getColor();
    }

    static Bitmap shown(Activity activity, int id) {
        // Returns the exact Bitmap object displayed, so assertSame can tell whether frames share
        // one image.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string once the latest dialog has been dismissed, which lets a test see
        // that the wait dialog closed.
        return dialog.isShowing() ? shadowOf((AlertDialog) dialog).getTitle().toString() : "";
    }

    @Test
    public void eraserErasesAndAutoErasesAndTheEditorRedrawsEveryFrameWithTheResult() throws Exception {
        openEditor();
        ImageButton eraserButton = editor.findViewById(R.id.eraser);
        eraserButton.performClick();
        assertEquals("Please Wait", dialogTitle());
        idle(500);
        eraseRequest = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EditActivity.ERASE_REQUEST, eraseRequest.requestCode);
        File handed = new File(Uri.parse(eraseRequest.intent.getStringExtra("image_Uri")).getPath());
        // The editor must have saved a copy named ditto_mirror_ plus digits and .png under Ditto
        // Mirror in external storage, with its top-left area still RED.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Ditto Mirror"), handed.getParentFile());
        assertTrue(handed.getName().matches("ditto_mirror_\\d+\\.png"));
        assertEquals(RED, BitmapFactory.decodeFile(handed.getPath()).getPixel(40, 20));
        assertEquals("", dialogTitle());
        // After the hand-off the eraser button must be back on its normal drawable.
        assertEquals(R.drawable.eraser_normal, shadowOf(eraserButton.getDrawable()).getCreatedFromResId());

        PhotoEditActivity eraser = Robolectric.buildActivity(PhotoEditActivity.class, eraseRequest.intent).setup().get();
        View image = eraser.erase_src;
        assertSame(eraser.findViewById(R.id.paintlayout), image.getParent());
        assertEquals(30, ((SeekBar) eraser.findViewById(R.id.seek)).getProgress());
        // Clicking zoom selects hand erasing. The drag then clears a stroke covering bitmap pixel
        // (40, 20), and the auto-erase tap at (120, 150) clears the GREEN region.
        eraser.findViewById(R.id.zoom).performClick();
        drag(image, 20, 120, 60, 120);
        eraser.findViewById(R.id.auto_erase).performClick();
        drag(image, 120, 150, 120, 150);
        ((ViewGroup) eraser.findViewById(R.id.top_bar)).getChildAt(3).performClick();
        assertEquals("Please Wait", dialogTitle());
        idle(900);
        assertFalse(eraser.isFinishing());
        idle(100);
        assertTrue(eraser.isFinishing());
        assertEquals(2, shadowOf(eraser).getResultCode());
        // The eraser's result is fed back by hand, because Robolectric does not deliver results
        // between separately built activities.
        shadowOf(editor).receiveResult(eraseRequest.intent, 2, shadowOf(eraser).getResultIntent());

        // The returned image keeps its 200 by 150 size. The stroke cleared (40, 20) and the auto
        // erase cleared GREEN at (120, 100), while RED at (40, 100) and LIGHT_GREEN at (170, 100)
        // remain.
        Bitmap erased = shown(editor, R.id.frame1_1);
        assertEquals(200, erased.getWidth());
        assertEquals(150, erased.getHeight());
        assertEquals(0, erased.getPixel(40, 20));
        assertEquals(RED, erased.getPixel(40, 100));
        assertEquals(0, erased.getPixel(120, 100));
        assertEquals(LIGHT_GREEN, erased.getPixel(170, 100));
        // Frames 2 to 15 are looked up by generated id name and must show the very same Bitmap
        // instance as frame 1.
        for (int frame = 2; frame <= 15; frame++) {
            assertSame(erased, shown(editor, editor.getResources().getIdentifier("frame" + frame + "_1", "id", editor.getPackageName())));
        }
    }

    @Test
    public void strokesFollowTheOffsetCursorWithTheBrushSizeAndUndoRedo() throws Exception {
        openEditor();
        PhotoEditActivity eraser = tapEraser();
        eraser.findViewById(R.id.zoom).performClick();
        drag(eraser.erase_src, 20, 120, 60, 120);
        ((SeekBar) eraser.findViewById(R.id.seek)).setProgress(10);
        ((SeekBar) eraser.findViewById(R.id.seek_distance)).setProgress(0);
        drag(eraser.erase_src, 20, 150, 60, 150);
        Bitmap image = eraser.erase_src.getBitmap2();
        assertEquals(0, image.getPixel(40, 32));
        assertEquals(0, image.getPixel(40, 100));
        assertEquals(RED, image.getPixel(40, 108));
        assertEquals(RED, image.getPixel(40, 150 - 1));
        // One undo restores only the second stroke, while the first stays erased. Redo then brings
        // the second stroke back.
        eraser.findViewById(R.id.undo).performClick();
        image = eraser.erase_src.getBitmap2();
        assertEquals(RED, image.getPixel(40, 100));
        assertEquals(0, image.getPixel(40, 32));
        eraser.findViewById(R.id.redo).performClick();
        assertEquals(0, eraser.erase_src.getBitmap2().getPixel(40, 100));
    }

    @Test
    public void autoEraseClearsColoursWithinTheThresholdAndUndoRedoStepThroughTempFiles() throws Exception {
        openEditor();
        PhotoEditActivity eraser = tapEraser();
        eraser.findViewById(R.id.auto_erase).performClick();
        // With the default threshold, the tap on GREEN clears it but leaves LIGHT_GREEN. At
        // threshold 30 a tap on LIGHT_GREEN clears that too, and RED stays untouched.
        drag(eraser.erase_src, 120, 150, 120, 150);
        Bitmap image = eraser.erase_src.getBitmap2();
        assertEquals(0, image.getPixel(120, 50));
        assertEquals(LIGHT_GREEN, image.getPixel(170, 50));
        ((SeekBar) eraser.findViewById(R.id.seek_thresold)).setProgress(30);
        drag(eraser.erase_src, 170, 150, 170, 150);
        image = eraser.erase_src.getBitmap2();
        assertEquals(0, image.getPixel(170, 50));
        assertEquals(RED, image.getPixel(40, 50));
        File temp = new File(Environment.getExternalStorageDirectory(), "Temp");
        // After two auto erases, cut_out_temp_1 to cut_out_temp_3 must exist in Temp, and undo and
        // redo step through them.
        for (int step = 1; step <= 3; step++) {
            assertTrue(new File(temp, "cut_out_temp_" + step + ".png").exists());
        }

        View undo = eraser.findViewById(R.id.undo), redo = eraser.findViewById(R.id.redo);
        // One undo brings LIGHT_GREEN back, but two more are needed before GREEN returns. Three
        // redos then restore both erasures.
        undo.performClick();
        assertEquals(LIGHT_GREEN, eraser.erase_src.getBitmap2().getPixel(170, 50));
        undo.performClick();
        undo.performClick();
        image = eraser.erase_src.getBitmap2();
        assertEquals(GREEN, image.getPixel(120, 50));
        redo.performClick();
        redo.performClick();
        redo.performClick();
        image = eraser.erase_src.getBitmap2();
        assertEquals(0, image.getPixel(120, 50));
        assertEquals(0, image.getPixel(170, 50));
    }

    @Test
    public void zoomModePansPinchesWithinLimitsAndDoubleTapZoomsInAndOut() throws Exception {
        openEditor();
        PhotoEditActivity eraser = tapEraser();
        View image = eraser.erase_src;
        // The draw button selects zoom mode, so a drag pans instead of erasing.
        eraser.findViewById(R.id.draw).performClick();
        // Panning by (30, 10) shifts the image on screen, so (25, 5) is empty and (35, 15) is RED,
        // while bitmap pixel (40, 20) is left untouched.
        drag(image, 100, 100, 130, 110);
        Bitmap screen = Bitmap.createBitmap(320, 350, Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(screen));
        assertEquals(0, screen.getPixel(25, 5));
        assertEquals(RED, screen.getPixel(35, 15));
        assertEquals(RED, eraser.erase_src.getBitmap2().getPixel(40, 20));

        // Pinches compound: 100 to 200 doubles the 200 px width to 400. 100 to 2000 would multiply
        // it by 20 but stops at 1600, and 2000 to 11 stops at 80. The width is therefore held
        // between 0.4 and 8 times the original.
        pinch(image, 100, 200);
        assertEquals(400, eraser.erase_src.getBitmap2().getWidth(), 1);
        pinch(image, 100, 2000);
        assertEquals(1600, eraser.erase_src.getBitmap2().getWidth(), 1);
        pinch(image, 2000, 11);
        assertEquals(80, eraser.erase_src.getBitmap2().getWidth(), 1);

        // A double tap jumps from the minimum width to the maximum, and a second one jumps back.
        doubleTap(image);
        assertEquals(1600, eraser.erase_src.getBitmap2().getWidth(), 1);
        doubleTap(image);
        assertEquals(80, eraser.erase_src.getBitmap2().getWidth(), 1);
    }

    private static void doubleTap(View image) {
        // Waiting 400 ms first separates this pair from any earlier tap. The taps are 50 ms apart,
        // and the final second lets delayed tap handling run.
        idle(400);
        drag(image, 50, 50, 50, 50);
        idle(50);
        drag(image, 50, 50, 50, 50);
        idle(1000);
    }

    @Test
    public void eachButtonSelectsItsModeAndEachEntryItsPanel() throws Exception {
        openEditor();
        PhotoEditActivity eraser = tapEraser();
        eraser.findViewById(R.id.draw).performClick();
        // The modes are static flags on PhotoEditActivity with exactly one true at a time. The
        // selected mode's layout gets a 0x90ffffff background, and the one left gets 0x00ffffff.
        assertTrue(PhotoEditActivity.zoomEnabled && !PhotoEditActivity.eraseEnabled && !PhotoEditActivity.autoEraseEnabled);
        assertEquals(0x90ffffff, shade(eraser, R.id.l_zoom));
        eraser.findViewById(R.id.zoom).performClick();
        assertTrue(!PhotoEditActivity.zoomEnabled && PhotoEditActivity.eraseEnabled && !PhotoEditActivity.autoEraseEnabled);
        assertEquals(0x00ffffff, shade(eraser, R.id.l_zoom));
        assertEquals(0x90ffffff, shade(eraser, R.id.l_erase));
        eraser.findViewById(R.id.auto_erase).performClick();
        assertTrue(!PhotoEditActivity.zoomEnabled && !PhotoEditActivity.eraseEnabled && PhotoEditActivity.autoEraseEnabled);
        assertEquals(0x00ffffff, shade(eraser, R.id.l_erase));
        assertEquals(0x90ffffff, shade(eraser, R.id.l_auto_erase));
        assertEquals(View.VISIBLE, eraser.Threshold_layout.getVisibility());
        // Because the flags are static, a freshly opened eraser still highlights auto erase.
        assertEquals(0x90ffffff, shade(tapEraser(), R.id.l_auto_erase));

        // Brush shows the size panel and hides the threshold one, and size toggles the seek bar.
        // The fifth bottom-bar child toggles the threshold panel. Two further brush clicks end
        // with the size panel hidden.
        eraser.findViewById(R.id.brush).performClick();
        assertEquals(0x90ffffff, shade(eraser, R.id.l_brush));
        assertEquals(View.VISIBLE, eraser.Seekbar_layout.getVisibility());
        assertEquals(View.INVISIBLE, eraser.Threshold_layout.getVisibility());
        eraser.findViewById(R.id.size).performClick();
        assertEquals(View.INVISIBLE, eraser.findViewById(R.id.seek).getVisibility());
        eraser.findViewById(R.id.size).performClick();
        assertEquals(View.VISIBLE, eraser.findViewById(R.id.seek).getVisibility());
        View threshold = ((ViewGroup) eraser.findViewById(R.id.bottom_bar)).getChildAt(4);
        threshold.performClick();
        assertEquals(View.INVISIBLE, eraser.Seekbar_layout.getVisibility());
        assertEquals(View.VISIBLE, eraser.Threshold_layout.getVisibility());
        threshold.performClick();
        assertEquals(View.INVISIBLE, eraser.Threshold_layout.getVisibility());
        eraser.findViewById(R.id.brush).performClick();
        eraser.findViewById(R.id.brush).performClick();
        assertEquals(View.INVISIBLE, eraser.Seekbar_layout.getVisibility());
    }

    @Test
    public void backClosesTheEraserAndLeavesTheEditorAsItWas() throws Exception {
        openEditor();
        Bitmap before = shown(editor, R.id.frame1_1);
        PhotoEditActivity eraser = tapEraser();
        eraser.findViewById(R.id.zoom).performClick();
        drag(eraser.erase_src, 20, 120, 60, 120);
        // Back finishes with RESULT_CANCELED. Delivering that result leaves the editor showing the
        // same bitmap object, with its pixel still RED.
        eraser.findViewById(R.id.back).performClick();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
        shadowOf(editor).receiveResult(eraseRequest.intent, Activity.RESULT_CANCELED, null);
        assertSame(before, shown(editor, R.id.frame1_1));
        assertEquals(RED, before.getPixel(40, 20));
    }

    /** A ZoomView as the editor makes one, 800 px square at (left, top), over a child that notes where it is touched down. */
    ZoomView zoomView(int left, int top, float[] touched) {
        // The ZoomView is sized 800 square with exact measure specs and laid out at (left, top),
        // so the touches dispatched to it are in its own coordinates.
        ZoomView zoom = new ZoomView(editor, 800, 800);
        View child = new View(editor);
        child.setOnTouchListener((v, event) -> {
            // Records each touch in the child's coordinates and returns false, so the touch is not
            // consumed.
            touched[0] = event.getX();
            touched[1] = event.getY();
            return false;
        });
        zoom.addView(child);
        zoom.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        zoom.layout(left, top, left + 800, top + 800);
        return zoom;
    }

    @Test
    public void afterAPinchTheFingerLeftDownNeitherUndoesTheZoomNorPans() throws Exception {
        openEditor();
        PhotoEditActivity eraser = tapEraser();
        eraser.findViewById(R.id.draw).performClick();
        // The leftover finger moves 50 px left of where it went down, and the width must stay 400.
        pinchAndLiftOne(eraser.erase_src, 100, 200);
        touch(eraser.erase_src, MotionEvent.ACTION_MOVE, 60, 175);
        touch(eraser.erase_src, MotionEvent.ACTION_UP, 60, 175);
        assertEquals(400, eraser.erase_src.getBitmap2().getWidth(), 1);

        float[] touched = new float[2];
        ZoomView zoom = zoomView(0, 0, touched);
        pinchAndLiftOne(zoom, 100, 200);
        touch(zoom, MotionEvent.ACTION_MOVE, 60, 175);
        touch(zoom, MotionEvent.ACTION_UP, 60, 175);
        idle(400);
        // On the ZoomView, a later tap at (20, 25) must reach the child at scale 2 about (160,
        // 175) with no pan: 160 + (20 − 160) / 2 = 90 and 175 + (25 − 175) / 2 = 100.
        drag(zoom, 20, 25, 20, 25);
        assertEquals(90, touched[0], 0.01);
        assertEquals(100, touched[1], 0.01);
    }

    @Test
    public void zoomViewPlacesChildrenAtItsOriginAndHandsThemTouchesWhereTheyAreDrawn() throws Exception {
        openEditor();
        float[] touched = new float[2];
        ZoomView zoom = zoomView(10, 20, touched);
        // Children are laid out at (0, 0) of the ZoomView, not at its position in the parent.
        assertEquals(0, zoom.getChildAt(0).getLeft());
        assertEquals(0, zoom.getChildAt(0).getTop());
        // The pinch from 100 to 400 asks for scale 4. draw applies the capped scale, so the tap at
        // (20, 25) maps to (20 + 480) / 2.5 = 200 and (25 + 525) / 2.5 = 220.
        pinch(zoom, 100, 400);
        zoom.draw(new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)));
        idle(400);
        drag(zoom, 20, 25, 20, 25);
        // drawn at scale 2.5 (the most it draws) from (-480, -525)
        assertEquals(200, touched[0], 0.01);
        assertEquals(220, touched[1], 0.01);
    }

    @Test
    public void lostStorageKeepsTheImageRegistersNothingAndClosesAnEraserWithNoImage() throws Exception {
        openEditor();
        PhotoEditActivity eraser = tapEraser();
        eraser.findViewById(R.id.auto_erase).performClick();
        drag(eraser.erase_src, 120, 150, 120, 150);
        File temp = new File(Environment.getExternalStorageDirectory(), "Temp");
        // Temp and its files are removed after one auto erase. Undo then finds no file, and the
        // erased pixel stays clear.
        for (File file : temp.listFiles()) {
            file.delete();
        }
        temp.delete();
        eraser.findViewById(R.id.undo).performClick();
        assertEquals(0, eraser.erase_src.getBitmap2().getPixel(120, 50));

        // Temp now exists as a plain file. Saving must then end with RESULT_CANCELED and add no
        // media store row.
        assertTrue(temp.createNewFile());
        int rows = mediaStore.rows.size();
        ((ViewGroup) eraser.findViewById(R.id.top_bar)).getChildAt(3).performClick();
        idle(1000);
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
        assertEquals(rows, mediaStore.rows.size());

        // For a new request whose image file is deleted before the eraser starts, the eraser must
        // finish during setup.
        editor.findViewById(R.id.eraser).performClick();
        idle(500);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        new File(Uri.parse(request.getStringExtra("image_Uri")).getPath()).delete();
        assertTrue(Robolectric.buildActivity(PhotoEditActivity.class, request).setup().get().isFinishing());
    }
}
