/*
 * Ends an erase session. It takes the edited bitmap from erase_src, or if that is null captures
 * the drawing cache of the paint layout's first child, crops it to its content and saves it to a
 * temp file. The file's URI goes back to the caller under the extra erase_image with result code
 * 2, and then the progress dialog is dismissed and the editor closed.
 */
package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

class EraseSaveRunnable implements Runnable {
    private final PhotoEditActivity activity;

    EraseSaveRunnable(PhotoEditActivity photoEditActivity) {
        activity = photoEditActivity;
    }
@Override
public void run() {

                
       	        activity.resultBitmap = activity.erase_src.getBitmap2();
       	        // getBitmap2 can give null, in which case the view on screen is captured instead.
       	        if(activity.resultBitmap == null){
	                RelativeLayout l = (RelativeLayout)activity.findViewById(R.id.paintlayout);
	                View mainView = l.getChildAt(0);
	                
	                mainView.setDrawingCacheEnabled(true);
	                activity.resultBitmap = mainView.getDrawingCache();
       	        }
        	 
    		 	activity.resultBitmap = PhotoEditActivity.cropToContent(activity.resultBitmap);
    		 	// The URI of the saved file is read from savedUri right after this call.
    		 	activity.saveBitmapToTemp(activity.resultBitmap);
    		 	
    		    System.out.println("$$$$$$$$$$$$$$$$$ erase savedImageUri "+activity.savedUri);                             	
    		    // A save that failed hands back no result, so the editor keeps its image.
    		    if (activity.savedUri == null) {
    		        activity.progressDialog.dismiss();
    		        activity.finish();
    		        return;
    		    }
                            	
			    Intent intent = new Intent();
                            intent.putExtra("erase_image",activity.savedUri.toString()); 
			    activity.setResult(2, intent);
			    activity.progressDialog.dismiss();
			    activity.finish();
                                 

}
}
