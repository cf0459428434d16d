package photo.video.mirror.magic.editor.mixer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import photo.video.mirror.magic.editor.mixer.utils.PhotoLibrary;

import java.util.ArrayList;

/**
 * Shows one icon and one label for each PhotoLibrary item in the list.
 */
class BottomIconAdapter extends ArrayAdapter {
    private final MainActivity activity;
Context context;
    int layoutResId;
    ArrayList items = new ArrayList();
    public BottomIconAdapter(MainActivity mainActivity, Context ctx, int layoutResourceId, ArrayList data) {
        super(ctx, layoutResourceId, data);
        activity = mainActivity;
        layoutResId = layoutResourceId;
        context = ctx;
        items = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);
            // The holder is kept in activity.listAdapter, so that field always refers to the row
            // bound last.
            activity.listAdapter = new BottomViewHolder();
            activity.listAdapter.icon = (ImageView) convertView.findViewById(R.id.bottom_icon);
            activity.listAdapter.label = (TextView) convertView.findViewById(R.id.bottom_name);
            convertView.setTag(activity.listAdapter);
        } else activity.listAdapter = (BottomViewHolder) convertView.getTag();

        PhotoLibrary drawable = (PhotoLibrary) items.get(position);
        
        // getMimeType() is passed to the loader as the image URI, and getPath() is shown as the
        // label text.
        String strUri = drawable.getMimeType();
        activity.imageLoader.displayImage(strUri, activity.listAdapter.icon);
        
        activity.listAdapter.label.setText(drawable.getPath());
        return convertView;
    }
}
