package collapse

import android.widget.ScrollView
import com.aldania.baseuilib.extension.collapseview.CollapseView

/**
 * Keeps an opened collapse view in sight: once it has opened, its scroll view scrolls so the view's
 * top is shown.
 */
class ScrollCollapseListener(private val scrollView: ScrollView, private val view: CollapseView) : OnCollapseListener {
    override fun onToggle(expanded: Boolean) {
        if (expanded) {
            scrollView.postDelayed({ scrollView.smoothScrollTo(0, view.top) }, view.getAnimationDuration().toLong())
        }
    }
}
