/*
 * Text watcher that makes PasswordUpdateFragment recompute whether submit is enabled after every
 * edit. The before-change and on-change callbacks do nothing.
 */
package com.renmenia.settings.presentation.security.updatepassword;

import android.text.Editable;
import android.text.TextWatcher;

public final class PasswordValidationWatcher implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after the change has been applied, so the fragment reads the updated text.
        this.fragment.updateSubmitEnabled();
    }

    public PasswordValidationWatcher(PasswordUpdateFragment fragment) {
        this.fragment = fragment;
    }

    public final PasswordUpdateFragment fragment;

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
