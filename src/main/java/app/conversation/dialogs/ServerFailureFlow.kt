/*
 * Shows a server-failure notice as a ChatPage. createContent passes the dialog from createDialog
 * to the content window, flagged as a super dialog with isShow and isFloatingDialog false. The
 * other lifecycle methods do nothing, so the dialog is rebuilt on each createContent call.
 */
package app.conversation.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.iface.IGenericCallback
import conversation.dialog.InputDialog
import page.ChatPage

internal object ServerFailureFlow :
    ChatPage<InputDialog> {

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
            createDialog(fragmentManager),
            isSuperDialog = true,
            isShow = false,
            isFloatingDialog = false
        )
    }

    override fun onRestore(fragmentManager: FragmentManager?, bundle: Bundle) {

    }

    override fun onDismiss() {

    }

    /**
     * Sets only a title, a description and an error icon; no button or input is configured, and a
     * missing app context leaves both texts empty.
     */
    fun createDialog(fragmentManager: FragmentManager?): InputDialog {
        return InputDialog()
            .setDialogTitle(
                ConversationSDKProviderDelegate.getAppContext()?.getString(
                    R.string.conversation_server_failure
                ) ?: ""
            )
            .setDescription(
                ConversationSDKProviderDelegate.getAppContext()?.getString(
                    R.string.conversation_try_again
                ) ?: ""
            )
            .setIconResId(R.drawable.conversation_ic_disconnect_error)
    }
}
