/*
 * Provides per-test device state and two helpers shared by the subclasses. setUpDevice runs before
 * each test: it marks external storage as mounted and registers MediaProvider under the media
 * authority. Tests can then count what the app inserts through its rows.
 */
package photo.video.mirror.magic.editor.mixer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Base of the app's tests: a mounted external storage and the device's media store, as on a
 * phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MediaProvider mediaStore;

    @Before
    public void setUpDevice() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        mediaStore = Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** The next screen or store page the activity started, past the host's permission request. */
    static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Skips intents that have no component and are not VIEW actions. It stops at the first
        // intent with a component or a VIEW action, and null means nothing more was started.
        while (next != null && next.getComponent() == null && !Intent.ACTION_VIEW.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Lets the main thread's clock run on by the given milliseconds. */
    static void idle(int millis) {
        // Even idle(0) runs every task already due on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
