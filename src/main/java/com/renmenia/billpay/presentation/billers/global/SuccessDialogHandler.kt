/*
 * Handles a successful add by hiding the fragment's progress indicator. It then shows
 * AddPayeeSuccessResultFragment through the child fragment manager, passing the payee in its
 * arguments under a fixed key.
 */
package com.renmenia.billpay.presentation.billers.global

import androidx.core.os.bundleOf
import com.renmenia.billpay.presentation.billers.AddPayeeSuccessResultFragment
import com.renmenia.commonapi.domain.model.billpay.Payee

internal class SuccessDialogHandler(
    private val fragment: GlobalBillerInformationFragment
) : (Payee) -> Unit {
    override fun invoke(data: Payee) {
        fragment.hideProgress()
        AddPayeeSuccessResultFragment().apply {
            // bundleOf accepts the payee only if its type is one a Bundle can hold, such as
            // Parcelable or Serializable.
            arguments = bundleOf("bundle_key_add_payee_data_info" to data)
            show(fragment.childFragmentManager, "AddPayeeSuccessResultFragmentTag")
        }
    }
}
