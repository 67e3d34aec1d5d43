/*
 * Shows a chat list fragment as a ChatPage: createContent creates it from the given bundle and
 * passes it to the content window with isSuperDialog, isShow and isFloatingDialog all true. The
 * other lifecycle methods do nothing.
 */
package app.conversation.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aldania.conversationsdk.iface.IGenericCallback
import page.ChatPage

internal object ResultFlow : ChatPage<ChatListFragment> {
    override fun onShow(
        fragmentManager: FragmentManager?
    ) {
        // do nothing
    }

    override fun createContent(
        fragmentManager: FragmentManager?,
        contentWindow: IGenericCallback<Fragment>?,
        bundle: Bundle?
    ) {
        contentWindow?.notifyChanged(
            ChatListFragment.newInstance(bundle),
            isSuperDialog = true,
            isShow = true,
            isFloatingDialog = true
        )
    }

    override fun onRestore(fragmentManager: FragmentManager?, bundle: Bundle) {

    }

    override fun onDismiss() {

    }
}
