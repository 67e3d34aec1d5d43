/*
 * Closes the confirm-password screen by posting a success result to the parent fragment manager
 * under CONFIRM_PASSWORD_REQUEST_KEY and then popping itself off the navigation back stack.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.renmenia.userauthvalidation.presentation.ConfirmPasswordAuthFragment;

public final class EditAddressConfirmPasswordFragment extends ConfirmPasswordAuthFragment {
    @Override
    public final void closeScreen() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PASSWORD_CONFIRM_SUCCESSFUL", true);
        // The result is set before popBackStack, so a listener registered for this key on the
        // parent manager receives it once the previous screen is started again.
        getParentFragmentManager().setFragmentResult("CONFIRM_PASSWORD_REQUEST_KEY", bundle);
        NavHostFragment.findNavController(this).popBackStack();
    }
}
