/*
 * Item click handler for the saved-work list: it stores the tapped position on Activity_MyWork and
 * opens that item.
 */
package photo.video.mirror.magic.editor.mixer;

import android.view.View;
import android.widget.AdapterView;

class MyWorkItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_MyWork activity;

    MyWorkItemClickListener(Activity_MyWork activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Stored before opening because MyWorkAdListener reads itemIndex again after an ad closes
        // to pick the image path.
        this.activity.itemIndex = position;
        this.activity.openItem(this.activity.itemIndex);
    }
}
