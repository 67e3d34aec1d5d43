/*
 * Text watcher for the password input. After each edit, it clears the view model's pending-submit
 * flag and then makes PasswordUpdateFragment recompute whether submit is enabled.
 */
package com.renmenia.settings.presentation.security.updatepassword;

import android.text.Editable;
import android.text.TextWatcher;

public final class PasswordInputWatcher implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable editable) {
        PasswordUpdateFragment passwordUpdateFragment = this.fragment;
        // The flag is cleared first so that updateSubmitEnabled, called next, sees it already
        // reset by this edit.
        passwordUpdateFragment.getViewModel().setHasPendingSubmit(false);
        this.fragment.updateSubmitEnabled();
    }

    public PasswordInputWatcher(PasswordUpdateFragment fragment) {
        this.fragment = fragment;
    }

    public final PasswordUpdateFragment fragment;

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
