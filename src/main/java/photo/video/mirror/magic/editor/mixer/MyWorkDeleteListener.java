/*
 * Dialog button handler that deletes the file at the viewed item's imagePath and closes that
 * screen.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class MyWorkDeleteListener implements DialogInterface.OnClickListener {
    final MyWorkViewDeleteClickListener parent;

    MyWorkDeleteListener(MyWorkViewDeleteClickListener deleteClickListener) {
        this.parent = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // File.delete returns false instead of throwing when the file is missing or cannot be
        // removed, so the toast is skipped but finish below still runs.
        if (new File(this.parent.activity.imagePath).delete()) {
            Toast.makeText(this.parent.activity, "Creation deleted.", Toast.LENGTH_SHORT).show();
        }
        this.parent.activity.finish();
    }
}
