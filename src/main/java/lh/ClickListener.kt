package lh

import android.view.View
import callbacks.HomeTabCallbacks

/** A page's button ([kind]): 3 the retail card activation result's Done (the page goes home). */
class ClickListener(private val kind: Int, private val callbacks: HomeTabCallbacks) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 3) callbacks.goHome()
    }
}
