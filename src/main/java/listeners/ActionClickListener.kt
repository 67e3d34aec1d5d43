package listeners

import android.view.View
import callbacks.HomeTabCallbacks

/** A page's action button: a click goes to the page's [HomeTabCallbacks.onActionClick] ([index] names the button). */
class ActionClickListener(private val index: Int, private val callbacks: HomeTabCallbacks) : View.OnClickListener {
    override fun onClick(v: View?) {
        callbacks.onActionClick()
    }
}
