package support

import androidx.navigation.NavDirections
import com.aldania.core.features.settings.help.SupportFAQFragmentArgs
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.faq.data.FAQResponse

/** The support FAQ page's own directions (in the style of generated safe args). */
object FaqDirections {
    /** To the support FAQ page again: its title, the category, grouped by topic, its questions and the question asked for. */
    @JvmStatic
    fun actionToFaq(
        navigationTitle: String,
        category: String?,
        useTopic: Boolean,
        faqList: Array<FAQResponse.FAQList>? = null,
        questionId: String? = null
    ): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.support_faq_fragment
        override val arguments = SupportFAQFragmentArgs(navigationTitle, category, useTopic, false, faqList, questionId, null).toBundle()
    }
}
