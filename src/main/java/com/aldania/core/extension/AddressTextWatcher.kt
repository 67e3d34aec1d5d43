package com.aldania.core.extension

import android.text.Editable
import android.text.TextWatcher
import databinding.EditAddressLayoutBinding

/**
 * Watches the address fields of [view]: each change tells its listener whether the address is
 * complete, and the hint under the fields goes once the address lines are valid street lines.
 */
class AddressTextWatcher(
    private val binding: EditAddressLayoutBinding?,
    private val view: EditAddressConstraintLayout
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (binding == null) return
        view.updateAddressBottomLabel(view.isAddressLineValid && view.isStreetAddress, null)
        view.mCallback?.onValidationChanged(view.isAddressComplete)
    }
}
