/*
 * Reports a successful password check in the card replacement flow. closeScreen stores true under
 * IS_PASSWORD_CONFIRM_SUCCESSFUL, posts it to the parent fragment manager under
 * CONFIRM_PASSWORD_REQUEST_KEY, then pops the navigation back stack.
 */
package com.renmenia.managecard.presentation.changeaddress;

import android.os.Bundle;

import com.renmenia.userauthvalidation.presentation.ConfirmPasswordAuthFragment;

public final class CardReplacementConfirmPasswordFragment extends ConfirmPasswordAuthFragment {

    @Override
    public final void closeScreen() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_PASSWORD_CONFIRM_SUCCESSFUL", true);
        getParentFragmentManager().setFragmentResult("CONFIRM_PASSWORD_REQUEST_KEY", bundle);
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
    }
}
