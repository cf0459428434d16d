/*
 * Holds a My Work grid row's title, image and container views for reuse.
 */
package photo.video.mirror.magic.editor.mixer;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MyWorkViewHolder {
    TextView title;
    ImageView image;
    RelativeLayout container;    
}
