/*
 * Process-wide holder for chat pages: weak references keyed by integer, plus the current page.
 */
package app.conversation.base

import page.ChatPage
import java.lang.ref.WeakReference

object PageRegistry {
    @JvmField
    val pageRefs = HashMap<Int, WeakReference<ChatPage<Any>>>()
    @JvmField
    var CURRENT_PAGE: ChatPage<out Any>? = null

    fun setCurrentPage(page: ChatPage<out Any>) {
        CURRENT_PAGE = page
    }
}
