/*
 * Callback with the same behavior as ShowDdaAgreementAction: it builds the same extras and
 * navigates to the same web-view destination.
 */
package com.renmenia.vault.presentation.views

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.vault.presentation.enroll.LimitTermUiStats

class ShowDdaAgreementCopyAction(
    private val dialog: VaultAboutTermsDialog,
    private val stats: LimitTermUiStats?,
) : Function0<Unit> {
    override fun invoke() {
        val title = dialog.getString(StringRes.aboutDdaAgreementTitle)
        // A null stats object or a null agreement URL both fall back to an empty URL string.
        val loadUrl = stats?.ddaAgreementUrl ?: ""
        val navIcon: Int? = ResourceIds.webViewNavIcon
        val bundle = Bundle()
        bundle.putString("intent_extra_client_title", title)
        bundle.putString("intent_extra_web_view_load_url", loadUrl)
        // The nav icon extra is left out entirely when no resource id is configured.
        if (navIcon != null) {
            bundle.putInt("intent_extra_web_view_nav_icon", navIcon)
        }
        bundle.putBoolean("intent_key_web_view_can_go_back", false)
        // findNavController throws if the dialog is not hosted under a NavHost.
        dialog.findNavController().navigate(ViewIds.webViewDestination, bundle)
    }
}
