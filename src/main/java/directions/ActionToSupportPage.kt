package directions

import androidx.navigation.NavDirections
import com.aldania.baseuilib.analytics.Report
import com.aldania.core.features.settings.help.SupportFAQFragmentArgs
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.faq.data.FAQResponse

/** To the support FAQ page (in the style of generated safe args): its title, by topic, a search, its questions, the topic, the page name it reports. */
class ActionToSupportPage(
    navigationTitle: String, useTopic: Boolean, isSearch: Boolean,
    faqList: Array<FAQResponse.FAQList>?, topicId: String?, reportName: Report.Name?
) : NavDirections {
    override val actionId: Int = R.id.support_faq_fragment
    override val arguments = SupportFAQFragmentArgs(navigationTitle, null, useTopic, isSearch, faqList, topicId, reportName).toBundle()
}
