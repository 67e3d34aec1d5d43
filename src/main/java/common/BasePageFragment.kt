package common

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.aldania.conversationsdk.iface.IGenericCallback
import com.aldania.conversationsdk.model.ConversationResponse

/**
 * The chat's window: a full-screen dialog fragment shown under the tag "ContentWindow" (the tag the
 * SDK looks it up by). It hosts one page at a time and turns the chat list's events into its own
 * page callbacks.
 */
abstract class BasePageFragment : DialogFragment() {
    @JvmField
    val TAG = "ContentWindow"

    /** The tag of the page fragment hosted inside. */
    @JvmField
    val childFragmentTag = "BaseStateFragment"

    private var closeClickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }


    /** Back/cancel counts as the close button. */
    fun setOnCloseClickListener(listener: View.OnClickListener?) {
        closeClickListener = listener
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeClickListener?.onClick(view)
    }

    fun show(fragmentManager: FragmentManager?) {
        if (fragmentManager == null || fragmentManager.isStateSaved) return
        show(fragmentManager, TAG)
    }

    /** Closes the window; minimized, the conversation goes on behind the floating view. */
    fun closePage(minimized: Boolean) {
        if (isAdded) dismissAllowingStateLoss()
    }

    /** The user (or the conversation's end) leaves the chat. */
    fun leaveChat(byUser: Boolean) = onDismissRequested(byUser)

    open fun onDismissRequested(byUser: Boolean) {
        closePage(false)
    }

    open fun requestEndConversation(taskId: String, callback: IGenericCallback<ConversationResponse>) {
    }

    open fun onHistoryReady() {}

    open fun onError() {}

    open fun getContainer(): ViewGroup? = view as? ViewGroup

    // The chat list's events, as this window's page callbacks.
    open fun onConversationEnded(byUser: Boolean) = onDismissRequested(byUser)

    open fun onConversationError() = onError()

    open fun onHistoryLoaded() = onHistoryReady()

    open fun getDialogContainer(): ViewGroup? = getContainer()
}
