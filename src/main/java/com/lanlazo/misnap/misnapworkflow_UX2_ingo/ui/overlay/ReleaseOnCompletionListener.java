/*
 * Frees a MediaPlayer as soon as playback completes, so no caller has to keep and release it.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.overlay;

import android.media.MediaPlayer;

public final class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
