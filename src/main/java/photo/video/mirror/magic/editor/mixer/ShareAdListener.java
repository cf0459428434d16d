package photo.video.mirror.magic.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

class ShareAdListener extends a_2 {
    final EditActivity editActivity;

    ShareAdListener(EditActivity editActivity) {
        this.editActivity = editActivity;
    }

    public void a() {
    }

    /**
     * Starts Activity_Share with savedImagePath under "pathimage", then calls loadAd on the
     * activity.
     */
    public void c() {
        Intent sharescr = new Intent(this.editActivity.getApplicationContext(), Activity_Share.class);
        sharescr.putExtra("pathimage", this.editActivity.savedImagePath);
        this.editActivity.startActivity(sharescr);
        this.editActivity.loadAd();
    }

    public void a(int i) {
    }
}
