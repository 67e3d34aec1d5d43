package app.conversation.base

import page.Page2
import java.lang.ref.WeakReference

object PageRegistry {
    /**
     * Weak references let pages be collected; get() can return null.
     */
    @JvmField
    val pageRefs = HashMap<Int, WeakReference<Page2<Any>>>()
    /**
     * Holds a strong reference to the last page set.
     */
    @JvmField
    var CURRENT_PAGE: Page2<out Any>? = null

    fun setCurrentPage(page: Page2<out Any>) {
        CURRENT_PAGE = page
    }
}
