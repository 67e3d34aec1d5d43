package webclient

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.BaseFragment
import java.util.Stack

/**
 * The web client of a page that leaves by itself: once the web page goes to one of [exitUrls]
 * (an address starting with one of them), the page closes: back to the destination
 * [exitResourceId] when it is on the back stack, else one step up. The addresses loaded are kept
 * in [urlHistory] for the page's own back step. With [openInBrowser], links to another host open
 * in the device's browser; PDF links open there too unless [showPdfInWeb].
 */
class ExitWebViewClient(
    private val exitUrls: ArrayList<String>,
    private val exitResourceId: Int,
    private val context: Context?,
    private val fragment: BaseFragment,
    private val showPdfInWeb: Boolean,
    private val openInBrowser: Boolean
) : WebViewClient() {
    val urlHistory = Stack<String>()
    private var exited = false

    fun isExitUrl(url: String?): Boolean =
        url != null && exitUrls.any { it.isNotBlank() && url.startsWith(it) }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (isExitUrl(url)) {
            exit()
            return true
        }
        val external = openInBrowser && request.url.host != null && request.url.host != Uri.parse(view.url ?: "").host
        val pdf = !showPdfInWeb && request.url.path?.endsWith(".pdf") == true
        if (external || pdf) {
            try {
                context?.startActivity(Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                return false
            }
            return true
        }
        return false
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        if (isExitUrl(url)) {
            view.stopLoading()
            exit()
            return
        }
        if (url != null && (urlHistory.isEmpty() || urlHistory.peek() != url)) urlHistory.push(url)
        if (fragment.isAdded) fragment.showProgress()
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        if (fragment.isAdded) fragment.dismissProgress()
        super.onPageFinished(view, url)
    }

    private fun exit() {
        if (exited || !fragment.isAdded) return
        exited = true
        fragment.dismissProgress()
        val navController = NavHostFragment.findNavController(fragment)
        if (exitResourceId == 0 || !navController.popBackStack(exitResourceId, false)) navController.navigateUp()
    }
}
