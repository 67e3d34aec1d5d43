package service

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.aldania.go2bank.R

/**
 * What the credit builder loan pages ask of the app around them: the page that shows an outcome
 * (a PageDomain under "page_key") inside the loan's pages, and a document of the loan opened from
 * its link.
 */
class CblService(private val activity: android.app.Activity? = null) {

    /** The toolbar's title ([showUp]: with its up arrow). */
    fun setToolbarTitle(title: String, showUp: Boolean) {
        (activity as? com.aldania.core.LoginActivity)?.setToolbarTitle(title)
        (activity as? androidx.appcompat.app.AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(showUp)
    }

    /** The loan's outcome page and the loan's pages (the graph) it stands in. */
    fun getCBLEntryDestinationId(): Pair<Int, Int> = Pair(R.id.cbl_status_page, R.id.nav_graph_credit_builder_loan)

    /** The outcome page (a PageDomain under "page_key") and the loan's pages it stands in. */
    fun getStatusPageDestination(): Pair<Int, Int> = getCBLEntryDestinationId()

    /** The document at [link] under the [title] of its link, in a web page. */
    fun documentDirections(link: String, title: String): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_cbl_document
        override val arguments: Bundle = bundleOf(
            "intent_extra_web_view_load_url" to link,
            "intent_extra_client_title" to title
        )
    }
}
