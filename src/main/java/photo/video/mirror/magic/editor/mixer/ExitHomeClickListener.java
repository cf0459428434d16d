/*
 * Opens MainActivity and finishes ExitActivity, so going back from the main screen does not return
 * to the exit screen.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;
import android.view.View;

class ExitHomeClickListener implements View.OnClickListener {
    final ExitActivity exitActivity;

    ExitHomeClickListener(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    public void onClick(View v) {
        Intent startMain = new Intent(this.exitActivity, MainActivity.class);
        this.exitActivity.startActivity(startMain);
        this.exitActivity.finish();
    }
}
