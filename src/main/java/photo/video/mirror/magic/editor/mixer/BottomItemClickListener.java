/*
 * Turns a tap on an app grid entry into a store page launch. The entry at the tapped position is
 * read as a PhotoLibrary whose folder name serves as the package. The store app's market scheme is
 * tried first, and the web store page is the fallback.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import photo.video.mirror.magic.editor.mixer.utils.PhotoLibrary;

/**
 * Opens the store page of the tapped app; its package is the entry's folder name. The exit
 * screen's AppItemClickListener does the same.
 */
class BottomItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;
    final ArrayList apps;

    BottomItemClickListener(Activity activity, ArrayList arrayList) {
        this.activity = activity;
        this.apps = arrayList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes apps directly, so the list must be in the adapter's order. An entry
        // that is not a PhotoLibrary fails the cast.
        String pkgName = ((PhotoLibrary) this.apps.get(position)).getFolderName();
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity resolves the market Uri, as browserOnly in the tests
            // arranges. The same package name then goes to the web page.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));
        }
    }
}
