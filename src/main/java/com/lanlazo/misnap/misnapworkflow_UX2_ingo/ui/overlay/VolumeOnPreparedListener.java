/*
 * Starts a MediaPlayer once it is prepared, setting both channels to the given volume, which
 * setVolume reads on its 0.0 to 1.0 scale.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.overlay;

import android.media.MediaPlayer;

public final class VolumeOnPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int volume;

    public VolumeOnPreparedListener(int volume) {
        this.volume = volume;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume((float) this.volume, (float) this.volume);
        mediaPlayer.start();
    }
}
