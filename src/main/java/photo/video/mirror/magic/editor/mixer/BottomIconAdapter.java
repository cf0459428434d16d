/*
 * Binds PhotoLibrary entries to rows of a bottom icon list, each showing an image that the
 * activity's imageLoader loads from getMimeType() and a label from getPath(). Rows are recycled
 * through a BottomViewHolder kept in the row's tag, and the holder in use is also written into the
 * activity's shared viewHolder field.
 */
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
        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // saved in its tag and skips findViewById.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);
            // The holder is kept in activity.viewHolder, so that field always refers to the row
            // bound last.
            activity.viewHolder = new BottomViewHolder();
            activity.viewHolder.icon = (ImageView) convertView.findViewById(R.id.bottom_icon);
            activity.viewHolder.label = (TextView) convertView.findViewById(R.id.bottom_name);
            convertView.setTag(activity.viewHolder);
        } else activity.viewHolder = (BottomViewHolder) convertView.getTag();

        // items holds raw objects, so every entry must be a PhotoLibrary or this cast throws
        // ClassCastException.
        PhotoLibrary app = (PhotoLibrary) items.get(position);
        
        activity.imageLoader.displayImage(app.getMimeType(), activity.viewHolder.icon);
        
        activity.viewHolder.label.setText(app.getPath());
        return convertView;
    }
}
