/*
 * Base chat-screen fragment that turns user input and conversation events into changes on a
 * MessagesListAdapter, and into send, resend and delete calls on the TwilioConversationManager
 * singleton. Outgoing text and media all take one path: build or reuse a Message, call
 * UploadTracker.onUploadStart, set the status to UPLOADING, send, then pass the returned loading
 * id and the message to ConversationSDKProviderDelegate.putLoadingMessage. Incoming updates,
 * deletes and typing indicators go straight to the adapter, and some are posted to the activity's
 * UI thread. The shared state is messagesAdapter, senderId and mediaHelper; until a subclass
 * assigns messagesAdapter, every adapter call here does nothing.
 */
package app.conversation.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.chat.image.ImageLoader
import app.chat.image.MessageStatus
import chat.message.ChatMessage as Message
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.basicbuilt.ConversationLog
import com.aldania.conversationsdk.chatuikit.messages.MessagesListAdapter
import conversation.MessageErrorType
import conversation.TwilioConversationManager
import media.MediaHelper
import upload.UploadTracker
import factory.AuthorFactory

abstract class BaseConversationFragment : Fragment() {
    @JvmField
    val logTag = "TwilioConversation"
    @JvmField
    var imageLoader: ImageLoader? = null
    /**
     * Assigned outside this class; every use goes through a safe call, so while it is null adds,
     * updates and removals are silently dropped and new ids fall back to 0.
     */
    @JvmField
    var messagesAdapter: MessagesListAdapter<Message>? = null
    /**
     * Empty until onCreate reads the fragment arguments; it is used as both arguments to
     * AuthorFactory.create for every new outgoing message.
     */
    @JvmField
    var senderId = ""
    /**
     * Created lazily by getMediaHelper; onActivityResult reads this field directly, so a
     * request-code-24 result is ignored if the helper was never created.
     */
    @JvmField
    var mediaHelper: MediaHelper? = null

    /**
     * Subclasses decide how a failed media message is shown; onMediaFailed only logs, then
     * delegates here with the same three arguments.
     */
    abstract fun onMediaError(loadingMsgId: String?, loadErrorMsg: Message?, errorInfo: MessageErrorType?)

    fun onMediaFailed(loadingMsgId: String?, failedMessage: Message?, errorInfo: MessageErrorType?) {
        ConversationLog.d(logTag, "mediaOnFailed")
        onMediaError(loadingMsgId, failedMessage, errorInfo)
    }

    fun showUpdatedMessage(deletedTypingMsgId: String?, newMessage: Message?) {
        if (deletedTypingMsgId == null) {
            ConversationLog.d(logTag, "onReceivedNewMessageUpdate: Illegal messages ,message can not be null.")
            return
        }
        // If the fragment is detached, activity is null and the update is dropped without any log
        // entry.
        activity?.runOnUiThread(Runnable { messagesAdapter?.updateMessage(deletedTypingMsgId, newMessage) })
    }

    fun deleteMessageById(deletedTypingMsgId: String?) {
        if (deletedTypingMsgId == null) {
            ConversationLog.d(logTag, "onReceivedNewMessageDelete: Illegal messages ,message can not be null.")
            return
        }
        activity?.runOnUiThread(Runnable { messagesAdapter?.deleteMessage(deletedTypingMsgId) })
    }

    fun sendTypingStart(typingMsg: Message?) {
        if (typingMsg == null) {
            ConversationLog.d(logTag, "onTypingEnded: Illegal typingMsg ,typingMsg can not be null.")
            return
        }
        // Unlike addMessageToEnd, this is not wrapped in runOnUiThread; only the main handler is
        // passed to the adapter.
        messagesAdapter?.addMessage(typingMsg, false, ConversationSDKProviderDelegate.getMainHandler())
    }

    fun sendTypingEnd(typingMsgId: String?) {
        if (typingMsgId == null) {
            ConversationLog.d(logTag, "onTypingEnded: Illegal error ,typingMsgId can not be null.")
            return
        }
        messagesAdapter?.deleteMessage(typingMsgId)
    }

    open fun addHistoricalMessages(msgList: List<Message>?) {
        messagesAdapter?.addMessages(msgList, false, ConversationSDKProviderDelegate.getMainHandler())
    }

    fun addMessageToEnd(message: Message?) {
        if (message == null) {
            ConversationLog.d(logTag, "onReceivedNewMessageAddToEnd: Illegal messages ,message can not be null.")
            return
        }
        activity?.runOnUiThread(Runnable { messagesAdapter?.addMessage(message, false, ConversationSDKProviderDelegate.getMainHandler()) })
    }

    fun appendMessage(message: Message?) {
        messagesAdapter?.addMessage(message, false, ConversationSDKProviderDelegate.getMainHandler())
    }

    fun appendSentMessage(message: Message?) {
        messagesAdapter?.addMessage(message, false, ConversationSDKProviderDelegate.getMainHandler())
    }

    fun updateLoadingMessage(loadingMsgId: String?, message: Message?) {
        messagesAdapter?.updateMessage(loadingMsgId, message)
    }

    fun updateSentMessage(loadingMsgId: String?, message: Message?) {
        messagesAdapter?.updateMessage(loadingMsgId, message)
    }

    fun updateMediaMessage(loadingMsgId: String?, message: Message?) {
        messagesAdapter?.updateMessage(loadingMsgId, message)
    }

    fun submitNewTextMsg(text: String) {
        // The adapter's postId supplies both the numeric id and its string form, so postId 7 gives
        // a message built with 7 and "7"; with no adapter both are 0 and "0".
        val newMessageId = messagesAdapter?.postId ?: 0
        val author = AuthorFactory.create(senderId, senderId, "")
        val message = Message(newMessageId, newMessageId.toString(), author, text)
        submitTextMsg(message)
    }

    fun submitTextMsg(message: Message?) {
        if (message == null) {
            ConversationLog.d(logTag, "submitTextMsg param 'message' can not be null.")
            return
        }

        // The order is fixed: the tracker is notified and the status is set before the send, so
        // the message already reads UPLOADING when the callback stores it.
        UploadTracker.onUploadStart()

        message.setMessageStatus(MessageStatus.UPLOADING)
        // The false flag marks a first submission; the resend methods pass true with the same
        // message id.
        TwilioConversationManager.getInstance().sendTextMessage(message.text, message.messageId, false) { loadingMsgId ->
            ConversationSDKProviderDelegate.putLoadingMessage(loadingMsgId, message)
        }
    }

    fun submitMediaMsg(filePath: String?, imageMsg: Message?) {
        if (imageMsg == null) {
            ConversationLog.d(logTag, "submitMediaMsg: param 'mediaMsg' can not be null.")
            return
        }

        UploadTracker.onUploadStart()

        imageMsg.setMessageStatus(MessageStatus.UPLOADING)
        TwilioConversationManager.getInstance().sendMediaMessage(filePath, imageMsg.messageId, false) { loadingMsgId ->
            ConversationSDKProviderDelegate.putLoadingMessage(loadingMsgId, imageMsg)
        }
    }

    fun resendTextMsg(textMsg: Message?) {
        // A resend with null or empty text returns silently, without the log entry the other
        // guards write.
        if (textMsg == null || textMsg.text.isNullOrEmpty()) {
            return
        }

        UploadTracker.onUploadStart()
        textMsg.setMessageStatus(MessageStatus.UPLOADING)
        TwilioConversationManager.getInstance().sendTextMessage(textMsg.text, textMsg.messageId, true) { loadingMsgId ->
            ConversationSDKProviderDelegate.putLoadingMessage(loadingMsgId,
                textMsg)
        }
    }

    fun resendTextMsgAfterDelete(message: Message) {
        // Removes the old message from the conversation and from the list, then submits the same
        // object again as a first submission, keeping its original messageId.
        TwilioConversationManager.getInstance().deleteMessage(message.messageId, true)
        messagesAdapter?.removeMessage(message)
        submitTextMsg(message)
    }

    fun resendMediaMsg(imageMsg: Message?) {
        // Both a null message and an empty filePath end here; the log then shows the path, or null
        // when the message itself is null.
        if (imageMsg == null || TextUtils.isEmpty(imageMsg.filePath)) {
            ConversationLog.d(logTag,
                "onRetryMediaMessage: filePath is [" + imageMsg?.filePath + "]")
            return
        }

        UploadTracker.onUploadStart()
        imageMsg.setMessageStatus(MessageStatus.UPLOADING)
        TwilioConversationManager.getInstance()
            .sendMediaMessage(imageMsg.filePath, imageMsg.messageId, true) { loadingMsgId ->
                ConversationSDKProviderDelegate.putLoadingMessage(loadingMsgId,
                    imageMsg)
            }
    }

    fun resendMediaMsgAfterDelete(oldMediaMsg: Message?) {
        if (oldMediaMsg == null) {
            ConversationLog.d(logTag, "onRetryMediaMsgButDeleteFirst: params of message can not be null.")
            return
        }
        TwilioConversationManager.getInstance().deleteMessage(oldMediaMsg.messageId, false)
        messagesAdapter?.removeMessage(oldMediaMsg)
        submitMediaMsg(oldMediaMsg.filePath, oldMediaMsg)
    }

    fun getMediaHelper(): MediaHelper? {
        if (mediaHelper == null) {
            // Double-checked creation so that only one MediaHelper is built; requireActivity
            // throws if the fragment is not attached at that moment.
            synchronized(this) {
                if (mediaHelper == null) {
                    mediaHelper = MediaHelper(requireActivity(), this)
                }
            }
        }
        return mediaHelper
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-OK result returns before any branch, so super.onActivityResult never receives
        // cancelled or failed results.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        // 101: list of selected image paths; 24: file produced by the media helper
        if (requestCode == 101 && data != null) {
            val images = data.getStringArrayListExtra("extra_result_selection_path")
            if (images != null && images.size > 0) {
                for (i in images.indices) {
                    // Each selected path becomes its own message with its own postId, submitted in
                    // list order with type 2.
                    submitNewMediaMsg(images[i], 2)
                }
            }
        } else if (requestCode == 24) {
            if (mediaHelper != null && !TextUtils.isEmpty(mediaHelper!!.filePath)) {
                submitNewMediaMsg(mediaHelper!!.filePath, 1)
            }
        } else {
            // Reached for all other request codes, and also for 101 when data is null, because
            // that combined condition fails and 101 is not 24.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null && activity!!.actionBar != null) {
            activity!!.actionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // With no arguments this yields "", so senderId stays ""; with arguments but no "send_id"
        // entry, getString gives null and senderId becomes "0".
        val sendId = if (arguments == null) "" else arguments?.getString("send_id")
        senderId = sendId ?: "0"
        imageLoader = ImageLoaderImpl()
    }

    fun submitNewMediaMsg(mediaPath: String?, type: Int) {
        if (mediaPath == null || TextUtils.isEmpty(mediaPath)) {
            ConversationLog.d(logTag, "onSubmitNewMediaMsg: filePath is [$mediaPath]")
            return
        }
        val newMessageId = messagesAdapter?.postId ?: 0
        val author = AuthorFactory.create(senderId, senderId, "")
        // The message text is fixed to "image" and the payload carries the path, 0 and the
        // caller's type; submitMediaMsg then sets UPLOADING a second time before sending.
        submitMediaMsg(mediaPath, Message(newMessageId, newMessageId.toString(), author, "image")
            .setMedia(Message.MediaPayload(mediaPath, 0, type), MessageStatus.UPLOADING))
    }

    companion object
}
