/*
 * A splash screen that gets storage permissions before loading a Google interstitial ad. Below API
 * 23 the ad loads at once; from API 23 checkPermissions requests whatever read or write permission
 * is missing, and the flow continues in onRequestPermissionsResult. That callback loads the ad
 * when both are granted, shows a settings hint when neither may be asked again, and otherwise
 * explains in a dialog. loadInterstitial also posts SplashLaunchTask to run ten seconds later.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Splash extends Activity
{
    /**
     * Passed when requesting permissions and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS = 102;
    /**
     * Becomes true as soon as the ad request is made, not when the ad finishes loading.
     */
    boolean adLoaded = false;
    InterstitialAd interstitialAd;

    /**
     * The same listener handles both buttons and receives which one was pressed as its which
     * argument.
     */
    private void showDialog(String s, DialogInterface.OnClickListener onclicklistener)
    {
        (new AlertDialog.Builder(this)).setMessage(s).setPositiveButton("OK", onclicklistener).setNegativeButton("Cancel", onclicklistener).create().show();
    }

    // Returns true when storage permissions are already granted, otherwise requests them
    public boolean checkPermissions()
    {
        // Each result is PERMISSION_GRANTED or PERMISSION_DENIED.
        int writePermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        ArrayList arraylist = new ArrayList();
        // Any result other than PERMISSION_GRANTED puts the permission on the request list.
        if (writePermission != PackageManager.PERMISSION_GRANTED)
        {
            arraylist.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED)
        {
            arraylist.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (arraylist.isEmpty())
        {
            return true;
        } else
        {
            // The request is asynchronous; its answer comes back in onRequestPermissionsResult
            // with code 102, so false here means wait, not refused.
            android.support.v4.app.ActivityCompat.requestPermissions(this, (String[])arraylist.toArray(new String[arraylist.size()]), REQUEST_PERMISSIONS);
            return false;
        }
    }

    /**
     * Creating the ad in onCreate or in the permission callback means it can run once per grant
     * path.
     */
    private void loadInterstitial()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Set right after the request is made, before the listener below is attached.
        adLoaded = true;
        // Afterwards a Handler on the main thread posts SplashLaunchTask for 10000 ms (10 s)
        // later; nothing here cancels it if the ad finishes sooner.
        interstitialAd.setAdListener(new SplashAdListener(this));
        (new Handler()).postDelayed(new SplashLaunchTask(this), 10000L);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // FEATURE_NO_TITLE must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        // Runtime permissions exist from API 23; earlier versions grant them at install, so the ad
        // loads at once.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (checkPermissions())
            {
                loadInterstitial();
            }
            // When permissions are missing, nothing more happens here until the permission
            // callback.
            return;
        } else
        {
            loadInterstitial();
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults[])
    {
        switch (requestCode)
        {
        case REQUEST_PERMISSIONS:
            // Both entries start at 0, the value of PERMISSION_GRANTED, so a permission not in the
            // result arrays (one already granted and not requested) counts as granted.
            HashMap hashmap = new HashMap();
            hashmap.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
            hashmap.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
            // An empty result, as when the request is interrupted, does nothing and leaves the
            // user on the splash.
            if (grantResults.length > 0)
            {
                for (int j = 0; j < permissions.length; j++)
                {
                    // permissions[j] and grantResults[j] describe the same permission.
                    hashmap.put(permissions[j], Integer.valueOf(grantResults[j]));
                }

                if (((Integer)hashmap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() == 0 && ((Integer)hashmap.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() == 0)
                {
                    loadInterstitial();
                    Toast.makeText(this, "Please wait App Start...", Toast.LENGTH_LONG).show();
                    return;
                }
                // After a denial this returns false when the user chose not to be asked again, so
                // only a settings hint is shown for that case.
                if (!android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") && !android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE"))
                {
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                    return;
                }
                // At least one permission may still be asked for, so the dialog explains why; OK
                // and Cancel share SplashExitDialogListener.
                showDialog("Storage Permission required for this app", new SplashExitDialogListener(this));
                return;
            }
            break;
        default:
            break;
        }
    }
}
