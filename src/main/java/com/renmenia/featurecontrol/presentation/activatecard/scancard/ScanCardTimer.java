/*
 * Counts down 20 seconds in 1-second ticks for the scan-card fragment. When the time runs out, it
 * calls p on the fragment's camera provider if one is set and then shows the manual card info
 * dialog; each tick does nothing.
 */
package com.renmenia.featurecontrol.presentation.activatecard.scancard;

import android.os.CountDownTimer;

public final class ScanCardTimer extends CountDownTimer {
    public final ScanCardFragment fragment;

    public ScanCardTimer(ScanCardFragment fragment) {
        super(20000L, 1000L);
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        // isDetached is checked first, so requireActivity, which throws when no activity is
        // attached, is reached only for a fragment that isn't marked detached.
        if (this.fragment.isDetached() || this.fragment.requireActivity().isFinishing()) {
            return;
        }
        androidx.camera.lifecycle.e cameraProvider = this.fragment.cameraProvider;
        if (cameraProvider != null) {
            cameraProvider.p();
        }
        this.fragment.showManualCardInfoDialog();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
