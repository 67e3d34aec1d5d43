package lj

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.faq.data.Guide
import featureflags.FeatureFlags

/**
 * A tap on a row of a list ([kind] 4: a help guide of the help page; 1: the financial health error page's retry): the guide's page opens in
 * the app that shows web pages (nothing when none does, or the guide has no address).
 */
class ErrorClickListener(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder?,
    private val item: Any?,
    private val page: Fragment? = null
) : View.OnClickListener {
    /** 1: the financial health error page's retry ([flags]: the feature library as the page opened). */
    constructor(kind: Int, flags: FeatureFlags?, page: Fragment) : this(kind, null, flags, page)

    override fun onClick(v: View) {
        if (kind == 1) {
            // back to the page that failed, which asks again; home when financial health is no longer offered
            val nav = page!!.findNavController()
            if ((item as? FeatureFlags)?.isEnabled("FinancialHealth") == false) nav.popBackStack(R.id.home_dashboard_fragment, false)
            else nav.popBackStack()
            return
        }
        val url = (item as? Guide)?.url
        if (url.isNullOrEmpty()) return
        val context = holder!!.itemView.context
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
