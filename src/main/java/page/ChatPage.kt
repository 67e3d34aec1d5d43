package page

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aldania.conversationsdk.iface.IGenericCallback

/**
 * One page of the chat flow (landing, chat, leave a message, results). A page opens on a fragment
 * manager, is restored from a saved bundle, or hands its content to the window that hosts it.
 */
interface ChatPage<out T> {
    fun onShow(fragmentManager: FragmentManager?)

    fun onRestore(fragmentManager: FragmentManager?, bundle: Bundle)

    fun onDismiss()

    fun createContent(fragmentManager: FragmentManager?, contentWindow: IGenericCallback<Fragment>?, bundle: Bundle?)

    fun show(fragmentManager: FragmentManager?) = onShow(fragmentManager)

    fun show(fragmentManager: FragmentManager?, bundle: Bundle) = onRestore(fragmentManager, bundle)

    fun show(fragmentManager: FragmentManager?, contentWindow: IGenericCallback<Fragment>?, bundle: Bundle?) =
        createContent(fragmentManager, contentWindow, bundle)

    /** A page that has several stages (e.g. leave a message) picks one; others ignore it. */
    fun withFlowId(flowId: Int): ChatPage<T> = this

    companion object {
        /** Moves the hosting window on to the next page's content. */
        @JvmStatic
        fun navigateTo(page: ChatPage<*>, fragmentManager: FragmentManager?, contentWindow: IGenericCallback<Fragment>?) {
            page.createContent(fragmentManager, contentWindow, null)
        }

        @JvmStatic
        fun showPage(page: ChatPage<*>, fragmentManager: FragmentManager?, contentWindow: IGenericCallback<Fragment>?) =
            navigateTo(page, fragmentManager, contentWindow)
    }
}
