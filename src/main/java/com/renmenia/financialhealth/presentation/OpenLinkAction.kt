/*
 * Opens the financial health external link from a string resource via ACTION_VIEW; startActivity
 * throws ActivityNotFoundException when no app handles it.
 */
package com.renmenia.financialhealth.presentation

import android.content.Intent
import android.net.Uri
import com.renmenia.greendotmobilesdk.StringRes

class OpenLinkAction(private val fragment: FinancialHealthLandingFragment) : (String) -> Unit {
    override fun invoke(link: String) {
        fragment.run {
            val uri = Uri.parse(getString(StringRes.financial_health_external_link))
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
