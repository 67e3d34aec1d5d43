/*
 * Password confirmation screen that, when closed, reports success to its parent fragment manager
 * and then pops itself off the navigation back stack.
 */
package com.renmenia.settings.presentation.security;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.renmenia.userauthvalidation.presentation.ConfirmPasswordAuthFragment;

import org.jetbrains.annotations.NotNull;

public final class BiometricConfirmPasswordFragment extends ConfirmPasswordAuthFragment {
    @Override
    public final void closeScreen() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PASSWORD_CONFIRM_SUCCESSFUL", true);
        // The result is posted under "CONFIRM_PASSWORD_REQUEST_KEY" with
        // IS_PASSWORD_CONFIRM_SUCCESSFUL set to true. It is set before popping, so a listener on
        // the parent fragment manager can receive it once the previous screen is showing.
        getParentFragmentManager().setFragmentResult("CONFIRM_PASSWORD_REQUEST_KEY", bundle);

        NavHostFragment.findNavController(this).popBackStack();
    }

    @NotNull
    public static final BiometricConfirmPasswordCompanion companion = new BiometricConfirmPasswordCompanion();

    /**
     * Companion object for BiometricConfirmPasswordFragment.
     */
    public static final class BiometricConfirmPasswordCompanion {
    }
}
