/*
 * Accepts files whose name ends in .png in any case, such as A.PNG; only the name is checked, not
 * the directory or the contents.
 */
package photo.video.mirror.magic.editor.mixer;

import java.io.File;
import java.io.FilenameFilter;

class PngFileFilter implements FilenameFilter {
    final Activity_MyWork workActivity;

    PngFileFilter(Activity_MyWork activityMyWork) {
        this.workActivity = activityMyWork;
    }

    public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".png");
    }
}
