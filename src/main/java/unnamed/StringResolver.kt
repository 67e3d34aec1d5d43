package unnamed

import common.ContextProvider

/** A text of the app by its resource id (empty before the app has started). */
object StringResolver {
    fun resolve(resId: Int): String = ContextProvider.getContext()?.getString(resId).orEmpty()
}
