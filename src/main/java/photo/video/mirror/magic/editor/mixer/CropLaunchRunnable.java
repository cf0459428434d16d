package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;

/**
 * Saves the current bitmap, opens CropActivity on the saved file's URI, then closes the progress
 * dialog.
 */
class CropLaunchRunnable implements Runnable {
    private final MainActivity activity;

    CropLaunchRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }
@Override
public void run()
{   
       
    // Runs before the intent is built, because the intent reads activity.tempUri. A save that
    // failed opens no crop screen.
    if (activity.saveTempBitmap(activity.bitmap) == null) {
        activity.progressDialog.dismiss();
        return;
    }
    
    Intent intent=new Intent(activity, CropActivity.class);						 						
                                intent.putExtra("image_Uri", activity.tempUri.toString());
                                intent.putExtra("CommingFromImageSelection", false);
    						activity.startActivity(intent);
    						
                                activity.progressDialog.dismiss(); 
                                 

}
}
