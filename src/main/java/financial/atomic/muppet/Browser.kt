package financial.atomic.muppet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * Holds the pages of one session stacked in a single container view. The page brought to front
 * last is the one shown.
 */
class Browser(context: Context) {
    private val container = FrameLayout(context)

    /** Wraps webView in a new page and stacks it on top of the container. */
    fun newPage(webView: WebView): Page {
        container.addView(
            webView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return Page(webView, container)
    }

    fun view(): View = container
}
