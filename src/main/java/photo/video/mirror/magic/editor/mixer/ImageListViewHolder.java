/*
 * Keeps a list row's logo and name views so ImageListAdapter can rebind a recycled row without
 * findViewById.
 */
package photo.video.mirror.magic.editor.mixer;

import android.widget.ImageView;
import android.widget.TextView;

class ImageListViewHolder {
    ImageView logoView;
    TextView nameView;

    ImageListViewHolder() {
    }
}
