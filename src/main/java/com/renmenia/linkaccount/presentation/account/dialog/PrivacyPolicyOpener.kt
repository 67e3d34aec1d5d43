/*
 * Click handler for the privacy policy span: it dismisses the landing sheet, then uses the
 * fragment's NavController to open the terms screen, passing the policy URL, a title string and a
 * flag that turns off back navigation in the web view.
 */
package com.renmenia.linkaccount.presentation.account.dialog

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

internal class PrivacyPolicyOpener(private val fragment: LinkAccountLandingDialogFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.dismiss()
        val url = fragment.getString(StringRes.plaid_privacy_policy_url)
        val title =
            fragment.getString(StringRes.bank_transfer_paragraph_description_in)

        val bundle = bundleOf(
            "intent_extra_client_title" to title,
            "intent_extra_web_view_load_url" to url,
            "intent_key_web_view_can_go_back" to false
        )
        fragment.findNavController().navigate(ViewIds.currentTermsFragment, bundle)
    }
}
