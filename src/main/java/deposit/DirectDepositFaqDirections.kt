package deposit

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldania.baseuilib.analytics.Report
import com.aldania.core.features.settings.help.SupportFAQFragmentArgs
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.faq.data.FAQResponse

/** To the support FAQ page from a direct deposit page (in the style of generated directions). */
data class DirectDepositFaqDirections(
    val navigationTitle: String,
    val useTopic: Boolean,
    val isSearch: Boolean,
    val faqList: Array<FAQResponse.FAQList>?,
    val topicId: String?,
    val reportName: Report.Name?
) : NavDirections {
    override val actionId: Int get() = R.id.support_faq_fragment
    override val arguments: Bundle
        get() = SupportFAQFragmentArgs(navigationTitle, null, useTopic, isSearch, faqList, topicId, reportName).toBundle()
}
