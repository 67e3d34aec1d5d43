package shoplanding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldania.core.features.settings.help.SupportFAQFragmentArgs
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.faq.data.FAQResponse

/** To the support FAQ page: its title, grouped by topic or not, a search or not, the category, its questions and the question asked for. */
class FaqNavArguments(
    private val navigationTitle: String,
    private val useTopic: Boolean,
    private val isSearch: Boolean,
    private val category: String?,
    private val faqList: Array<FAQResponse.FAQList>?,
    private val topicId: String?,
) : NavDirections {
    override val actionId: Int = R.id.support_faq_fragment
    override val arguments: Bundle
        get() = SupportFAQFragmentArgs(navigationTitle, category, useTopic, isSearch, faqList, topicId, null).toBundle()
}
