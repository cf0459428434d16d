package photo.video.mirror.magic.editor.mixer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import photo.video.mirror.magic.editor.mixer.utils.PhotoLibrary;

/**
 * Binds each row to an entry of items, the same list given to the superclass. position must be
 * within that list.
 */
class ImageListAdapter extends ArrayAdapter {
    final ExitActivity activity;
    Context context;
    int layoutResId;
    ArrayList items = new ArrayList();

    public ImageListAdapter(ExitActivity exitActivity, Context context, int layoutResourceId, ArrayList data) {
        super(context, layoutResourceId, data);
        this.activity = exitActivity;
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = data;
    }

    /**
     * A row is inflated only when no recycled view is offered. Its holder is stored in the view's
     * tag so later binds skip findViewById. Each bind also overwrites the activity's viewHolder
     * field, which therefore holds only the last row's holder.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) this.context).getLayoutInflater().inflate(this.layoutResId, parent, false);
            this.activity.viewHolder = new ImageListViewHolder();
            this.activity.viewHolder.logoView = (ImageView) convertView.findViewById(R.id.imglogo);
            this.activity.viewHolder.nameView = (TextView) convertView.findViewById(R.id.txtname);
            convertView.setTag(this.activity.viewHolder);
        } else {
            this.activity.viewHolder = (ImageListViewHolder) convertView.getTag();
        }
        PhotoLibrary app = (PhotoLibrary) this.items.get(position);
        this.activity.imageLoader.displayImage(app.getMimeType(), this.activity.viewHolder.logoView);
        this.activity.viewHolder.nameView.setText(app.getPath());
        return convertView;
    }
}
