/*
 * Caches a bottom-list row's icon and label views so recycled rows skip lookups.
 */
package photo.video.mirror.magic.editor.mixer;

import android.widget.ImageView;
import android.widget.TextView;

class BottomViewHolder {
    ImageView icon;
    TextView label;
}
