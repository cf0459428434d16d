/*
 * Robolectric tests of EditActivity, opened on a 40x60 cut-out whose left half is red and right
 * half blue. Each test clicks the editor's buttons and checks view visibility, which button image
 * is shown and pixels of the shown or drawn bitmaps. The static helpers read an ImageView's
 * bitmap, compare it with a drawable resource, look ids up by name and render the whole root
 * layout, and PickCropTest reuses them. Background picks go through Robolectric's
 * started-for-result shadows and the mediaStore provider. The save tests follow the share intent
 * to the written PNG.
 */
package photo.video.mirror.magic.editor.mixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MirrorEditTest extends AppTest {
    /**
     * Decoded from the same file the editor is given, so a copy shown unchanged must be sameAs
     * this bitmap.
     */
    Bitmap cut;

    /** The editor as CropActivity opens it, on a 40x60 cut-out (left half red, right half blue). */
    EditActivity editor() throws Exception {
        File file = PickCropTest.photo("cut.png", 40, 60, 0);
        cut = BitmapFactory.decodeFile(file.getPath());
        Intent intent = new Intent().putExtra("image_Uri", Uri.fromFile(file).toString());
        // setup() drives the activity through create, start and resume, so the layout exists when
        // the test clicks.
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    static Bitmap shown(Activity activity, int id) {
        // Assumes the ImageView holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    static boolean shows(Activity activity, int id, int drawable) {
        return shown(activity, id).sameAs(BitmapFactory.decodeResource(activity.getResources(), drawable));
    }

    static int id(Activity activity, String name) {
        // Returns 0 when no id has that name, which the copy loop below uses as its stop
        // condition.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** What the composed screen shows. */
    static Bitmap screen(Activity activity) {
        idle(0);
        View root = activity.findViewById(R.id.rootRelative);
        // createBitmap throws on a zero width or height, so the root must already have its
        // laid-out size here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void mirrorStripShowsThePickedFrameWithMirroredCopies() throws Exception {
        EditActivity editor = editor();
        editor.findViewById(R.id.mirror).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.mirror_ditto).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.background_scroll).getVisibility());
        assertTrue(shows(editor, R.id.mirror, R.drawable.mirror_press));
        assertTrue(shows(editor, R.id.backgrond_button, R.drawable.background_normal));
        editor.findViewById(R.id.mirror_2).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frame2).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.frame1).getVisibility());
        // Three copies side by side, the middle one mirrored: red | blue on the left, blue | red in the middle.
        Bitmap screen = screen(editor);
        // With three copies across the screen each one gets a third; pixels 10 px either side of a
        // third's centre tell its left half from its right. The left copy reads red left of its
        // centre, while the mirrored middle copy reads blue there and red to the right.
        int third = screen.getWidth() / 3, y = screen.getHeight() / 2;
        assertEquals(Color.RED, screen.getPixel(third / 2 - 10, y));
        assertEquals(Color.BLUE, screen.getPixel(third + third / 2 - 10, y));
        assertEquals(Color.RED, screen.getPixel(third + third / 2 + 10, y));
        editor.findViewById(R.id.mirror).performClick();
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.mirror_ditto).getVisibility());
        assertTrue(shows(editor, R.id.mirror, R.drawable.mirror_normal));
    }

    @Test
    public void eachMirrorButtonLeavesOneFrameAndEveryFrameShowsTheCutOut() throws Exception {
        EditActivity editor = editor();
        editor.findViewById(R.id.mirror).performClick();
        // Every button mirror_1 to mirror_15 must leave its own frame VISIBLE and the other
        // fourteen GONE.
        for (int n = 1; n <= 15; n++) {
            editor.findViewById(id(editor, "mirror_" + n)).performClick();
            for (int frame = 1; frame <= 15; frame++) {
                assertEquals(frame == n ? View.VISIBLE : View.GONE, editor.findViewById(id(editor, "frame" + frame)).getVisibility());
            }
            // Copies are numbered from 1 until no view named "frameN_copy" exists.
            for (int copy = 1; id(editor, "frame" + n + "_" + copy) != 0; copy++) {
                Bitmap shown = shown(editor, id(editor, "frame" + n + "_" + copy));
                // Only in frame 11 do copies after the first differ from the cut-out (they are
                // tinted), yet every copy keeps the cut-out's width.
                assertEquals(n != 11 || copy == 1, shown.sameAs(cut));
                assertEquals(cut.getWidth(), shown.getWidth());
            }
        }
    }

    @Test
    public void frame11TintsMultiplyEachChannelAndAddOneToBlue() throws Exception {
        EditActivity editor = editor();
        // Red (255, 0, 0) and blue (0, 0, 255) times #4FC3F7 and #FFA726 / 255, plus the colour 1 (#000001).
        Bitmap blue = shown(editor, R.id.frame11_2), orange = shown(editor, R.id.frame11_4);
        // Copies 2 and 3 share one tint, and copies 4 and 5 share the other.
        assertTrue(blue.sameAs(shown(editor, R.id.frame11_3)));
        assertTrue(orange.sameAs(shown(editor, R.id.frame11_5)));
        // #4FC3F7 on red gives 255 x 79 / 255 = 79, 0 and 0 + 1 = 1; on blue, 255 x 247 / 255 + 1
        // = 248.
        assertEquals(Color.rgb(79, 0, 1), blue.getPixel(5, 30));
        assertEquals(Color.rgb(0, 0, 248), blue.getPixel(35, 30));
        // #FFA726 on red keeps 255 and gets blue 0 + 1 = 1; on blue, 255 x 38 / 255 + 1 = 39.
        assertEquals(Color.rgb(255, 0, 1), orange.getPixel(5, 30));
        assertEquals(Color.rgb(0, 0, 39), orange.getPixel(35, 30));
    }

    @Test
    public void backgroundStripSetsAListedOrALandscapeGalleryBackground() throws Exception {
        EditActivity editor = editor();
        View strip = editor.findViewById(R.id.background_scroll);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip starts visible; the first click hides it and shows background_normal, and the
        // second brings it back with background_press.
        editor.findViewById(R.id.backgrond_button).performClick();
        assertEquals(View.INVISIBLE, strip.getVisibility());
        assertTrue(shows(editor, R.id.backgrond_button, R.drawable.background_normal));
        editor.findViewById(R.id.backgrond_button).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertTrue(shows(editor, R.id.backgrond_button, R.drawable.background_press));
        editor.findViewById(R.id.bng_7).performClick();
        assertTrue(shows(editor, R.id.background_view, R.drawable.background_7));

        ((ViewGroup) ((ViewGroup) strip).getChildAt(0)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(20, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A landscape photo from the media store, fitted to the 320x470 screen: 320x160.
        Uri landscape = PickCropTest.mediaRow(mediaStore, PickCropTest.photo("wide.png", 100, 50, 0));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(landscape));
        Bitmap background = shown(editor, R.id.background_view);
        // 100x50 scaled by 320 / 100 = 3.2 gives 320x160, and x 10 lies in the red left half.
        assertEquals(320, background.getWidth());
        assertEquals(160, background.getHeight());
        assertEquals(Color.RED, background.getPixel(10, 80));
        // A portrait one is refused and the background stays.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(PickCropTest.photo("tall.png", 50, 100, 0))));
        // The portrait pick is a plain file Uri; it is refused with this toast and the earlier
        // background bitmap is kept.
        assertEquals("Incompatible Image !!! Width should be greater that height.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(editor, R.id.background_view).sameAs(background));
    }

    @Test
    public void galleryBackgroundIsTurnedByExifBeforeTheLandscapeRule() throws Exception {
        EditActivity editor = editor();
        // 40x60 turned by 90 degrees is 60x40 and so landscape; fitted up to 320x213, red on top.
        File photo = PickCropTest.photo("turned.jpg", 40, 60, ExifInterface.ORIENTATION_ROTATE_90);
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.background_scroll)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Bitmap background = shown(editor, R.id.background_view);
        // 40 x 320 / 60 = 213.3, which ends up as 213.
        assertEquals(320, background.getWidth());
        assertEquals(213, background.getHeight());
        // EXIF rotate-90 turns the image clockwise, so the left red half ends on top; JPEG loss
        // needs the tolerance of 24.
        PickCropTest.assertNear(Color.RED, background.getPixel(160, 20), 24);
        PickCropTest.assertNear(Color.BLUE, background.getPixel(160, 190), 24);
    }

    @Test
    public void flipMirrorsTheCutOutEverywhereAndBack() throws Exception {
        EditActivity editor = editor();
        editor.findViewById(R.id.flip).performClick();
        Bitmap flipped = shown(editor, R.id.frame1_1);
        // After the flip the blue half is at x 0 and the red half at x 39.
        assertEquals(Color.BLUE, flipped.getPixel(0, 30));
        assertEquals(Color.RED, flipped.getPixel(39, 30));
        // A copy in frame 15 shows the same flipped bitmap, so the flip reaches every frame, not
        // only the first.
        assertTrue(shown(editor, R.id.frame15_3).sameAs(flipped));
        assertTrue(shows(editor, R.id.flip, R.drawable.flip_1_press));
        editor.findViewById(R.id.flip).performClick();
        assertTrue(shown(editor, R.id.frame1_1).sameAs(cut));
        assertTrue(shows(editor, R.id.flip, R.drawable.flip_normal));
    }

    @Test
    public void saveWritesTheComposedScreenAndOpensShare() throws Exception {
        EditActivity editor = editor();
        editor.findViewById(R.id.bng_3).performClick();
        editor.findViewById(R.id.mirror).performClick();
        editor.findViewById(R.id.mirror_9).performClick();
        // Captured before saving so the written PNG can be compared with the screen pixel for
        // pixel.
        Bitmap screen = screen(editor);
        editor.findViewById(R.id.save).performClick();
        idle(500);
        Intent share = started(editor);
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("pathimage"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "MirrorPhotoEditor/MyWork"), saved.getParentFile());
        // The name is eight digits, an underscore, six digits and ".png".
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(png.sameAs(screen));
        int background = BitmapFactory.decodeResource(editor.getResources(), R.drawable.background_3).getPixel(0, 0);
        // The corner is uncovered by the cut-out, so it shows background_3's own top-left colour.
        assertEquals(background, png.getPixel(2, 2));
        // The cut-out sits centred: red 20 px left of centre and blue 20 px right of it.
        assertEquals(Color.RED, png.getPixel(png.getWidth() / 2 - 20, png.getHeight() / 2));
        assertEquals(Color.BLUE, png.getPixel(png.getWidth() / 2 + 20, png.getHeight() / 2));
    }

    @Test
    public void saveThatCannotWriteSaysSoAndOpensNoShare() throws Exception {
        // A file where the save folder should be: no image can be written into it.
        File folder = new File(Environment.getExternalStorageDirectory(), "MirrorPhotoEditor/MyWork");
        folder.getParentFile().mkdirs();
        // createNewFile returns true only when it made the file, so the folder's path is now held
        // by a plain file.
        assertTrue(folder.createNewFile());
        EditActivity editor = editor();
        editor.findViewById(R.id.save).performClick();
        idle(500);
        assertEquals(null, started(editor));
        // The toast starts with the path the editor tried to write into.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(folder.getPath() + "/"));
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        EditActivity editor = editor();
        editor.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit ?? You will loose all your edited images .", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses; the positive one below finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(editor.isFinishing());
    }
}
