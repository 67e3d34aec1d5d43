package wj

import com.aldania.core.features.help.HelpFragment

/**
 * A tap on a link of the help page ([kind] 2: a top question or the all-questions link, 7: the web
 * help center): the link's address opens in the app that shows web pages.
 */
class HelpLinkHandler(
    private val fragment: HelpFragment,
    private val kind: Int,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        val context = fragment.context ?: return
        HelpFragment.openUrl(fragment, context, url)
    }
}
