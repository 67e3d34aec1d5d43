package referral

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.faq.data.FAQResponse

/**
 * From the refer-a-friend page to the support FAQ page: its title, the FAQ category to show, whether its
 * questions are grouped by topic, whether it is a search, the questions when they are known, the topic
 * asked for and the page name it reports.
 */
class ReferAFriendArgs(
    val navigationTitle: String,
    val category: String?,
    val useTopic: Boolean,
    val isSearch: Boolean,
    val faqList: Array<FAQResponse.FAQList>?,
    val topicId: String?,
    val reportName: Report.Name?
) : NavDirections {
    override val actionId: Int = R.id.support_faq_fragment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("navigation_title", navigationTitle)
            putString("category", category)
            putBoolean("useTopic", useTopic)
            putBoolean("isSearch", isSearch)
            putParcelableArray("faqList", faqList)
            putString("topicId", topicId)
            putParcelable("reportName", reportName)
        }
}
