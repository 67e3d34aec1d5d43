/*
 * Routes a tapped document to its screen. Tax and bank statements go to fixed destinations.
 * Secured card statements navigate only after an eligibility check for the first cached secured
 * card account. Any other type with content opens a web view, passing its URL, title and naming
 * extras in a bundle.
 */
package com.renmenia.documentcenter.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.documentcenter.domain.model.DocumentType
import com.renmenia.documentcenter.presentation.model.DocumentUiModel
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ResourceIds

class DocumentClickHandler(private val fragment: DocumentCenterFragment) : (DocumentUiModel) -> Unit {
    override fun invoke(document: DocumentUiModel) {
        when (document.type) {
            DocumentType.TAX_1099_INT -> {
                fragment.findNavController().navigate(R.id.taxStatementsFragment)
            }
            DocumentType.BANK_ACCOUNT_STATEMENTS -> {
                fragment.findNavController().navigate(R.id.mobileStatementsFragment)
            }
            DocumentType.SECURED_CARD_STATEMENTS -> {
                // The account identifier is read from the cache here and again inside the
                // callback, so navigation uses whatever the cache holds when the callback runs; no
                // account yields an empty string.
                fragment.checkEligibility(FeatureKey.eStatements, aId = SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()
                    ?.accountIdentifier ?: "", featureAllowed = {
                    fragment.findNavController().navigate(
                        R.id.statementsFragment,
                        bundleOf("PARA_ACCOUNT_ID" to (SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""))
                    )
                })
            }
            else -> {
                // A document without content does nothing: there is no navigation and no error.
                val url = document.content ?: return
                // The title comes from the string resource returned by getIconResId, or is empty
                // when that returns null.
                val title = document.getIconResId()?.let { fragment.getString(it) } ?: ""
                val iconResId = ResourceIds.navIconResId

                val bundle = Bundle().apply {
                    putString("intent_extra_client_title", title)
                    putString("intent_extra_web_view_load_url", url)
                    if (iconResId != null) {
                        putInt("intent_extra_web_view_nav_icon", iconResId)
                    }
                    putBoolean("intent_key_web_view_can_go_back", false)
                }

                // Page view and event type names per document type; unlisted types get empty names
                // but still open the web view.
                val (pageViewName, eventTypeName) = when (document.type) {
                    DocumentType.APP_TERMS_OF_USE -> "Document_MobileTerms" to "MobileTerms"
                    DocumentType.CSA -> "Document_CSA" to "CSA"
                    DocumentType.DEPOSIT_ACCOUNT_AGREEMENT -> "Document_DAA" to "DAA"
                    DocumentType.ELECTRONIC_COMMUNICATIONS_AGREEMENT -> "Document_DDA_ECA" to "DDA_ECA"
                    DocumentType.PRIVACY_POLICY -> "Document_DDA_PP" to "DDA_PP"
                    DocumentType.ECASCC -> "Document_SCC_ECA" to "SCC_ECA"
                    DocumentType.PrivPlcySC -> "Document_SCC_PP" to "SCC_PP"
                    DocumentType.OVERDRAFT_PROTECTION -> "Document_ODP" to "ODP"
                    DocumentType.TECH_PRIVACY_STATEMENT -> "Document_TPS" to "TPS"
                    else -> "" to ""
                }

                // Both names go into the same bundle, so the web view destination receives them
                // alongside the URL, title and icon extras.
                bundle.putAll(bundleOf(
                    "bundle_key_page_view_name" to pageViewName,
                    "bundle_key_event_type_name" to eventTypeName
                ))

                fragment.findNavController().navigate(
                    R.id.action_documentCenterFragment_to_baseWebViewFragment, bundle
                )
            }
        }
    }

}
