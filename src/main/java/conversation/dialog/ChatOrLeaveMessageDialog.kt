/*
 * A bottom sheet that lets the user either chat with an agent now or leave a message. create()
 * stores the two callbacks, and onCreateView inflates the themed binding. onViewCreated then
 * subscribes to the configs LiveData, which fills the wait-time subtitle and shows or hides the
 * leave-message row. Each click dismisses the sheet first and then runs its callback.
 * setupObservers touches binding, so it may only run after onCreateView.
 */
package conversation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.ChatItemBaseBinding
import bottomsheet.ConversationBottomSheet
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationConfigs
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import conversation.events.ChatEventReporter
import common.DataResult

/**
 * 远程交流或者先留言
 *
 */
class ChatOrLeaveMessageDialog : ConversationBottomSheet() {

    private lateinit var binding: ChatItemBaseBinding
    /**
     * These are set only through create(). A dialog built any other way leaves them null, so its
     * clicks only dismiss the sheet.
     */
    private var onChatWithAgent: (() -> Unit)? = null
    private var onLeaveMessage: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ChatItemBaseBinding.inflate(inflater, container, false)
        binding.theme = ConversationSDKProviderDelegate.getThemeLiveData().value
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        ChatEventReporter.reportPageView(this)
    }

    fun setupObservers() {
        // If no configs LiveData exists, nothing is observed and the rows keep their layout
        // defaults. Tying the observer to viewLifecycleOwner stops updates once the view is
        // destroyed.
        ConversationSDKProviderDelegate.getConfigsLiveData()?.observe(viewLifecycleOwner) { data ->
            handleConfigs(data)
        }
        binding.itemOneLayout.setOnClickListener(::onChatWithAgentClick)
    }

    private fun handleConfigs(data: DataResult<ConversationConfigs>?) {
        // A null result, or a result without data, leaves the current UI untouched.
        if (data == null) return
        val configs = data.getData() ?: return
        binding.itemOneSubtitle.text = buildWaitTimeText(configs)
        binding.divider.isVisible = configs.leaveMessageSupported
        binding.itemTwoLayout.isVisible = configs.leaveMessageSupported
        // The click listener is attached only while the row is visible. A later emission that
        // hides the row keeps the old listener, but the row can no longer be tapped.
        if (binding.itemTwoLayout.isVisible) {
            binding.itemTwoLayout.setOnClickListener(::onLeaveMessageClick)
        }
        // This runs on every configs emission, so repeated emissions repeat the report.
        ChatEventReporter.reportLeaveMessageChoice(configs.leaveMessageSupported)
    }

    /**
     * The threshold is inclusive. A wait of 1 gives the singular unit, 5 or 10 give the plural
     * unit in the wait-time text, and 11 gives the beyond-waiting text. A value of 0 or below also
     * takes the plural branch.
     */
    fun buildWaitTimeText(configs: ConversationConfigs): String {
        if (configs.conversationEwtTime <= BEYOND_THRESHOLD) {
            val unit = if (configs.conversationEwtTime == SINGLE_UNIT) {
                getString(R.string.conversation_minute)
            } else {
                getString(R.string.conversation_minutes)
            }
            return getString(
                R.string.conversation_channels_item_chat_with_agent_desc,
                configs.conversationEwtTime.toString(),
                unit
            )
        } else {
            return getString(R.string.conversation_channels_beyond_waiting_time)
        }
    }

    private fun onLeaveMessageClick(v: View) {
        ChatEventReporter.reportLeaveAMessage()
        // The sheet is dismissed before the callback, so anything the callback opens appears after
        // this sheet closes.
        dismiss()
        onLeaveMessage?.invoke()
    }

    private fun onChatWithAgentClick(v: View) {
        dismiss()
        onChatWithAgent?.invoke()
    }

    companion object {

        private const val BEYOND_THRESHOLD = 10
        private const val SINGLE_UNIT = 1

        fun create(listenerChatWithAgent: () -> Unit, listenerLeaveMsg: () -> Unit) =
            ChatOrLeaveMessageDialog().apply {
                    onChatWithAgent = listenerChatWithAgent
                    onLeaveMessage = listenerLeaveMsg
                }
    }
}
