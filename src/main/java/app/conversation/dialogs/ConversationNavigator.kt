/*
 * Shows a choice between chatting and leaving a message. createContent builds a
 * ChatOrLeaveMessageDialog and hands it to the content window. The dialog's two actions navigate
 * to the conversation page or to the leave-message input page, using the same fragment manager and
 * content window. Dismissing reports a chat close event, while showing and restoring do nothing.
 */
package app.conversation.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aldania.conversationsdk.base.ConversationPageFactory
import com.aldania.conversationsdk.iface.IGenericCallback
import conversation.dialog.ChatOrLeaveMessageDialog
import conversation.events.ChatEventReporter
import page.ChatPage

object ConversationNavigator : ChatPage<ChatOrLeaveMessageDialog> {
    override fun onDismiss() {
        ChatEventReporter.reportCloseChat()
    }

    override fun createContent(
        fragmentManager: FragmentManager?,
        contentWindow: IGenericCallback<Fragment>?,
        arguments: Bundle?
    ) {
        // Nothing is shown when contentWindow is null, and arguments are not used.
        contentWindow?.notifyChanged(createContentWindow(fragmentManager, contentWindow), false, false, false)
    }

    override fun onShow(fragmentManager: FragmentManager?) {
    }

    override fun onRestore(fragmentManager: FragmentManager?, arguments: Bundle) {
    }

    fun createContentWindow(
        fragmentManager: FragmentManager?,
        contentWindow: IGenericCallback<Fragment>?
    ): ChatOrLeaveMessageDialog {
        // The first lambda is the chat action and the second the leave-message action; both
        // capture fragmentManager and contentWindow for the navigation they perform.
        return ChatOrLeaveMessageDialog.create({
            // chat

            val nextPage =
                ConversationPageFactory.createPage(ConversationPageFactory.PageType.CONVERSATION_PAGE)
            ChatPage.navigateTo(nextPage, fragmentManager, contentWindow)
        }, {
            // leaveMessage
            val nextPage =
                ConversationPageFactory.createPage(ConversationPageFactory.PageType.LEAVE_MESSAGE_INPUT_PAGE)
            ChatPage.navigateTo(nextPage, fragmentManager, contentWindow)
        })
    }
}
