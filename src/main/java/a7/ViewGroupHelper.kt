package a7

import android.view.View
import android.view.ViewGroup

object ViewGroupHelper {
    /** The child at [index]. */
    @JvmStatic
    fun childAt(group: ViewGroup, index: Int): View? = group.getChildAt(index)
}
