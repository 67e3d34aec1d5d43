/*
 * Watches the first address line field and hides the edit-address fragment's validation error on
 * every text change, while the before and after callbacks do nothing.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress;

import android.text.Editable;
import android.text.TextWatcher;

public final class AddressLine1TextWatcher implements TextWatcher {
    public final EditAddressFragment fragment;

    public AddressLine1TextWatcher(EditAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Runs for each typed, pasted or deleted character and for a programmatic setText, so the
        // error clears as soon as the text changes.
        this.fragment.hideValidationError();
    }
}
