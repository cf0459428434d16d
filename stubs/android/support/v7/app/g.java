package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's activity base (shortened name g): hands its toolbar and
 * action bar calls on to the framework Activity.
 */
public class g extends Activity {

    /** Sets the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar set by a(Toolbar), or the window's own. */
    public ActionBar l() {
        return new ActionBar(getActionBar());
    }
}
