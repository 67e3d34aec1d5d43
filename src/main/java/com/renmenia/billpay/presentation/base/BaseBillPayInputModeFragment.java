/*
 * Applies a soft-keyboard input mode to the host activity's window once, in onCreate, which is
 * final so every subclass passes through it. Subclasses choose the mode by overriding
 * getSoftInputMode or by assigning softInputMode before onCreate runs; the default is
 * adjust-resize.
 */
package com.renmenia.billpay.presentation.base;

import android.os.Bundle;
import android.view.WindowManager;

import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment;

public class BaseBillPayInputModeFragment extends BaseFeatureEligibilityFragment {

    public int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSoftInputMode2(getSoftInputMode());
    }

    public int getSoftInputMode() {
        return softInputMode;
    }

    public final void setSoftInputMode2(final int softInputMode) {
        // Sets the mode on the activity's whole window, not just this fragment; requireActivity
        // throws IllegalStateException when the fragment is not attached.
        requireActivity().getWindow().setSoftInputMode(softInputMode);
    }
}
