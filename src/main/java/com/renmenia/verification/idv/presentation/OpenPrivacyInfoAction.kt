/*
 * Opens the privacy-information page in the web view destination, taking its header title and
 * entrance URL from string resources.
 */
package com.renmenia.verification.idv.presentation

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

class OpenPrivacyInfoAction(private val fragment: DalratixInstructionFragment) : () -> Unit {
    override fun invoke() {
        val title = fragment.getString(StringRes.privacyInformationHeader)
        val url = fragment.getString(StringRes.privacyInfoEntranceUrl)

        // The web view gets the title, the URL and a can-go-back flag set to false.
        val bundle = Bundle().apply {
            putString("intent_extra_client_title", title)
            putString("intent_extra_web_view_load_url", url)
            putBoolean("intent_key_web_view_can_go_back", false)
        }
        fragment.findNavController().navigate(
            ViewIds.webViewFragment,
            bundle
        )
    }
}
