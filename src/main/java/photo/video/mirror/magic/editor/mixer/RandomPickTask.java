package photo.video.mirror.magic.editor.mixer;

import android.os.AsyncTask;

import photo.video.mirror.magic.editor.mixer.utils.PhotoLibrary;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picks up to three distinct random entries from activity.appList in the background and reports the
 * outcome to activity.handler.
 */
class RandomPickTask extends AsyncTask<Void, Integer, Void> {
    private final MainActivity activity;

    RandomPickTask(MainActivity mainActivity) {
        activity = mainActivity;
    }
    @Override
    protected Void doInBackground(Void... params) {
        try {
            activity.fetchApps();
            if (activity.appList.size() > 0) {
                Random random = new Random();

                activity.matchedApps = new ArrayList<>(3);
                activity.pickedIndexes = new ArrayList<>(3);
                // Picks three distinct indexes, or every entry when appList holds fewer.
                int i = 0;   // generate 3 unique random numbers
                while (i < 3 && i < activity.appList.size()) {
                    int index = random.nextInt(activity.appList.size());
                    if (!activity.pickedIndexes.contains(index)) {
                        activity.pickedIndexes.add(index);
                        PhotoLibrary selectedItem = (PhotoLibrary) activity.appList.get(index);  // get the item at the picked index
                        activity.matchedApps.add(selectedItem);
                        i++;
                    } else if (activity.pickedIndexes.contains(index)) {
                        // do nothing
                    }
                }
            }
            // Message 0 is also sent when appList is empty; matchedApps is then left as it was.
            activity.handler.sendMessage(activity.handler.obtainMessage(0));
        } catch (Exception e) {
            // Any exception from fetchApps or from the picking sends message 99 instead of 0.
            activity.handler.sendMessage(activity.handler.obtainMessage(99));
        }
        return null;
    }
@Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

    }
@Override
protected void onPreExecute() {
    super.onPreExecute();

}
}
