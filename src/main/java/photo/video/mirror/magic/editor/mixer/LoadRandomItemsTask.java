package photo.video.mirror.magic.editor.mixer;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

import photo.video.mirror.magic.editor.mixer.utils.PhotoLibrary;

class LoadRandomItemsTask extends AsyncTask<Void, Void, Void> {
    final ExitActivity exitActivity;

    LoadRandomItemsTask(ExitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    /**
     * Copies appList into matchedApps in random order with no repeats; pickedIndexes records the
     * indexes already drawn. Draws repeat until every index is used, so about n·ln n draws are
     * expected; for example, 10 apps take about 29. Sends 0 when done, even for an empty list, and
     * 99 if anything throws.
     */
    protected Void doInBackground(Void... params) {
        try {
            this.exitActivity.fetchApps();
            if (this.exitActivity.appList.size() > 0) {
                Random rand = new Random();
                this.exitActivity.matchedApps = new ArrayList(this.exitActivity.appList.size());
                this.exitActivity.pickedIndexes = new ArrayList(this.exitActivity.appList.size());
                int i = 0;
                while (i < this.exitActivity.appList.size()) {
                    int r = rand.nextInt(this.exitActivity.appList.size());
                    if (this.exitActivity.pickedIndexes.contains(r)) {
                        continue;
                    }
                    this.exitActivity.pickedIndexes.add(r);
                    this.exitActivity.matchedApps.add((PhotoLibrary) this.exitActivity.appList.get(r));
                    i++;
                }
            }
            this.exitActivity.handler.sendMessage(this.exitActivity.handler.obtainMessage(0));
            return null;
        } catch (Exception e) {
            this.exitActivity.handler.sendMessage(this.exitActivity.handler.obtainMessage(99));
            return null;
        }
    }

    /**
     * Only forwards to the default onPostExecute.
     */
    protected void finishLoading(Void unused) {
        super.onPostExecute(unused);
    }

    protected void onPostExecute(Void result) {
        finishLoading(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

}
