/*
 * Builds the leave-message dialogs as a ChatPage whose content is chosen by flowId, which
 * withFlowId stores after registering this object as the current page. createContent hands the
 * dialog from buildDialog to the content window. In flow 1 the primary button sends the typed
 * text, first waiting for the keyboard to hide. The server response then either shows an error in
 * the same dialog or dismisses it and opens the success page. flowId is shared state on a
 * singleton, so withFlowId must run before createContent for the right dialog to be built.
 */
package app.conversation.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationPageFactory
import com.aldania.conversationsdk.base.ConversationPageFactory.PageType
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.iface.IGenericCallback
import com.aldania.conversationsdk.model.ConversationResponse
import conversation.dialog.InputDialog
import conversation.events.ChatEventReporter
import app.conversation.base.ConversationBaseFragment
import app.conversation.base.PageRegistry
import util.KeyboardHelper
import listener.KeyboardVisibilityListener
import page.ChatPage

internal object LeaveMessageFlow : ChatPage<InputDialog> {
    // Message flow
    var flowId = 0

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
        // The built dialog goes to the content window with all three flags false;
        // ServerFailureFlow passes isSuperDialog true instead.
        contentWindow?.notifyChanged(
            buildDialog(fragmentManager, contentWindow),
            isSuperDialog = false,
            isShow = false,
            isFloatingDialog = false
        )
    }

    override fun onDismiss() {
        // Only the input form reports on dismiss; every other flowId leaves this a no-op.
        if (flowId == 1) ChatEventReporter.reportLeaveMessage(true)
    }

    override fun onRestore(fragmentManager: FragmentManager?, bundle: Bundle) {

    }

    internal fun buildDialog(
        fragmentManager: FragmentManager?,
        contentWindow: IGenericCallback<Fragment>?
    ): InputDialog {

        // Falls back to an empty string when the configs, their data or the hours field is null,
        // so the flow 0 and fallback titles are then formatted without hours.
        val supportHours =
            ConversationSDKProviderDelegate.getConfigsLiveData()?.value?.data?.conversationSupportHours
                ?: ""

        // Example: withFlowId(0) followed by createContent yields the centered prompt, and
        // pressing its button shows the LEAVE_MESSAGE_INPUT_PAGE page through ChatPage.showPage.
        return when (flowId) {
            1 -> {
                // The page view is reported each time the input dialog is built, before it reaches
                // the content window.
                ChatEventReporter.reportLeaveMessagePageView(this)
                InputDialog()
                    .setDialogTitle(
                        ConversationSDKProviderDelegate.getAppContext()?.getString(
                            R.string.conversation_leave_message_button_title
                        ) ?: ""
                    )
                    .setDescription(
                        ConversationSDKProviderDelegate.getAppContext()?.getString(
                            R.string.conversation_leave_message_content
                        ) ?: ""
                    )
                    .setIconResId(R.drawable.conversation_ic_leave_message)
                    .setPrimaryButton(
                        ConversationSDKProviderDelegate.getAppContext()?.getString(
                            R.string.conversation_leave_message_send_msg
                        ) ?: ""
                    ) { leaveMsg, chatDialog ->
                        if (KeyboardHelper.isKeyboardVisible(
                                chatDialog, true
                            ) == false
                        ) {
                            // Sends right away only when the check returns false; a null result
                            // takes the else branch and waits for the keyboard.
                            sendLeaveMessage(leaveMsg, chatDialog, fragmentManager, contentWindow)
                        } else {
                            // Send only once the keyboard has been hidden
                            chatDialog.setKeyboardVisibilityListener(
                                object : KeyboardVisibilityListener {
                                    override fun onVisibilityChanged(visible: Boolean) {
                                        if (!visible) {
                                            // The listener is cleared before sending, so a later
                                            // keyboard change cannot send the same message a
                                            // second time.
                                            chatDialog.setKeyboardVisibilityListener(null)
                                            sendLeaveMessage(
                                                leaveMsg,
                                                chatDialog,
                                                fragmentManager,
                                                contentWindow
                                            )
                                        }
                                    }
                                })
                            // Asks the host to hide the keyboard; the listener set above then
                            // sends once the keyboard reports it is hidden.
                            contentWindow?.notifyChanged(ConversationBaseFragment.HIDE_KEYBOARD)
                        }
                    }
                    .setShowInput(true)
                    .setAutoDismiss(false)
                    .setWarpedBorder(false)
                    .disablePrimaryButton()
                    .setLayoutGravity(InputDialog.LayoutGravity.ChatLayoutTop)
            }

            // Confirmation variant with a success icon and no button, so nothing further is
            // triggered from this dialog.
            3 -> {
                InputDialog()
                    .setDialogTitle(
                        ConversationSDKProviderDelegate.getAppContext()?.getString(
                            R.string.conversation_leave_message_msg_send
                        ) ?: ""
                    )
                    .setDescription(
                        ConversationSDKProviderDelegate.getAppContext()?.getString(
                            R.string.conversation_leave_message_msg_send_content
                        ) ?: ""
                    )
                    .setIconResId(R.drawable.conversation_ic_success)
                    .setLayoutGravity(InputDialog.LayoutGravity.ChatLayoutCenter)
            }

            // Landing prompt whose title is formatted with supportHours; its button moves on to
            // the input page by way of the page factory.
            0 -> {
                InputDialog()
                    .setDialogTitle(
                        ConversationSDKProviderDelegate.getAppContext()?.getString(
                            R.string.conversation_chat_support_warning_title, supportHours
                        ) ?: ""
                    )
                    .setDescription(
                        ConversationSDKProviderDelegate.getAppContext()?.getString(
                            R.string.conversation_leave_message_positive_title
                        ) ?: ""
                    )
                    .setIconResId(R.drawable.conversation_ic_landig_leave_message)
                    .setPrimaryButton(
                        ConversationSDKProviderDelegate.getAppContext()?.getString(
                            R.string.conversation_leave_message_button_title
                        ) ?: ""
                    ) { _, _ ->
                        ChatPage.showPage(
                            ConversationPageFactory.createPage(PageType.LEAVE_MESSAGE_INPUT_PAGE),
                            fragmentManager,
                            contentWindow
                        )
                    }
                    .setWarpedBorder(true)
                    .setLayoutGravity(InputDialog.LayoutGravity.ChatLayoutCenter)
            }

            else -> {
                // Same title and icon as flow 0, but with the negative description and no primary
                // button.
                InputDialog()
                    .setDialogTitle(
                        ConversationSDKProviderDelegate.getAppContext()?.getString(
                            R.string.conversation_chat_support_warning_title, supportHours
                        ) ?: ""
                    )
                    .setDescription(
                        ConversationSDKProviderDelegate.getAppContext()?.getString(
                            R.string.conversation_leave_message_negative_title
                        ) ?: ""
                    )
                    .setIconResId(R.drawable.conversation_ic_landig_leave_message)
                    .setLayoutGravity(InputDialog.LayoutGravity.ChatLayoutCenter)
            }
        }
    }

    /**
     * Registers this object as the current page, then stores the id and returns this so
     * createContent or onShow can be chained. For example, withFlowId(1) makes the next
     * buildDialog call produce the input form.
     */
    override fun withFlowId(flowId: Int): ChatPage<InputDialog> {
        PageRegistry.setCurrentPage(this)
        this.flowId = flowId
        return this
    }

    private fun sendLeaveMessage(
        leaveMsg: String?,
        chatDialog: InputDialog,
        fragmentManager: FragmentManager?,
        contentWindow: IGenericCallback<Fragment>?
    ) {
        // The loading view is shown before the request; the failure path resets it with NONE.
        contentWindow?.notifyChanged(ConversationBaseFragment.INIT_LOADING_VIEW)
        // A null message is sent as an empty string, and the response is handled in the callback
        // below.
        ConversationSDKProviderDelegate.instance.leaveMessage(
            leaveMsg ?: ""
        ) { response ->
            onLeaveMessageResponse(contentWindow, chatDialog, fragmentManager, response)
        }
    }

    private fun onLeaveMessageResponse(
        callback: IGenericCallback<Fragment>?,
        chatDialog: InputDialog,
        fragmentManager: FragmentManager?,
        response: ConversationResponse
    ) {
        // On failure the loading view is cleared, the error code is reported and the error text
        // appears in the dialog, which is not dismissed on this path.
        if (!response.responseIsSuccessful) {
            callback?.notifyChanged(ConversationBaseFragment.NONE)
            ChatEventReporter.reportLeftMessage(false, response.errorCode)
            chatDialog.showError(
                ConversationSDKProviderDelegate.getAppContext()
                    ?.getString(R.string.conversation_leave_message_send_msg_error) ?: ""
            )
        } else {
            // On success the result is reported, the input dialog is dismissed and only then is
            // the success page shown.
            ChatEventReporter.reportLeftMessage(true)
            chatDialog.dismiss()
            showSuccessPage(fragmentManager, callback)
        }
    }

    private fun showSuccessPage(
        fragmentManager: FragmentManager?,
        contentWindow: IGenericCallback<Fragment>?
    ) {
        // The success page comes from the factory by type and is shown with the same fragment
        // manager and content window.
        ChatPage.showPage(
            ConversationPageFactory.createPage(PageType.LEAVE_MESSAGE_SUCCESS_PAGE),
            fragmentManager,
            contentWindow
        )
    }
}
