/*
 * Opens video playback in a dialog on click: it picks a context via the C0_2 held by the J0_2,
 * requests transient audio focus, and shows an M_2 dialog unless C0_2.Q is set.
 */
package app.ui;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.my.target.C0_2;
import com.my.target.J0_2;
import com.my.target.M_2;

import java.lang.ref.Reference;

/**
 * Click listener that opens the video dialog.
 */
public final class VideoPlayClickListener implements View.OnClickListener {

    public final J0_2 videoAd;

    public VideoPlayClickListener(J0_2 videoAd) {
        this.videoAd = videoAd;
    }

    @Override
    public final void onClick(View view) {
        final C0_2 h = videoAd.G;
        final Reference link = h.N;
        // Falls back to the clicked view's context when the reference is absent or cleared.
        Context ctx = ((link != null) ? (Context) link.get() : null);
        if (ctx == null) {
            ctx = view.getContext();
        }
        final AudioManager am = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.requestAudioFocus(h.d, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }

        // Audio focus is requested before this check, so it is asked for even when no dialog
        // opens.
        if (h.Q) {
            return;
        }

        if (h.K == 1) {
            h.K = 4;
        }

        try {
            M_2 videoDialog = new M_2(h, ctx);
            videoDialog.show();
            h.H = true;
        } catch (Throwable th) {
            th.printStackTrace();
            Logger.error(null, "Unable to start video dialog! Check myTarget MediaAdView, maybe it was created with non-Activity context");
            h.l();
        }
    }

}
