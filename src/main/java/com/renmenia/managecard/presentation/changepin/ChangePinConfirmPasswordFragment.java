/*
 * Reports a successful password check in the PIN change flow, the same way as the card replacement
 * confirm screen. closeScreen posts IS_PASSWORD_CONFIRM_SUCCESSFUL=true to the parent fragment
 * manager under CONFIRM_PASSWORD_REQUEST_KEY, then pops the back stack.
 */
package com.renmenia.managecard.presentation.changepin;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.renmenia.userauthvalidation.presentation.ConfirmPasswordAuthFragment;

import org.jetbrains.annotations.NotNull;

public final class ChangePinConfirmPasswordFragment extends ConfirmPasswordAuthFragment {
    @NotNull
    public final static ChangePinConfirmPasswordFragment.Companion COMPANION = new ChangePinConfirmPasswordFragment.Companion();

    @Override
    public final void closeScreen() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PASSWORD_CONFIRM_SUCCESSFUL", true);
        // The result is posted before the pop, so a listener on the parent manager gets it as this
        // screen leaves; this class only ever sends true.
        this.getParentFragmentManager().setFragmentResult("CONFIRM_PASSWORD_REQUEST_KEY", bundle);
        NavHostFragment.findNavController(this).popBackStack();
    }


    /**
     * Companion has no members; COMPANION is its one shared instance.
     */
    public static final class Companion {
    }
}
