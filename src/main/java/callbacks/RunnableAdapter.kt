package callbacks

import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment

/**
 * What a page runs once its view is laid out, by [kind]. 1: a result page tells accessibility services that the
 * window shows a new page (its title and text are read out).
 */
class RunnableAdapter(private val kind: Int, private val fragment: Fragment) : Runnable {
    override fun run() {
        if (kind == 1) fragment.view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
    }
}
