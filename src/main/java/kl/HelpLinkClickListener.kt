package kl

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.core.features.help.events.HelpEvent

/**
 * A help link of the contact us page ([kind] 5: top questions, 1: quick help guides, 2: FAQs): the
 * tap is reported and [link] opens in the browser.
 */
class HelpLinkClickListener(
    private val kind: Int,
    private val link: String?,
    private val fragment: Fragment,
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.track(HelpEvent(Report.Name("ContactUs")).apply { setLabel(kind.toString()) })
        if (link.isNullOrEmpty()) return
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
