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

import com.a.a.b.d_2;
import com.a.a.b.f_2;

import photo.video.mirror.magic.editor.mixer.utils.StringPair;

import java.util.ArrayList;

/**
 * Each StringPair gives the grid title as its key and an image file path as its value.
 */
public class MyWorkAdapter extends ArrayAdapter {
    private ArrayList items = new ArrayList();
    private Context context;
	private com.a.a.b.g imageLoader;
	private d_2 displayOptions;
	com.a.a.b.g imageLoaderRef;
	private int layoutResId;

	public MyWorkAdapter(Context ctx, int layoutResourceId, ArrayList data) {
		super(ctx, layoutResourceId,data);
		this.layoutResId = layoutResourceId;
		this.context = ctx;
		this.items = data;
		
		imageLoader = com.a.a.b.g.a();
		// The same system gallery icon is passed to both a() and c() of the option builder.
		displayOptions = new f_2()
		.a(android.R.drawable.ic_menu_gallery)
			.c(android.R.drawable.ic_menu_gallery)
			.d();

	// initialize the image loader with a configuration built from the context
		imageLoader.a(com.a.a.b.h.a(context));
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
        MyWorkViewHolder holder = null;

// if we don't have the view, let's inflate one
        if(row == null)
        {
            // context must be an Activity for this cast.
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
	        this.imageLoader.a(uri, holder.image);        
	        // Each row is a third of the screen height; for example, a 1920 px screen gives 640 px
	        // rows.
	        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.context.getResources().getDisplayMetrics().heightPixels/3));
        }
        catch(Exception e){
        	// The row still gets its height if the loader throws, so a failed load does not change
        	// the grid.
        	row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.context.getResources().getDisplayMetrics().heightPixels/3));
        }
        
        return row;
    }
}
