/*
 * Text watcher that makes PasswordUpdateFragment recompute whether submit is enabled after each
 * edit. Unlike PasswordInputWatcher, it leaves the pending-submit flag untouched.
 */
package com.renmenia.settings.presentation.security.updatepassword;

import android.text.Editable;
import android.text.TextWatcher;

public final class ConfirmPasswordValidationWatcher implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after the text has changed, so updateSubmitEnabled sees the new contents.
        this.fragment.updateSubmitEnabled();
    }

    public ConfirmPasswordValidationWatcher(PasswordUpdateFragment fragment) {
        this.fragment = fragment;
    }

    public final PasswordUpdateFragment fragment;

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
