/*
 * Keeps the in-memory message list for one agent conversation and turns every conversation
 * callback into a local broadcast that carries the resolved connection state, the service binder
 * and, for list changes, an action plus message ids. The first onStartCommand requests an access
 * token, and the live-data observers set up in onCreate continue from there: a non-empty token
 * requests the conversation id, and a non-empty id connects the conversation manager with this
 * service as every listener role. Incoming, sent, failed and typing messages reach the list
 * through dispatchAction, which appends, deletes or replaces an entry and broadcasts the change.
 * Loaded history is posted entry by entry through ServiceHandler on the main looper, which
 * announces the histories state once the list reaches the batch size. onDestroy clears the list,
 * the error slots and the flags, and releases the floating-view and conversation-manager
 * singletons.
 */
package com.aldania.conversationsdk.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.image.MessageStatus
import app.chat.image.MessageType
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationPageFactory
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.basicbuilt.ConversationLog
import com.aldania.conversationsdk.iface.IGenericCallback
import com.aldania.conversationsdk.model.ConversationResponse
import com.aldania.conversationsdk.theme.iface.ITheme
import connection.ConversationBinder
import connection.ConversationState
import conversation.ClientListener
import conversation.ConversationActions
import conversation.ConversationEvents
import conversation.CredentialProvider
import conversation.LogMessageBuilder
import conversation.MessageErrorType
import conversation.MessageListener
import conversation.TwilioConversationManager
import app.databinding.ConversationMinimizeFloatingViewBinding
import conversation.events.ChatEventReporter
import factory.AuthorFactory
import app.floating.FloatingViewManager
import app.floating.ViewProvider
import chat.message.Author
import chat.message.ChatMessage
import common.DataResult
import session.TokenTimer
import com.twilio.conversations.Media
import com.twilio.conversations.Message
import com.twilio.util.ErrorInfo
import java.util.ArrayList
import java.util.Locale

/**
 * The service is its own LifecycleOwner, so the live-data observers registered in onCreate follow
 * the service's create, start, stop and destroy events rather than any activity's.
 */
class AgentConnectionService : Service(),LifecycleOwner,MessageListener,ClientListener,ConversationEvents,ConversationActions {
    private val TAG = "TwilioConversation"

    /**
     * Set by the first onStartCommand so later start requests do not request another access token;
     * cleared in onDestroy.
     */
    private var isRunning = false;
    /**
     * Set by onTokenExpired; while true, onShutdown and onConversationDeleted return before
     * resetting the timer or broadcasting. Cleared in onDestroy.
     */
    private var isTokenExpired = false;

    /**
     * dispatchAction adds, replaces or removes entries, ServiceHandler adds entries during history
     * replay, and onCreate, onMessagesLoaded and onDestroy clear the list.
     */
    private val messageList = ArrayList<ChatMessage>()
    /**
     * The handler receives this same list instance, so replayed history entries land in the list
     * the rest of the service reads.
     */
    private val handler = ServiceHandler(this, messageList)
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Slot 0 holds the last synchronization ErrorInfo, slot 1 the last client ErrorInfo and slot 2
     * the last MessageErrorType from reportFailure. The typed getters check the element type, so
     * asking slot 2 for an ErrorInfo returns null.
     */
    private val errorInfos = arrayOfNulls<Any>(3)

    /**
     * The same binder instance goes into every broadcast bundle and is also returned from onBind.
     */
    private val binder = ConversationBinder(this)
    /**
     * Reused by notifyState and by the floating view's landing page; the action broadcasts build
     * fresh bundles instead, so this one only ever carries the binder.
     */
    private val bundle = bundleOf(KEY_AGENT_CONNECTION_SERVICE_BINDER to binder)

    /**
     * Inflated once in onCreate; its root is the view handed to the floating view manager.
     */
    private var binding: ConversationMinimizeFloatingViewBinding? = null

    companion object {
        const val MAX_RETRY_COUNT = 2

        /**
         * Receivers register for this action; the keys below name the extras and bundle entries
         * that the broadcasts fill in.
         */
        const val INTENT_ACTION_CONVERSATION_BROADCAST = "intentActionConversationBroadcast"
        const val KEY_AGENT_CONNECTION_SERVICE_BUNDLE = "keyAgentConnectionServiceBundle"
        const val KEY_AGENT_CONNECTION_SERVICE_BINDER = "KeyAgentConnectionServiceBinder"
        const val KEY_CONNECTION_STATE = "keyConnectionState"
        const val KEY_CURRENT_MSG_ID = "keyCurrentMsgId"
        const val KEY_NEW_MSG_ACTION = "keyNewMsgAction"
        const val KEY_LAST_MSG_ID = "keyLastMsgId"
        /**
         * These three values both select the branch in dispatchAction and travel as the
         * KEY_NEW_MSG_ACTION value in the bundle.
         */
        const val ACTION_APPEND = "append"
        const val ACTION_DELETE = "delete"
        const val ACTION_UPDATE = "update"

        /**
         * Uses the application context, so no caller component is retained; a null context returns
         * silently, and an exception from startService is logged rather than thrown.
         */
        fun start(context: Context?) {
            val applicationContext = context?.applicationContext ?: return
            val intent = Intent(applicationContext, AgentConnectionService::class.java)
            try {
                applicationContext.startService(intent)
            } catch (e: Exception) {
                ConversationLog.e(e.message ?: "")
            }
        }

        /**
         * Mirrors start: a null context does nothing, and a failure from stopService is only
         * logged.
         */
        fun stop(context: Context?) {
            val applicationContext = context?.applicationContext ?: return
            val intent = Intent(applicationContext, AgentConnectionService::class.java)
            try {
                applicationContext.stopService(intent)
            } catch (e: Exception) {
                ConversationLog.e(e.message ?: "")
            }
        }
    }

    /**
     * Returns the live backing list rather than a snapshot, so readers see later appends and
     * removals.
     */
    val messages: List<ChatMessage>
        get() = messageList

    /**
     * Adds a typing placeholder only while TokenTimer.mIsAttached is true. Its id is built from
     * the current list size: with 4 entries the index is 4 and the id is typing_4, which then sits
     * at slot 4.
     */
    override fun onLoadStarted() {
        if (TokenTimer.mIsAttached) {
            val index = messageList.size
            val id = TwilioConversationManager.getInstance().participant?.sid
            val author = AuthorFactory.create(
                id,
                TwilioConversationManager.getInstance().participant?.identity,
                ""
            )
            val message = ChatMessage(
                index.toLong(),
                "typing_$index",
                author,
                "..."
            ).withImage(R.drawable.conversation_typing_loading)
            ConversationLog.d(TAG, LogMessageBuilder.start("onTypingStarted_Id=").append(index - 1).toString())
            dispatchAction(ACTION_APPEND, ConversationState.STATE_RECEIVED_MSG_AGENT_TYPING, message)
        }
    }

    /**
     * Assumes the typing placeholder is the last entry: with 5 entries it computes typing_4,
     * matching what onLoadStarted made at size 4. If another entry was appended after the
     * placeholder, the id does not match and nothing is removed.
     */
    override fun onLoadEnded() {
        val size = messageList.size
        val index = size - 1
        ConversationLog.d(TAG, LogMessageBuilder.start("onTypingEnded_Id=").append(index).toString())
        removeMessage(ConversationState.STATE_RECEIVED_MSG_AGENT_END_TYPING, "typing_$index")
    }

    /**
     * The count itself is only logged; the badge view is set to visibility 0, which is
     * View.VISIBLE.
     */
    private fun onUnreadCountChanged(number: Long?) {
        ConversationLog.d(TAG, "number=$number")
        var  mFloatingView = FloatingViewManager.getInstance();
            mFloatingView.setChildVisibility<View>(
                R.id.tv_unread_num,
                0
            )
    }

    override fun onLoadCompletedInSync() {
    }

    /**
     * The check is case-insensitive under Locale.ROOT, so "IMAGE/PNG" counts as an image, while a
     * null or non-matching type makes the message a file entry.
     */
    private fun isImageType(contentType: String?): Boolean {
        return contentType?.lowercase(Locale.ROOT)?.contains("image") == true
    }

    /**
     * The flag is set before ending, so the shutdown and deletion callbacks that follow skip their
     * own handling. The token-expired state is broadcast right away, without waiting for the end
     * request to answer.
     */
    override fun onTokenExpired() {
        isTokenExpired = true;
        endConversation(TwilioConversationManager.getInstance().taskSid) {

                var conversationResponse = it;
                handleEndResponse(conversationResponse);
        }
        notifyState(ConversationState.STATE_CONVERSATION_TOKEN_EXPIRED)
    }

    /**
     * Reports a successful session start before broadcasting the sync-success state.
     */
    override fun onSyncComplete() {
        ChatEventReporter.reportStartSession(true);
        notifyState(ConversationState.STATE_CONVERSATION_SYNC_SUCCESS)
        // Minimised (floating view shown), no chat list hears the sync to ask for the history.
        if (FloatingViewManager.getInstance().isAttached()) TwilioConversationManager.getInstance().onConversationSynced()
    }

    /**
     * Outside the expiry case, resets the inactivity timer and broadcasts the sync-exception
     * state.
     */
    override fun onShutdown() {
        if (isTokenExpired) {
            ConversationLog.d(TAG, "onConversationStateException is Triggered after Token Expired.")
            return;
        }

        TokenTimer.reset();
        notifyState(ConversationState.STATE_CONVERSATION_SYNC_EXCEPTION)
    }

    /**
     * Outside the expiry case, resets the timer, ends or reports the session through
     * handleConversationDeleted, then broadcasts the deleted state.
     */
    override fun onConversationDeleted() {
        if (isTokenExpired) {
            ConversationLog.d(TAG, "onConversationDeleted is Triggered after Token Expired.")
            return;
        }
        ConversationLog.d(TAG, "onConversationDeleted will be Triggered.")

        TokenTimer.reset();
        handleConversationDeleted();
        notifyState(ConversationState.STATE_CONVERSATION_DELETED)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Synchronized on the service instance, like dispatchAction, so list changes from this
     * callback do not interleave with other dispatched actions.
     */
    @Synchronized
    override fun onMessageReceived(message: Message?) {
        var index = messageList.size
        ConversationLog.d(
                TAG,
                "AgentConnectionService onReceivedNewMessage: previous size=$index"
            )
        // The size logged above is read before this check, so a null message is still logged with
        // the current count.
        if (message == null) {
            ConversationLog.d(TAG, "Illegal messages ,message can not be null.")
            return
        }
        // Refreshes the unread badge only while the minimised floating view is attached.
        if (FloatingViewManager.getInstance().isAttached()) {
            TwilioConversationManager.getInstance().requestUnreadCount {
                onUnreadCountChanged(it)
            }
        }
        // The lookup index is the last entry of the list.
        // A non-typing entry at that slot gives null, so nothing is removed.
        if (index > 0) {
            // the typing indicator is looked up at the end of the list
            index -= 1
            val typingId = getMessageIdAt(index, MessageType.TYPING_MSG)
            if (!TextUtils.isEmpty(typingId)) {
                removeMessage(ConversationState.STATE_RECEIVED_MSG_NEW_MSG, typingId!!)
            }
        }
        // Read after any typing removal. With 3 entries, lastIndex is 2 and the new entry gets
        // index 3; an empty list gives lastIndex 0, so the first entry gets index 1, the same as
        // with one entry.
        val currentSize = messageList.size
        val lastIndex = if (currentSize > 0) (currentSize - 1).toLong() else 0L
        val attachedMedia = message.attachedMedia
        val author = AuthorFactory.create(message.author, message.author, "")
        val myIdentity = TwilioConversationManager.getInstance().identity
        // A null local identity makes every message count as someone else's.
        val isMine = myIdentity != null && myIdentity == message.author
        // Only the first attachment is used. Its URL arrives asynchronously, so building the entry
        // continues in onReceivedMediaUrl with the lastIndex captured here, and the receive log
        // below is not written for media.
        if (attachedMedia.size > 0) {
            val media = message.attachedMedia[0]
            media.getTemporaryContentUrl { url ->
                onReceivedMediaUrl(isMine, media, message, author, lastIndex, url)
            }
            return
        }
        if (isMine) {
            // Own messages are matched to a pending local copy by body text. When a match is
            // found, that entry is replaced in place: it keeps its local index, and its id becomes
            // the server sid.
            val localMessage = ConversationSDKProviderDelegate.findLocalMessage(message.body, true, "onReceivedNewMessage")
            if (localMessage != null && !TextUtils.isEmpty(localMessage.msgId)) {
                val newMessage = ChatMessage(localMessage.index, message.sid, author, message.body)
                dispatchAction(ACTION_UPDATE, ConversationState.STATE_RECEIVED_MSG_NEW_MSG, newMessage, localMessage.msgId)
                return
            }
            // If no local copy matches, the message is appended without a creation date, unlike
            // messages from other participants.
            val newMessage = ChatMessage(lastIndex + 1L, message.sid, author, message.body)
            dispatchAction(ACTION_APPEND, ConversationState.STATE_RECEIVED_MSG_NEW_MSG, newMessage)
        } else {
            val newMessage = ChatMessage(lastIndex + 1L, message.sid, author, message.body, message.dateCreatedAsDate)
            dispatchAction(ACTION_APPEND, ConversationState.STATE_RECEIVED_MSG_NEW_MSG, newMessage)
        }
        ConversationLog.d(
            TAG,
            LogMessageBuilder.start("receivedNewMessage: localIndex=").append(lastIndex + 1L)
                .append("|serverIndex=").append(message.messageIndex).append('|')
                .append(message.participantSid).append('|').append(message.author).append('|')
                .append(message.conversationSid).append('|').append(message.subject).toString()
        )
        if (message.participant != null) {
            ConversationLog.d(
                TAG,
                LogMessageBuilder.start("receivedNewMessage: participantIdentity=")
                    .append(message.participant.identity).toString()
            )
        }
    }

    /**
     * Mirrors the text path but matches the local copy by media filename. Image entries carry the
     * temporary URL, with status UPLOADING for own messages and LOADING for others; non-image
     * media become file entries with an empty ImageInfo and no URL.
     */
    private fun onReceivedMediaUrl(
        isMine: Boolean,
        media: Media,
        message: Message,
        author: Author,
        lastIndex: Long,
        url: String?
    ) {
        if (isMine) {
            val localMessage = ConversationSDKProviderDelegate.findLocalMessage(media.filename, true, "onReceivedNewMessage")
            if (localMessage != null && !TextUtils.isEmpty(localMessage.msgId)) {
                val newMessage = ChatMessage(localMessage.index, message.sid, author, message.body)
                val updatedMessage = if (isImageType(media.contentType)) {
                    newMessage.withImage(ChatMessage.ImageInfo(url, 0), MessageStatus.UPLOADING)
                } else {
                    newMessage.withFile(ChatMessage.ImageInfo("", 0))
                }
                dispatchAction(ACTION_UPDATE, ConversationState.STATE_RECEIVED_MSG_NEW_MSG, updatedMessage, localMessage.msgId)
                return
            }
            val newMessage = ChatMessage(lastIndex + 1L, message.sid, author, message.body)
            val appendedMessage = if (isImageType(media.contentType)) {
                newMessage.withImage(ChatMessage.ImageInfo(url, 0), MessageStatus.UPLOADING)
            } else {
                newMessage.withFile(ChatMessage.ImageInfo("", 0))
            }
            dispatchAction(ACTION_APPEND, ConversationState.STATE_RECEIVED_MSG_NEW_MSG, appendedMessage)
        } else {
            val newMessage = ChatMessage(lastIndex + 1L, message.sid, author, message.body, message.dateCreatedAsDate)
            val appendedMessage = if (isImageType(media.contentType)) {
                newMessage.withImage(ChatMessage.ImageInfo(url, 0), MessageStatus.LOADING)
            } else {
                newMessage.withFile(ChatMessage.ImageInfo("", 0))
            }
            dispatchAction(ACTION_APPEND, ConversationState.STATE_RECEIVED_MSG_NEW_MSG, appendedMessage)
        }
    }

    /**
     * Starts the inactivity timer before anything else, then clears the list. A non-empty history
     * is replayed, and an empty one broadcasts the histories state at once. A null history leaves
     * the list cleared and broadcasts nothing.
     */
    override fun onMessagesLoaded(previousMessages: List<Message>?) {
        startInactivityTimer()
        messageList.clear()
        if (previousMessages != null) {
            if (previousMessages.size > 0) {
                replayPreviousMessages(previousMessages)
                return
            }
            notifyState(ConversationState.STATE_RECEIVED_MSG_HISTORIES)
        }
    }

    /**
     * Removes the entry with that id from the list. The delete branch of dispatchAction only edits
     * the list, so unlike removeMessage, no broadcast follows.
     */
    override fun sendMessage(msgId: String?) {
        if (msgId != null) {
            dispatchAction(ACTION_DELETE, ConversationState.STATE_CONVERSATION_DELETED, null, msgId)
        }
    }

    /**
     * Records the failure type in slot 2. The three media errors mark the local copy ERROR without
     * touching the list and always broadcast the local-failure state. Any other error replaces the
     * list entry and broadcasts through an update, but only when a local copy is found.
     */
    override fun reportFailure(uniqueKeyName:String?,msgId:String?,errorInfo: MessageErrorType,errorCode:String?) {
        errorInfos[2] = errorInfo;
        if (isMediaErrorType(errorInfo)) {
            ConversationSDKProviderDelegate.findLocalMessage(uniqueKeyName,true,"mediaOnFailed")?.let {
                message ->
                message.setStatus(MessageStatus.ERROR);
                ChatEventReporter.reportAttachment(message.contentType, false,errorCode);
            }
            notifyState(ConversationState.STATE_CONVERSATION_MEDIA_SENT_FAILED_IN_LOCAL);
        }else {
            ConversationSDKProviderDelegate.findLocalMessage(uniqueKeyName,true,"mediaOnFailed")?.let {
                message ->
                message.setStatus(MessageStatus.ERROR);
                dispatchAction(ACTION_UPDATE,ConversationState.STATE_CONVERSATION_MEDIA_SENT_FAILED,message,message.msgId);
                ChatEventReporter.reportAttachment(message.contentType, false,errorCode);
            }
        }
    }

    /**
     * True only for the three attachment errors; any other type takes the list-update path in
     * reportFailure.
     */
    fun isMediaErrorType(errorInfo:MessageErrorType):Boolean
    {
       return errorInfo== MessageErrorType.TooManyAttachments
                || errorInfo== MessageErrorType.MediaSizeTooLarge
                || errorInfo== MessageErrorType.MediaTypeError
    }

    /**
     * Looks up the local text message with false as the second argument. A retry sets it back to
     * UPLOADING and replaces the existing entry by its msgId, while a first attempt appends it as
     * a new entry; if no local message is found, nothing happens.
     */
    override fun onParticipantJoined(uniqueKeyName:String?,msgId:String?,isRetryMsg:Boolean) {
        ConversationSDKProviderDelegate.findLocalMessage(uniqueKeyName,false,"textMessageUploading")?.apply {
            if(isRetryMsg){
                setStatus(MessageStatus.UPLOADING)
                dispatchAction(ACTION_UPDATE,ConversationState.STATE_CONVERSATION_TEXT_SENT_UPLOADING,this,this.msgId);
            }else{
                dispatchAction(ACTION_APPEND,ConversationState.STATE_CONVERSATION_TEXT_SENT_UPLOADING,this);
            }
        }
    }

    /**
     * Marks the local copy ERROR and replaces its list entry; nothing happens when no local copy
     * is found.
     */
    override fun onTextMessageFailed(uniqueKeyName: String?, msgId: String?) {
        ConversationSDKProviderDelegate.findLocalMessage(uniqueKeyName, true, "textMessageSentFailure")?.apply {
            setStatus(MessageStatus.ERROR)
            dispatchAction(ACTION_UPDATE, ConversationState.STATE_CONVERSATION_TEXT_SENT_FAILED, this, this.msgId)
        }
    }

    /**
     * Same flow as onParticipantJoined, but the local copy is looked up under a different tag and
     * the media-uploading state is broadcast.
     */
    override fun onParticipantChanged(uniqueKeyName:String?,msgId:String?,isRetryMsg:Boolean) {
        ConversationSDKProviderDelegate.findLocalMessage(uniqueKeyName,false,"mediaMessageUploading")?.apply {
            if(isRetryMsg){
                setStatus(MessageStatus.UPLOADING)
                dispatchAction(ACTION_UPDATE,ConversationState.STATE_CONVERSATION_MEDIA_UPLOADING,this,this.msgId);
            }else{
                dispatchAction(ACTION_APPEND,ConversationState.STATE_CONVERSATION_MEDIA_UPLOADING,this);
            }
        }
    }

    /**
     * Only reports attachment success; the list is not changed. A missing local copy reports a
     * null content type.
     */
    override fun onMediaMessageSent(uniqueKeyName: String?, msgId: String?) {
        val localMessage = ConversationSDKProviderDelegate.findLocalMessage(uniqueKeyName, false, "mediaOnSuccess")
        ChatEventReporter.reportAttachment(localMessage?.contentType, true)
    }

    /**
     * Used for both an empty token and an empty conversation id: reports a failed session start,
     * then broadcasts the init-timeout state.
     */
    private fun handleInitError(errorCode: String) {
        ChatEventReporter.reportStartSession(
            false,
            errorCode
        )
        notifyState(ConversationState.STATE_CONVERSATION_INIT_TIMEOUT)
    }

    /**
     * A null error yields an empty code string; otherwise the numeric code becomes text, so 123 is
     * reported as "123".
     */
    override fun onSynchronizationError(errorInfo: ErrorInfo?) {
        errorInfos[0] = errorInfo;

        handleInitError((errorInfo?.code ?: "").toString())
    }

    /**
     * Unlike onSynchronizationError, this broadcasts the retrieving-failure state rather than
     * init-timeout.
     */
    override fun onError(errorInfo: ErrorInfo?) {
        errorInfos[1] = errorInfo;

        val errorCode = (errorInfo?.code ?: "").toString()
        ChatEventReporter.reportStartSession(false, errorCode);
        notifyState(ConversationState.STATE_CONVERSATION_RETRIEVING_FAILURE)
    }

    /**
     * Does nothing until the configs live data holds data; when the timer runs out it calls
     * onTokenExpired.
     */
    private fun startInactivityTimer() {
        val configs = ConversationSDKProviderDelegate.getConfigsLiveData()?.value?.data
        if (configs != null) {
            TokenTimer.start(false, configs.userInactiveInterval) {
                onTokenExpired()
            }
        }
    }

    /**
     * Two observers run in a chain. A non-empty token requests the conversation id, and a
     * non-empty id connects the manager. A null value in either is ignored, and an empty one ends
     * in handleInitError. LiveData only delivers while the lifecycle is at least STARTED, which
     * onStartCommand or onBind provides.
     */
    private fun observeConversationData() {
        ConversationSDKProviderDelegate.getAccessTokenLiveData()
            .observe(this) { response ->
                ConversationLog.d(TAG, "AgentConnectionService onChanged: getChatToken(...)")
                val token = response.consumeData() as String?
                if (token != null) {
                    if (TextUtils.isEmpty(token)) {
                        handleInitError(ConversationSDKProviderDelegate.getChatAccessToken())
                    } else {
                        ConversationSDKProviderDelegate.getInstance().requestConversationId()
                    }
                }
            }
        ConversationSDKProviderDelegate.getConversationIdLiveData().observe(this) {
            response ->
            ConversationLog.d(TAG,"AgentConnectionService onChanged: getChatConversationId(...)");

            var chatConversationId =  response.consumeData() as String?
            chatConversationId?.let {
                if(TextUtils.isEmpty(it)){
                    handleInitError(  ConversationSDKProviderDelegate.getChatConversationId())
                    return@observe
                }
                ConversationSDKProviderDelegate.getInstance()
                    .setConversationState(ConversationState.STATE_CONNECTING_AGENT);
                // The service is passed four times, once for each listener interface it
                // implements. The credential provider reads the live data on every call, so it
                // returns current values, or "" when none is set.
                TwilioConversationManager.getInstance().connect(this.getApplicationContext(),this,this,this,this,
                    object : CredentialProvider {
                        override fun getChatSessionId(): String {
                            return (ConversationSDKProviderDelegate.getChatSessionIdLiveData().value as DataResult<String?>?)?.data.orEmpty()
                        }

                        override fun getAccessToken(): String {
                            return (ConversationSDKProviderDelegate.getAccessTokenLiveData().value as DataResult<String?>?)?.data.orEmpty()
                        }
                    })
            }

        }
    }

    /**
     * Without a task sid, only the agent-ended event is reported; otherwise the conversation is
     * ended and its outcome is reported.
     */
    private fun handleConversationDeleted() {
        val taskId = TwilioConversationManager.getInstance().taskSid;
        ConversationLog.d(TAG,"ConversationDeleted taskId= $taskId");
        if(taskId.isNullOrEmpty()){
            ChatEventReporter.reportAgentEndSession();
            return;
        }
        endConversation(taskId) {
            handleDeletedEndResponse(it)
        }

    }

    /**
     * Like sendMessage, this removes the entry from the list without broadcasting.
     */
    override fun onParticipantLeft(msgId: String?) {
        if (msgId != null) {
            dispatchAction(ACTION_DELETE, ConversationState.STATE_CONVERSATION_DELETED, null, msgId)
        }
    }

    /**
     * Each history entry keeps its server messageIndex and is posted to the handler with arg1 set
     * to the batch size. Media entries are posted only once their URL arrives, so they can land
     * after later text entries. With 3 messages, the third delivery brings the list to 3 and
     * triggers the histories broadcast.
     */
    private fun replayPreviousMessages(messages: List<Message>) {
        val size = messages.size

        for (m in messages) {
            val media = m.attachedMedia
            val author =
                AuthorFactory.create(m.author, m.author, "")
            val msgId2 = ChatMessage(
                m.messageIndex,
                m.sid,
                author,
                m.body,
                m.dateCreatedAsDate
            )
            if (media.size > 0) {
                val firstMedia = m.attachedMedia[0]
                firstMedia.getTemporaryContentUrl {
                    val message = android.os.Message.obtain()
                    val localMessage = if (isImageType(firstMedia.contentType)) {
                        msgId2.withImage(ChatMessage.ImageInfo(it, 0), MessageStatus.LOADING)
                    } else {
                        msgId2.withFile(ChatMessage.ImageInfo("", 0))
                    }
                    message.arg1 = size
                    message.obj = localMessage
                    handler.sendMessage(message)
                }
            } else {
                val message2 = android.os.Message.obtain()
                message2.arg1 = size
                message2.obj = msgId2
                handler.sendMessage(message2)
            }
        }
    }

    private fun handleEndResponse(response: ConversationResponse) {
        ChatEventReporter.reportEndSession(response.responseIsSuccessful, response.errorCode)
    }

    private fun handleDeletedEndResponse(response: ConversationResponse) {
        ChatEventReporter.reportEndSession(response.responseIsSuccessful, response.errorCode)
    }

    /**
     * Builds a fresh bundle holding the binder. The action and one id are added only when both key
     * and value are non-empty. The state is passed through resolveConversationState before its
     * name is sent.
     */
    private fun broadcastWithAction(conversationState: ConversationState, actionKey: String?, action: String?,
        actionIdKey: String?, actionId: String?) {
        ConversationLog.d(TAG,"AgentConnectionService start sending Msg Broadcast from trigger2:"+conversationState.name)
        val limitedState = ConversationSDKProviderDelegate.getInstance().resolveConversationState(conversationState)
        val bundle = bundleOf()
        bundle.putBinder(KEY_AGENT_CONNECTION_SERVICE_BINDER, binder);
        if (!TextUtils.isEmpty(actionKey) && !TextUtils.isEmpty(action)) {
            bundle.putString(actionKey, action);
        }
        if (!TextUtils.isEmpty(actionIdKey) && !TextUtils.isEmpty(actionId)) {
            bundle.putString(actionIdKey, actionId);
        }
        val intent = Intent(INTENT_ACTION_CONVERSATION_BROADCAST)
        intent.putExtra(
            KEY_AGENT_CONNECTION_SERVICE_BUNDLE,
            bundle
        )
        intent.putExtra(
            KEY_CONNECTION_STATE,
            limitedState.name
        )
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * The list is changed before the broadcast, so receivers reading messages already see the new
     * entry.
     */
    private fun appendMessage(conversationState: ConversationState,messageBean: ChatMessage) {
        messageList.add(messageBean)
        broadcastWithAction(conversationState, KEY_NEW_MSG_ACTION,
                ACTION_APPEND, KEY_CURRENT_MSG_ID, messageBean.msgId);
    }

    /**
     * Broadcasts the delete, keyed under KEY_LAST_MSG_ID, only when an entry was actually removed.
     */
    private fun removeMessage(conversationState: ConversationState, msgId: String) {
        if (dispatchAction(ACTION_DELETE, conversationState, null, msgId)) {
            broadcastWithAction(conversationState, KEY_NEW_MSG_ACTION, ACTION_DELETE, KEY_LAST_MSG_ID, msgId)
        }
    }

    /**
     * Scans from the front and removes only the first entry whose id matches.
     */
    private fun deleteMessage(msgId:String?):Boolean{

        ConversationLog.d("start to delete id=$msgId");
        messageList.iterator().let {
        while (it.hasNext()) {
            val element = it.next()
            if (element.msgId.equals( msgId)) {
                ConversationLog.d("delete success,found id=$msgId");
                it.remove();
                return true;
            }
        }}
        return false;
    }

    /**
     * Finds the last entry with the old id and replaces it. The broadcast carries both the old id
     * and the new one, because a server sid can replace a local id. A null bean or no match
     * returns false without broadcasting.
     */
    fun updateMessage(
        conversationState: ConversationState,
        msgId: String?,
        messageBean: ChatMessage?
    ):Boolean {
        if (messageBean == null) {
            return false
        }
        val oldMessageIndex = findMessageIndex(msgId);
        ConversationLog.d(LogMessageBuilder.start("updating: oldIndex=").append(oldMessageIndex?.first).append("|oldId=").append(msgId).append(",newId=").append(messageBean.msgId).toString());
        if (oldMessageIndex != null) {
            messageList.set(oldMessageIndex.first, messageBean);
            broadcastWithAction(
                conversationState,
                KEY_NEW_MSG_ACTION,
                ACTION_UPDATE,
                KEY_LAST_MSG_ID,
                msgId,
                KEY_CURRENT_MSG_ID,
                messageBean.msgId
            );
            return true;
        }
        return false;
    }

    /**
     * The session id falls back to "" when the live data holds none. Success and failure are
     * rewrapped as new responses with different codes, and only the failure carries the error
     * code.
     */
    private fun endConversation(taskId: String,callback: IGenericCallback<ConversationResponse>) {
        ConversationLog.d("endConversation will be triggered.")
        ConversationSDKProviderDelegate.getInstance().endConversation((ConversationSDKProviderDelegate.getChatSessionIdLiveData().value as DataResult<String?>?)?.data.orEmpty(),taskId
        ){ response ->
            if (response.responseIsSuccessful) {
                ConversationLog.d("endConversation-success")
                callback.notifyChanged(ConversationResponse(1))
            } else {
                ConversationLog.d("endConversation-fail")
                callback.notifyChanged(ConversationResponse(2, response.errorCode))
            }
        };
    }

    /**
     * The lifecycle is moved to CREATED before observeConversationData runs. setView picks the top
     * activity's fragment manager, falling back to the delegate's. It then hides the unread badge
     * (4 is View.INVISIBLE), detaches the floating view, and shows the landing page with the
     * binder bundle. Without any fragment manager, it does nothing.
     */
    override fun onCreate() {
        super.onCreate()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        if(binding==null){
            binding = ConversationMinimizeFloatingViewBinding.inflate(LayoutInflater.from(this),null,false)
        }
        binding?.setTheme(ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?)

        FloatingViewManager.getInstance().setViewProvider(object : ViewProvider<View> {
            override fun setView(view: View?) {
                val fm: FragmentManager? = FloatingViewManager.getInstance().getTopActivity()?.supportFragmentManager
                    ?: ConversationSDKProviderDelegate.getFragmentManager()

                fm?.apply {
                    FloatingViewManager.getInstance().setChildVisibility<View>(
                        R.id.tv_unread_num,
                        4
                    )
                    FloatingViewManager.getInstance().detach();
                    ConversationPageFactory.createPage(ConversationPageFactory.PageType.CONVERSATION_LANDING_PAGE).show(this, bundle)
                }
            }

            override fun getView(): View? {
                return binding?.root
            }

            override fun clearView(view: View?) {
            }
        })
        messageList.clear()
        observeConversationData()
        ConversationLog.d(TAG, "AgentConnectionService onCreate")
    }

    /**
     * Moving to STARTED here activates the live-data observers for bound clients as well as
     * started ones.
     */
    override fun onBind(intent: Intent?): IBinder {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        ConversationLog.d(TAG, "AgentConnectionService onBind")
        return binder
    }

    /**
     * Moving to STOPPED pauses live-data delivery until the next start or bind.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        ConversationLog.d(TAG, "AgentConnectionService onBind")
        return super.onUnbind(intent)
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; isRunning then
     * starts out false again, so a new token is requested.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        ConversationLog.d(
            TAG,
            LogMessageBuilder.start("AgentConnectionService onStartCommand,prepare to start,isRunning=").append(
                isRunning
            ).toString()
        )
        if (!isRunning) {
            ConversationSDKProviderDelegate.getInstance().requestAccessToken();
            isRunning = true
        }
        return START_STICKY
    }


    /**
     * Sends only the state and the binder bundle, with no action or message ids.
     */
    private fun notifyState(conversationState: ConversationState) {
        ConversationLog.d(TAG,"AgentConnectionService start sending Msg Broadcast from trigger1:"+conversationState.name)
        val orignState = ConversationSDKProviderDelegate.getInstance().resolveConversationState(conversationState);
        val intent = Intent(INTENT_ACTION_CONVERSATION_BROADCAST)
        intent.putExtra(
            KEY_AGENT_CONNECTION_SERVICE_BUNDLE,
            bundle
        )
        intent.putExtra(
            KEY_CONNECTION_STATE,
            orignState.name
        )
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Like the five-argument overload, but it can carry both the old id (KEY_LAST_MSG_ID) and the
     * new id (KEY_CURRENT_MSG_ID), each only when its key and value are non-empty.
     */
    private fun broadcastWithAction(
        conversationState: ConversationState, actionKey: String?, action: String?,
        lastMsgIdKey: String?, lastMsgId: String?,currentMsgKey: String?,currentMsgId:String?
    ) {
        ConversationLog.d(TAG,"AgentConnectionService start sending Msg Broadcast from trigger3:"+conversationState.name)
        val limitedState = ConversationSDKProviderDelegate.getInstance().resolveConversationState(conversationState)
        val bundle = bundleOf()
        bundle.putBinder(KEY_AGENT_CONNECTION_SERVICE_BINDER, binder);
        if (!TextUtils.isEmpty(actionKey) && !TextUtils.isEmpty(action)) {
            bundle.putString(actionKey, action);
        }
        if(!TextUtils.isEmpty(lastMsgIdKey) && !TextUtils.isEmpty(lastMsgId)){
            bundle.putString(lastMsgIdKey, lastMsgId);
        }
        if(!TextUtils.isEmpty(currentMsgKey) && !TextUtils.isEmpty(currentMsgId)){
            bundle.putString(currentMsgKey, currentMsgId);
        }
        val intent = Intent(INTENT_ACTION_CONVERSATION_BROADCAST)
        intent.putExtra(
            KEY_AGENT_CONNECTION_SERVICE_BUNDLE,
            bundle
        )
        intent.putExtra(
            KEY_CONNECTION_STATE,
            limitedState.name
        )
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

    }
    /**
     * Find message index using messageId
     */
    private fun findMessageIndex(msgId: String?): Pair<Int, ChatMessage>? {
        // Scans backwards, so when ids repeat, the most recent entry wins; the entry is returned
        // along with its index.
        for (i in messageList.size - 1 downTo 0) {
                val message = messageList[i]
                if (message.msgId.equals(msgId)) {
                    return Pair(i, message)
                }
        }
        return null
    }


    /**
     * ON_DESTROY removes the lifecycle-bound observers. Clearing the handler's pending messages
     * keeps replayed history entries from landing in the list after it is cleared. The
     * conversation state is put back to connecting before the singletons are released.
     */
    override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        handler.removeCallbacksAndMessages(null)
        isRunning = false
        messageList.clear()
        // The do-while clears all three slots, because the array always has length 3.
        var index = 0;
        do{
            errorInfos[index++] = null;
        }while (index< errorInfos.size)

        isTokenExpired = false;
        ConversationSDKProviderDelegate.setConversationFlag(false);

        ConversationSDKProviderDelegate.getInstance().clearLoadingMessages();
        TokenTimer.reset();
        ConversationSDKProviderDelegate.getInstance()
            .setConversationState(ConversationState.STATE_CONNECTING_AGENT);
        FloatingViewManager.getInstance().release()
        TwilioConversationManager.release()
        ConversationLog.d(
            TAG,
            "AgentConnectionService onDestroy !"
        )
        super.onDestroy()
    }
 /**
  * Returns null for an out-of-range index or a slot that holds no ErrorInfo, such as slot 2.
  */
 fun getErrorInfoAt(errorInfoIndex:Int):ErrorInfo?{
     if(errorInfoIndex>=0&&errorInfoIndex< errorInfos.size){
         var errorInfo = errorInfos[errorInfoIndex];
         if(errorInfo is ErrorInfo)
         {
             return errorInfo;
         }
     }
     return null;
 }

    /**
     * Only slot 2 is ever written with a MessageErrorType, so the other slots return null here.
     */
    fun getErrorEnumAt(errorInfoIndex:Int):MessageErrorType?{
        if(errorInfoIndex>=0&&errorInfoIndex< errorInfos.size){
            var errorInfo = errorInfos[errorInfoIndex];
            if(errorInfo is MessageErrorType)
            {
                return errorInfo;
            }
        }
        return null;
    }

  /**
   * Returns null for an out-of-range position or a type mismatch; onMessageReceived uses this to
   * remove the last entry only when it is a typing entry.
   */
  private fun getMessageIdAt(position:Int,msgType:MessageType):String?{
      if(messageList.size>position&&position>=0)
      {
          var message2 = messageList[position];
          if(msgType==message2.type){
              return message2.msgId;
          }
      }
      return null;
  }
/**
 * Synchronized on the service instance. Append and update broadcast inside their helpers. The
 * result is true only for a delete that removed an entry; append, update and unknown actions all
 * return false. An append with a null message does nothing.
 */
@Synchronized
private  fun dispatchAction(action:String,conversationState: ConversationState,msg: ChatMessage? = null,
            actionId: String? = null):Boolean{
                when  (action){
                    ACTION_APPEND ->
                    {
                          msg?.apply {
                                  appendMessage(conversationState,msg);
                          }
                    }
                    ACTION_DELETE ->
                    {
                        return deleteMessage(actionId);
                    }
                    ACTION_UPDATE ->
                    {
                        updateMessage(conversationState,actionId,msg);
                    }

                }
    return false;
        }

    /**
     * Runs on the main looper and shares the service's list. Each message's obj must be a
     * ChatMessage, and arg1 the batch size. The size check counts the whole list, so entries added
     * by other paths during replay also count toward arg1.
     */
    class ServiceHandler(
        private val service: AgentConnectionService,
        private val allMsgList: ArrayList<ChatMessage>
    ) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: android.os.Message) {
            allMsgList.add(msg.obj as ChatMessage)
            if (allMsgList.size == msg.arg1) {
                service.notifyState(ConversationState.STATE_RECEIVED_MSG_HISTORIES)
            }
        }

        fun clear() {
            removeCallbacksAndMessages(null)
        }
    }
}
