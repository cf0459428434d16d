/*
 * Deletes the files directly inside the Temp folder on external storage, then after 200 ms runs
 * ClearTempFinishRunnable with this listener.
 */
package photo.video.mirror.magic.editor.mixer;

import android.os.Environment;
import android.os.Handler;
import android.view.View;

import java.io.File;

class ClearTempClickListener implements View.OnClickListener {
    final MainActivity activity;

    ClearTempClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
@Override
public void onClick(View view) {

    File dir = new File(Environment.getExternalStorageDirectory()+ "/Temp"); 
        if (dir.isDirectory()) { 
            String[] children = dir.list(); 
            // A null from list() is treated as an empty folder, and the result of each delete is
            // not checked.
            for (int i = 0; children != null && i < children.length; i++) { 
                new File(dir, children[i]).delete(); 
            } 
        }
        
         Handler handler = new Handler(); 
         handler.postDelayed(new ClearTempFinishRunnable(this), 200L);

 }
}
