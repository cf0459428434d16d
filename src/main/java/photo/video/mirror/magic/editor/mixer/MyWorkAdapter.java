/*
 * Shows saved works in a grid: each StringPair gives a title from its key and a file path from its
 * value, and the image at that path is loaded through the shared Universal Image Loader singleton.
 * Rows are recycled with a MyWorkViewHolder kept in the row tag, and every row spans the full
 * width and a third of the screen height.
 */
package photo.video.mirror.magic.editor.mixer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import photo.video.mirror.magic.editor.mixer.utils.StringPair;

import java.util.ArrayList;

public class MyWorkAdapter extends ArrayAdapter {
    private ArrayList items = new ArrayList();
    private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	ImageLoader imageLoaderRef;
	private int layoutResId;

	public MyWorkAdapter(Context ctx, int layoutResourceId, ArrayList data) {
		super(ctx, layoutResourceId,data);
		this.layoutResId = layoutResourceId;
		this.context = ctx;
		this.items = data;
		
		// getInstance returns one process-wide loader, and every new adapter calls init on it with
		// a default configuration built from the context.
		imageLoader = ImageLoader.getInstance();
		// The same system gallery icon is the image while loading and the image for an empty URI.
		displayOptions = new DisplayImageOptions.Builder()
		.showStubImage(android.R.drawable.ic_menu_gallery)
			.showImageForEmptyUri(android.R.drawable.ic_menu_gallery)
			.build();

	// initialize the image loader with a configuration built from the context
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
        MyWorkViewHolder holder = null;

// if we don't have the view, let's inflate one
        if(row == null)
        {
            // The context must be an Activity for this cast to succeed.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new MyWorkViewHolder();
            holder.title = (TextView)row.findViewById(R.id.text);
            holder.image = (ImageView)row.findViewById(R.id.mywork_grid_image);
            holder.container = (RelativeLayout)row.findViewById(R.id.layout_grid_item);
            
            row.setTag(holder);
        }
        else
        {
            holder = (MyWorkViewHolder)row.getTag();
        }

        StringPair fp = (StringPair)items.get(position);
        holder.title.setText(fp.getKey());
        
        try{
	        String uri = "file://" + fp.getValue();	        
	        this.imageLoader.displayImage(uri, holder.image);        
	        // Row height is a third of the display height in pixels, for example 1920 / 3 = 640;
	        // the catch block sets the same size so a failed load still leaves the row sized.
	        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.context.getResources().getDisplayMetrics().heightPixels/3));
        }
        catch(Exception e){
        	row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.context.getResources().getDisplayMetrics().heightPixels/3));
        }
        
        return row;
    }
}
