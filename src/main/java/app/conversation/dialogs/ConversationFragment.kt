/*
 * Runs the conversation flow. When the provider's conversation flag is true, bindStateCallback
 * shows the conversation page directly. Otherwise it subscribes to the configuration LiveData,
 * requests configuration, and routes to an error, channels or leave-message page depending on the
 * configs it receives. When a ChatListFragment is the child and the user dismisses,
 * onDismissRequested first asks requestEndConversation to end the current Twilio task and then
 * ends the conversation. When a ChatListFragment is the child and the dismissal is not by the
 * user, it shows an ended dialog through stateCallback. The configuration observer is tied to
 * viewLifecycleOwner and removed in onDestroyView.
 */
package app.conversation.dialogs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.conversation.base.ConversationBaseFragment
import app.conversation.base.PageRegistry
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationPageFactory
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.basicbuilt.ConversationLog
import com.aldania.conversationsdk.iface.IGenericCallback
import com.aldania.conversationsdk.model.ConversationResponse
import conversation.TwilioConversationManager
import conversation.dialog.InputDialog
import conversation.events.ChatEventReporter
import page.ChatPage

/**
 * The base fragment is built with INIT_LOADING_VIEW. Create instances through
 * ConversationFragmentFactory.create so that fragmentManager and arguments are set on the
 * instance.
 */
class ConversationFragment : ConversationBaseFragment<Fragment>(ConversationBaseFragment.INIT_LOADING_VIEW) {
    override fun bindStateCallback(contentWindow: IGenericCallback<Fragment>?) {
        // Only a true flag skips configuration; any other value falls through to observing
        // configuration.
        when (ConversationSDKProviderDelegate.getConversationFlag()) {
            true -> {
                val nextPage =
                    ConversationPageFactory.createPage(ConversationPageFactory.PageType.CONVERSATION_PAGE)
                nextPage.show(fragmentManager, contentWindow, arguments)
            }
            else -> {
                observeConfiguration(contentWindow)
            }
        }
    }

    override fun showLeaveConfirm() {
        // Dismisses the currently registered page, if there is one, before the base confirmation
        // is shown; with no page registered, the call is skipped.
        PageRegistry.CURRENT_PAGE?.onDismiss()
        super.showLeaveConfirm()
    }

    override fun requestEndConversation(
        taskId: String,
        callback: IGenericCallback<ConversationResponse>
    ) {
        // A missing LiveData value or content falls back to an empty id, which is still passed to
        // endConversation.
        val id = ConversationSDKProviderDelegate.getConversationIdLiveData().value?.peekContent() ?: ""
        ConversationSDKProviderDelegate.instance.endConversation(
            id,
            taskId
        ) { response ->
            if (response.responseIsSuccessful) {
                ConversationLog.d(TAG, "conversationFragment-endConversation-success")
                callback.notifyChanged(ConversationResponse(1))
            } else {
                ConversationLog.d(TAG, "conversationFragment-endConversation-fail")
                callback.notifyChanged(
                    ConversationResponse(
                        2,
                        response.errorCode
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        ConversationLog.d("---> startRequestConfiguration" + " + removeObservers ")
        // Drops the observers this view registered in observeConfiguration before the view is torn
        // down, so callbacks bound to the old view stop arriving.
        ConversationSDKProviderDelegate.getConfigsLiveData()?.removeObservers(
            viewLifecycleOwner
        )
        super.onDestroyView()
    }

    fun observeConfiguration(contentWindow: IGenericCallback<Fragment>?) {
        ConversationLog.d("---> startRequestConfiguration")
        ConversationLog.d(
            "---> startRequestConfiguration" + ConversationSDKProviderDelegate.getConfigsLiveData()
        )
        // The observer is registered before requestConfiguration is called at the end of this
        // method, so the resulting event reaches it. Events already handled return early, so a
        // value redelivered on re-observation does not navigate twice.
        ConversationSDKProviderDelegate.instance.configsLiveData?.observe(viewLifecycleOwner) { event ->
            ConversationLog.d("---> startRequestConfiguration" + " + observe ")
            if (event.hasBeenHandled) {
                ConversationLog.d("---> startRequestConfiguration" + " + hasBeenHandled ")
                return@observe
            }
            // A null content result is skipped, so each configs value drives navigation at most
            // once.
            event.getContentIfNotHandled()?.let { configs ->
                // report launch
                if (configs.isConversationConfigValid) {
                    ChatEventReporter.reportLaunch(configs)
                }

                // An invalid config reports its HTTP code and opens the disconnected page.
                // Otherwise chat agent support wins over leave-message support: both true opens
                // the channels page, only leave-message true opens the enabled leave-message page,
                // and neither opens the disabled one.
                if (!configs.isConversationConfigValid) {
                    ConversationLog.d("---> startRequestConfiguration" + " + 1 ")
                    //report can not connect
                    ChatEventReporter.reportCannotConnect(
                        configs.configHttpCode
                    )
                    val nextPage =
                        ConversationPageFactory.createPage(ConversationPageFactory.PageType.ERROR_DISCONNECTED_PAGE)
                    ChatPage.navigateTo(nextPage, fragmentManager, contentWindow)
                } else {
                    if (configs.chatAgentSupported) {
                        ConversationLog.d("---> startRequestConfiguration" + " + 2 ")
                        val nextPage =
                            ConversationPageFactory.createPage(ConversationPageFactory.PageType.CONVERSATION_CHANNELS_PAGE)
                        ChatPage.navigateTo(nextPage, fragmentManager, contentWindow)
                    } else if (configs.leaveMessageSupported) {
                        ConversationLog.d("---> startRequestConfiguration" + " + 3 ")
                        //leave message page - enabled
                        val nextPage =
                            ConversationPageFactory.createPage(ConversationPageFactory.PageType.LEAVE_MESSAGE_ENABLE_PAGE)
                        ChatPage.navigateTo(nextPage, fragmentManager, contentWindow)
                    } else {
                        ConversationLog.d("---> startRequestConfiguration" + " + 4 ")
                        //leave message page - disabled
                        val nextPage =
                            ConversationPageFactory.createPage(ConversationPageFactory.PageType.LEAVE_MESSAGE_DISABLE_PAGE)
                        ChatPage.navigateTo(nextPage, fragmentManager, contentWindow)
                    }
                }
            }
        }

        // Starts the fetch whose result arrives through the observer registered above.
        ConversationSDKProviderDelegate.instance.requestConfiguration()
    }

    /**
     * The title falls back to an empty string when there is no app context; the dialog is passed
     * to stateCallback with all three flags false.
     */
    fun showConversationEndedMessage() {
        val inputDialog = InputDialog().setDialogTitle(
            ConversationSDKProviderDelegate.getAppContext()?.getString(R.string.conversation_ended) ?: ""
        ).setIconResId(R.drawable.conversation_ic_success)
            .setLayoutGravity(InputDialog.LayoutGravity.ChatLayoutCenter)
        stateCallback.notifyChanged(inputDialog, false, false, false)
    }

    override fun onDismissRequested(byUser: Boolean) {
        // Requests arriving while the fragment is not added or is detached are ignored.
        if (!isAdded || isDetached) {
            return
        }

        val fragmentManager: FragmentManager = childFragmentManager
        val fragment = fragmentManager.findFragmentByTag(childFragmentTag)
        // When the child under childFragmentTag is anything other than a ChatListFragment,
        // including no child at all, the conversation ends at once without touching the Twilio
        // task.
        if (fragment !is ChatListFragment) {
            endConversation()
            return
        }
        if (byUser) {
            // request end task first then come to finish the whole dialog
            val taskId: String? = TwilioConversationManager.getInstance().taskSid
            // The task end is requested only for a non-empty task sid. Its result is only
            // reported, and dismissal goes on without waiting for it.
            if (taskId?.isNotEmpty() == true) {
                requestEndConversation(taskId) { response ->
                    ChatEventReporter.reportUserInitiated(
                        response.responseIsSuccessful,
                        response.errorCode
                    )
                }
            }
        }
        ConversationLog.d(
            TAG,
            "will dismiss"
        )
        // A user dismissal ends the conversation; a dismissal not made by the user shows the ended
        // message instead.
        if (byUser) {
            endConversation()
        } else {
            showConversationEndedMessage()
        }
    }

    companion object ConversationFragmentFactory {
        /**
         * Both fragmentManager and arguments may be null and are assigned as given.
         */
        fun create(fragmentManager: FragmentManager?, arguments: Bundle?): ConversationFragment {
            return ConversationFragment().apply {
                this.fragmentManager = fragmentManager
                this.arguments = arguments
            }
        }
    }
}
