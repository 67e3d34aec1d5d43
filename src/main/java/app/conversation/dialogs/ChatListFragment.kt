/*
 * Hosts the chat screen: it shows a conversation's messages in a MessagesList, sends typed text
 * and picked or captured images, and reacts to connection-state broadcasts from
 * AgentConnectionService. onCreate checks the stored conversation state, stops the service on
 * error states, and otherwise registers stateReceiver with LocalBroadcastManager and starts the
 * service; onDestroy unregisters it. stateReceiver turns each broadcast state either into adapter
 * changes (append, update, delete, typing) or into calls on the host's Listener, reading message
 * ids and an AgentConnectionBinder from the intent's bundle. onCreateView builds the binding and
 * an adapter with themed row holders, and onViewCreated loads history from the fragment arguments
 * when onCreate left pendingArgs set. Outgoing rows get delete and resend actions that go through
 * TwilioConversationManager and the base class's resend methods.
 */
package app.conversation.dialogs

import actions.MessageActionListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.conversation.base.BaseConversationFragment
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.autogenerate.ChatConfigs
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.basicbuilt.ConversationLog
import com.aldania.conversationsdk.chatuikit.messages.MessageHolders
import com.aldania.conversationsdk.chatuikit.messages.MessageInput
import com.aldania.conversationsdk.chatuikit.messages.MessagesList
import com.aldania.conversationsdk.chatuikit.messages.MessagesListAdapter
import com.aldania.conversationsdk.holders.CustomInComingImageViewHolder
import com.aldania.conversationsdk.holders.CustomOutComingImageViewHolder
import com.aldania.conversationsdk.holders.CustomOutComingMessageViewHolder
import com.aldania.conversationsdk.imagepicker.internal.ui.ImagePreviewActivity
import com.aldania.conversationsdk.service.AgentConnectionService
import com.aldania.conversationsdk.theme.iface.ITheme
import com.aldania.conversationsdk.view.ConversationOverlayImageView
import com.twilio.conversations.CallbackListener
import connection.ConversationBinder as AgentConnectionBinder
import connection.ConversationState as ConnectionState
import conversation.MessageErrorType
import conversation.TwilioConversationManager
import app.databinding.ConversationItemTypingMessageBinding
import app.databinding.HeaderBinding
import app.databinding.IncomingImageMessageBinding
import app.databinding.IncomingTextMessageBinding
import app.databinding.MessageInputBinding
import app.databinding.MessagesActivityBinding
import app.databinding.OutcomingImageMessageBinding
import app.databinding.OutcomingTextMessageBinding
import conversation.dialog.DialogHelper
import imageloader.glide.GlideImageLoader
import chat.message.ChatMessage
import app.chat.image.MessageStatus
import app.chat.image.MessageType
import payload.MessagePayload
import picker.ImagePicker
import picker.ImagePickerBuilder
import picker.MediaTypes
import pickerconfig.CaptureConfig
import util.DpUtils
import util.DrawableHelper
import util.KeyboardHelper
import utils.PermissionHelper
import utils.SizeFilter

/**
 * ChatListFragment
 * <pre>
 *  ChatListFragment is for manage messages,
 *  fetching history and display new message.
 * </pre>
 *
 */
class ChatListFragment : BaseConversationFragment(), MessageInput.InputListener,
    MessageInput.TypingListener, MessageInput.AttachmentsListener, MessageInput.InputFocusChangedListener,
    MessageInput.TextCountViewColorChangedListener, MessageInput.SendButtonStateChangedListener {

    /**
     * Taken from the binding in onCreateView; initAdapter attaches the adapter to it, so it stays
     * null until the view exists.
     */
    private var messagesList: MessagesList? = null
    /**
     * Assigned in onCreateView, so every method that touches the input field must run after that
     * point; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: MessagesActivityBinding
    /**
     * Host callbacks set through setListener; every call is null-safe, so events that arrive
     * before a listener is set are dropped rather than queued.
     */
    private var listener: Listener? = null
    /**
     * Built in onViewCreated by initImagePicker and started with request code 101 from
     * openImagePicker(false); stays null until then, so the gallery path does nothing earlier.
     */
    private var imagePicker: ImagePickerBuilder? = null
    /**
     * Set in onCreate when the stored state is not one of the handled ones, and cleared in
     * onViewCreated after history has been loaded from the arguments, so that load happens at most
     * once per flag set.
     */
    private var pendingArgs = false
    /**
     * Holds only the most recent attachment menu; each showAttachmentMenu call replaces it, and
     * token expiry, conversation end and view teardown dismiss it.
     */
    private var attachmentPopup: PopupWindow? = null

    /**
     * Resolves the message a broadcast refers to: the id under keyCurrentMsgId is looked up
     * through the AgentConnectionBinder stored in the same bundle. A null bundle, an empty or
     * missing id, a binder of another type (the as? cast yields null) or no match all give null.
     */
    private fun extractMessage(messageData: Bundle?): ChatMessage? {
        val currentId = messageData?.getString("keyCurrentMsgId")
        return if (!TextUtils.isEmpty(currentId)) {
            val agentConnectionServiceBinder =
                messageData?.getBinder("KeyAgentConnectionServiceBinder") as? AgentConnectionBinder
            // findMessage returns a pair and only its second element, the ChatMessage, is used;
            // the non-null assertion holds because the isEmpty check above already excluded null.
            agentConnectionServiceBinder?.findMessage(currentId!!)?.second
        } else null
    }

    /**
     * BroadcastReceiver used to read and process the service's broadcast
     */
    private val stateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Dispatches on the state name compared with ConnectionState enum names; a state not
        // listed here is ignored, as is a missing keyConnectionState extra.
        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getStringExtra("keyConnectionState")
            ConversationLog.d("ChatListFragment onReceive => state : $state")
            when {
                // On sync success the sender identity is refreshed before the manager is told the
                // conversation is synced.
                state == ConnectionState.STATE_CONVERSATION_SYNC_SUCCESS.name -> refreshConversationMessages()
                state == ConnectionState.STATE_RECEIVED_MSG_HISTORIES.name -> {
                    val bundle = intent.getBundleExtra("keyAgentConnectionServiceBundle")
                    val agentConnectionServiceBinder =
                        bundle?.getBinder("KeyAgentConnectionServiceBinder") as? AgentConnectionBinder
                    // The binder travels inside the intent bundle; if it is missing,
                    // addHistoricalMessages receives null and the listener is still told history
                    // was loaded.
                    addHistoricalMessages(agentConnectionServiceBinder?.getHistoricalMessages())
                }
                state == ConnectionState.STATE_RECEIVED_MSG_NEW_MSG.name -> {
                    val bundle = intent.getBundleExtra("keyAgentConnectionServiceBundle")
                    // The action string picks the list change: "append" adds the message, "update"
                    // replaces the row with id keyLastMsgId, "delete" removes that id. Any other
                    // action, or a null bundle, changes nothing.
                    bundle?.getString("keyNewMsgAction")?.also {
                        when (it) {
                            "append" -> appendMessage(extractMessage(bundle))
                            "update" -> showUpdatedMessage(
                                bundle.getString("keyLastMsgId"),
                                extractMessage(bundle)
                            )
                            "delete" -> {
                                deleteMessageById(bundle.getString("keyLastMsgId"))
                            }
                        }
                    }
                }
                // Agent typing shows a typing row for the extracted message; the matching end
                // state below removes it by keyLastMsgId.
                state == ConnectionState.STATE_RECEIVED_MSG_AGENT_TYPING.name -> sendTypingStart(
                    extractMessage(
                        intent.getBundleExtra("keyAgentConnectionServiceBundle")
                    )
                )
                state == ConnectionState.STATE_RECEIVED_MSG_AGENT_END_TYPING.name -> {
                    sendTypingEnd(
                        intent.getBundleExtra("keyAgentConnectionServiceBundle")
                            ?.getString("keyLastMsgId")
                    )
                }
                // Timeout, sync exception and retrieving failure all end in
                // listener.onConversationError; deletion goes through onConversationStopped and
                // token expiry through handleTokenExpired.
                state == ConnectionState.STATE_CONVERSATION_INIT_TIMEOUT.name -> handleInitTimeout()
                state == ConnectionState.STATE_CONVERSATION_DELETED.name -> onConversationStopped()
                state == ConnectionState.STATE_CONVERSATION_SYNC_EXCEPTION.name -> handleSyncException()
                state == ConnectionState.STATE_CONVERSATION_RETRIEVING_FAILURE.name -> handleRetrievingFailure()
                state == ConnectionState.STATE_CONVERSATION_TOKEN_EXPIRED.name -> handleTokenExpired()
                // For a text being sent, "append" adds the pending message and "update" swaps the
                // row with id keyLastMsgId for the stored message; other actions do nothing.
                state == ConnectionState.STATE_CONVERSATION_TEXT_SENT_UPLOADING.name -> {
                    val bundle = intent.getBundleExtra("keyAgentConnectionServiceBundle")
                    val action = bundle?.getString("keyNewMsgAction")
                    if (action == "append") {
                        appendSentMessage(
                            extractMessage(
                                intent.getBundleExtra("keyAgentConnectionServiceBundle")
                            )
                        )
                    } else if (action == "update") {
                        updateSentMessage(
                            bundle?.getString("keyLastMsgId"),
                            extractMessage(intent.getBundleExtra("keyAgentConnectionServiceBundle"))
                        )
                    }
                }
                // A failed text send reuses the update path with the last message id and the
                // message found in the same bundle.
                state == ConnectionState.STATE_CONVERSATION_TEXT_SENT_FAILED.name -> updateLoadingMessage(
                    intent.getBundleExtra("keyAgentConnectionServiceBundle")?.getString("keyLastMsgId"),
                    extractMessage(intent.getBundleExtra("keyAgentConnectionServiceBundle"))
                )
                // For media uploads, "append" adds the message at the end directly and "update"
                // replaces the row with id keyLastMsgId through updateMediaMessage.
                state == ConnectionState.STATE_CONVERSATION_MEDIA_UPLOADING.name -> {
                    val bundle = intent.getBundleExtra("keyAgentConnectionServiceBundle")
                    val action = bundle?.getString("keyNewMsgAction")
                    if (action == "append") {
                        val appendBundle = intent.getBundleExtra("keyAgentConnectionServiceBundle")
                        appendBundle?.getString("keyLastMsgId")
                        addMessageToEnd(extractMessage(appendBundle))
                    } else if (action == "update") {
                        updateMediaMessage(
                            bundle?.getString("keyLastMsgId"),
                            extractMessage(
                                intent.getBundleExtra("keyAgentConnectionServiceBundle")
                            )
                        )
                    }
                }
                // A failed media send passes the row id, the message and the error looked up on
                // the binder to onMediaFailed.
                state == ConnectionState.STATE_CONVERSATION_MEDIA_SENT_FAILED.name -> {
                    val bundle = intent.getBundleExtra("keyAgentConnectionServiceBundle")
                    val agentConnectionServiceBinder =
                        bundle?.getBinder("KeyAgentConnectionServiceBinder") as? AgentConnectionBinder
                    val messageId = bundle?.getString("keyLastMsgId")
                    val message = extractMessage(bundle)
                    val messageError = agentConnectionServiceBinder?.getMediaError(2)
                    onMediaFailed(messageId, message, messageError)
                }
                // The local failure has no list row yet, so id and message are passed as null and
                // only the binder's error is forwarded.
                state == ConnectionState.STATE_CONVERSATION_MEDIA_SENT_FAILED_IN_LOCAL.name -> {
                    val bundle = intent.getBundleExtra("keyAgentConnectionServiceBundle")
                    val agentConnectionServiceBinder =
                        bundle?.getBinder("KeyAgentConnectionServiceBinder") as? AgentConnectionBinder
                    onMediaFailed(null, null, agentConnectionServiceBinder?.getMediaError(2))
                }
            }
        }
    }

    /**
     * Registration order matters only in that each call configures a different row type: incoming
     * image, typing and incoming text first, then outgoing image and outgoing text.
     */
    private fun createMessageHolders(): MessageHolders {
        val layoutInflater = LayoutInflater.from(requireContext())
        val messageHolders = MessageHolders()
        registerDefaultHolders(layoutInflater, messageHolders)
        registerOutgoingImageHolder(layoutInflater, messageHolders)
        registerOutgoingTextHolder(layoutInflater, messageHolders)
        return messageHolders
    }

    /**
     * Returns true only when the message was added: a null message is logged and rejected, and a
     * message with null or empty text is rejected silently.
     */
    private fun appendTextMessage(msg: ChatMessage?): Boolean {
        if (msg == null) {
            ConversationLog.d(logTag, "ChatListFragment Exception: params of message can not be null.")
            return false
        }
        return if (TextUtils.isEmpty(msg.text)) {
            false
        } else {
            addMessageToEnd(msg)
            true
        }
    }

    /**
     * Called from onCreate and from the receiver whenever the state is sync success.
     */
    private fun refreshConversationMessages() {
        handleSyncSuccess()
        TwilioConversationManager.getInstance().onConversationSynced()
    }

    /**
     * The popup is dismissed before the host is told, so it does not stay over whatever the host
     * shows next.
     */
    private fun handleTokenExpired() {
        attachmentPopup?.dismiss()
        listener?.onTokenExpired()
    }

    /**
     * Both the base class's senderId and the adapter's sender id are set from the manager's
     * current identity, keeping the two in step.
     */
    private fun handleSyncSuccess() {
        senderId = TwilioConversationManager.getInstance().getIdentity()
        messagesAdapter?.setSenderId(TwilioConversationManager.getInstance().getIdentity())
    }

    /**
     * Built in onCreateView with the senderId known at that point; handleSyncSuccess updates it
     * later without rebuilding the adapter.
     */
    private fun initAdapter(senderId: String?) {
        messagesAdapter = MessagesListAdapter<ChatMessage>(senderId, createMessageHolders(), imageLoader)
        setAdapterClickListener()
        messagesList?.setAdapter(messagesAdapter)
    }

    /**
     * TooManyAttachments and MediaTypeError get their own texts; every other value, null included,
     * falls through to the too-large texts.
     */
    private fun showAttachmentError(messageErrorType: MessageErrorType?) {
        val title: String
        val message: String

        when (messageErrorType) {
            MessageErrorType.TooManyAttachments -> {
                title = getString(
                        R.string.conversation_file_sent_attachment_more_title
                    )
                message = getString(
                        R.string.conversation_file_sent_attachment_more_subtitle
                    )
            }
            MessageErrorType.MediaTypeError -> {
                title = getString(R.string.conversation_file_sent_type_unsupported_title)
                message = getString(R.string.conversation_file_sent_type_unsupported_subtitle)
            }
            else -> {
                title = getString(
                        R.string.conversation_file_sent_too_large_title
                    )
                // The too-large subtitle is a format string filled with the fixed argument "16".
                message = getString(
                   R.string.conversation_file_sent_too_large_subtitle,
                   "16"
               )
            }
        }

        val dialogParams = DialogHelper.DialogParams()
        dialogParams.iconResId = R.drawable.conversation_ic_alert_error
        dialogParams.title = title
        dialogParams.message = message
        dialogParams.positiveText = getString(R.string.conversation_ok_title)

        // The icon is tinted with the theme's alert color only when a theme is published;
        // otherwise the drawable's own color stays.
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?
        if (theme != null) {
            dialogParams.iconColor = theme.getColor(theme.getColors().getAlertIconColor())
        }
        // With no listener the container passed to DialogHelper is null.
        val viewGroup = listener?.getDialogContainer()
        DialogHelper.showDialog(viewGroup, dialogParams, false, null)
    }

    /**
     * Applied when the input gains focus: the focused background is set, and when it inflates to a
     * LayerDrawable its layers get the theme's corner radius and stroke width, each 0.0 when no
     * theme is published.
     */
    private fun updateThemeDrawables() {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?
        mBinding.messageInput.rootLayout?.setBackgroundResource(R.drawable.conversation_input_field_focused_bg)
        if (mBinding.messageInput.rootLayout.background is LayerDrawable) {
            val inputBgDrawable = mBinding.messageInput.rootLayout.background as LayerDrawable
            DrawableHelper.applyLayerStyle(
                requireContext(),
                inputBgDrawable,
                theme?.getDimens()?.getCornerRadius() ?: 0.0,
                theme?.getDimens()?.getStrokeWidth() ?: 0.0
            )
        }
    }

    /**
     * Configures a single-image picker: images only, one selection at most, a SizeFilter, a fixed
     * orientation and scale, Glide for loading and options turned off; the result is kept in
     * imagePicker and started from openImagePicker(false).
     */
    private fun initImagePicker() {
        val imageLoader = GlideImageLoader()
        val pickerBuilder = ImagePicker.with(this).select(MediaTypes.images())
        pickerBuilder.spec.singleTypeOnly = true
        pickerBuilder.spec.themeId = R.style.ImagePickerTheme
        val filteredBuilder = pickerBuilder.maxCount(1).addFilter(SizeFilter(320, 320, 5242880))
        filteredBuilder.spec.orientation = 1
        val scaledBuilder = filteredBuilder.scale(0.85F)
        scaledBuilder.spec.imageLoader = imageLoader
        scaledBuilder.spec.optionEnabled = false
        imagePicker = scaledBuilder
    }

    /**
     * Each call inflates a new menu and replaces attachmentPopup. The first row asks for storage
     * permission with request code 101 and opens the gallery picker; the second uses request code
     * 102 and opens camera capture. A refusal shows the permission dialog for that choice.
     */
    private fun showAttachmentMenu(anchorView: View) {
        val layoutInflater = LayoutInflater.from(requireContext())
        val binding = DataBindingUtil.inflate<HeaderBinding>(
            layoutInflater,
            R.layout.dialog_attachment_layout, null, false
        )
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?
        binding.setTheme(theme)

        // The width is fixed and the height wraps the content, so the height has to be measured
        // before the vertical offset can be worked out.
        val popupWidth = DpUtils.toPixels(200f, 2).toInt()
        val popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        // The popup is not focusable, so the input field keeps focus while it shows.
        attachmentPopup = PopupWindow(binding.root, popupWidth, popupHeight, false)
        attachmentPopup!!.isOutsideTouchable = true

        binding.titleView.setOnClickListener {
            // Dismissed before the permission request so the menu is gone whether the result comes
            // back at once or through onRequestPermissionsResult.
            attachmentPopup?.dismiss()
            PermissionHelper.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 101) { granted ->
                if (granted) {
                    openImagePicker(false)
                } else {
                    showPermissionDialog(false)
                }
            }
        }
        binding.subtitleView.setOnClickListener {
            attachmentPopup?.dismiss()
            PermissionHelper.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 102) { granted ->
                if (granted) {
                    openImagePicker(true)
                } else {
                    showPermissionDialog(true)
                }
            }
        }

        // A negative x offset lines the popup's right edge up with the anchor's right edge: an
        // anchor 100 px wide with a 400 px popup gives -300.
        val anchorXOffset = anchorView.width - popupWidth
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        mBinding.messageInput.rootLayout?.paddingTop
        // showAsDropDown places the popup below the anchor, so the offset lifts it by its measured
        // height plus the anchor height, less 4 px: 300 px content over a 100 px anchor gives
        // -396, leaving 4 px of overlap.
        val anchorYOffset = -(binding.root.measuredHeight + anchorView.height - 4)

        attachmentPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Elevation is converted from dp with the current context so the shadow scales with screen
        // density.
        attachmentPopup?.elevation = DpUtils.dpToPx(requireContext(), 3f)

        attachmentPopup?.showAsDropDown(anchorView, anchorXOffset, anchorYOffset)
    }

    /**
     * Only the btnClicked value -1 opens the app settings screen; any other value just closes the
     * dialog.
     */
    private fun onSettingsDialogClick(view: View, btnClicked: Int) {
        if (btnClicked == -1) {
            PermissionHelper.openAppSettings(this)
        }
    }

    /**
     * The unfocused input style is applied first. Each keyboard change then scrolls the list to
     * the bottom on the main handler, and when the callback reports false the input loses focus.
     */
    private fun setupKeyboardListener() {
        applyFocusedInputStyle()
        KeyboardHelper.observeKeyboard(this, true, false) { isFocused ->
            messagesAdapter?.scrollToBottom(false, ConversationSDKProviderDelegate.getMainHandler())

            if (!isFocused) {
                mBinding.messageInput.inputEditText.clearFocus()
            }
        }
    }

    /**
     * Only images in NORMAL status open the full-screen preview, so rows still loading or failed
     * do not start ImagePreviewActivity.
     */
    private fun setAdapterClickListener() {
        messagesAdapter?.setOnMessageViewClickListener { _, message ->
            if (message.type == MessageType.IMAGE && message.status == MessageStatus.NORMAL) {
                ConversationLog.d("ImageClick", "message.imageUrl : ${message.imageUrl}")
                val intent = Intent(activity, ImagePreviewActivity::class.java)
                // The preview receives the image URL under the "preview_Item" extra.
                intent.putExtra("preview_Item", message.imageUrl)
                startActivity(intent)
            }
        }
    }

    /**
     * When the SDK conversation flag is set, the stored state decides the startup path; when it is
     * not set, no state is checked and the fragment goes straight to registering and starting the
     * service.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var sdkConfiguredCorrectly = true
        if (ConversationSDKProviderDelegate.getConversationFlag()) {
            ConversationLog.d(logTag, "Chat list Fragment onCreate:${ConversationSDKProviderDelegate.getConversationState()}")
            // Error states call their handler and mark the setup failed. Connecting and sync
            // success act at once, and any other state defers the history load to onViewCreated
            // through pendingArgs.
            when (ConversationSDKProviderDelegate.getConversationState()) {
                ConnectionState.STATE_CONVERSATION_INIT_TIMEOUT -> {
                    handleInitTimeout()
                    sdkConfiguredCorrectly = false
                }
                ConnectionState.STATE_CONVERSATION_DELETED -> {
                    onConversationStopped()
                    sdkConfiguredCorrectly = false
                }
                ConnectionState.STATE_CONVERSATION_SYNC_EXCEPTION -> {
                    handleSyncException()
                    sdkConfiguredCorrectly = false
                }
                ConnectionState.STATE_CONVERSATION_RETRIEVING_FAILURE -> {
                    handleRetrievingFailure()
                    sdkConfiguredCorrectly = false
                }
                ConnectionState.STATE_CONVERSATION_TOKEN_EXPIRED -> {
                    handleTokenExpired()
                    sdkConfiguredCorrectly = false
                }
                // This only reaches the host if setListener was called before onCreate.
                ConnectionState.STATE_CONNECTING_AGENT -> listener?.onConnectingAgent()
                ConnectionState.STATE_CONVERSATION_SYNC_SUCCESS -> refreshConversationMessages()
                else -> pendingArgs = true
            }
        }

        // On a failed setup the service is stopped and the method returns before the receiver is
        // registered, so onDestroy's unregister has nothing to remove.
        if (!sdkConfiguredCorrectly) {
            AgentConnectionService.stop(context)
            return
        }
        ConversationLog.d(logTag, "ConversationChatListFragment create")
        val context = context
        if (context != null) {
            // The receiver is registered before the service starts, so broadcasts sent while the
            // service starts up can reach it.
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(stateReceiver, IntentFilter("intentActionConversationBroadcast"))
        }

        AgentConnectionService.start(context)

        setRemoveListener {}
    }

    /**
     * Marks the last message as read: with 5 messages the index is 4, and with no adapter the
     * fallback gives (1 - 1) = 0.
     */
    private fun setRemoveListener(@NonNull removeListener: CallbackListener<Long>) {
        val lastIndex = (messagesAdapter?.getMessagesCount() ?: 1) - 1
        TwilioConversationManager.getInstance().setLastReadIndex(lastIndex, removeListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is discarded; the fragment's view is the root of MessagesActivityBinding.
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = MessagesActivityBinding.inflate(
            inflater,
            container,
            false
        )
        // The theme is read once at inflation; later theme changes are not pushed to this binding
        // from here.
        mBinding.setTheme(ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?)

        messagesList = mBinding.messagesList
        initAdapter(senderId)
        (mBinding.messageInput).apply {
            // The fragment itself handles every input event, and the text count limit is 280
            // characters.
            setAttachmentButtonFactory { inflateInputAttachmentView(inflater, it) }
            setTextCountLimit(280)
            setInputListener(this@ChatListFragment)
            setTypingListener(this@ChatListFragment)
            setAttachmentsListener(this@ChatListFragment)
            setFocusChangedListener(this@ChatListFragment)
            setTextCountViewColorChangedListener(this@ChatListFragment)
            setSendButtonStateChangedListener(this@ChatListFragment)
        }
        return mBinding.root
    }

    /**
     * The popup is dismissed before the view is torn down.
     */
    override fun onDestroyView() {
        // The popup is anchored to a view in this hierarchy, so it is closed before that view goes
        // away.
        attachmentPopup?.dismiss()
        ConversationLog.d(logTag, "Chat list Fragment is destory ")
        super.onDestroyView()
    }

    /**
     * The receiver registered in onCreate is unregistered here, so a view rebuilt while the
     * fragment lives (back stack) still gets the service's broadcasts. Unregistering only happens
     * when a context is still attached.
     */
    override fun onDestroy() {
        // The context is read once into a local so the null check and the unregister call use the
        // same value.
        val context = context
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(stateReceiver)
        }
        super.onDestroy()
    }

    /**
     * Request code 101 opens the gallery picker only when the first result is granted and the
     * attachment button exists. Request code 102 opens capture unless some result is not granted;
     * a denied 101 reaches the 102 branch and, its code differing, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED && requestCode == 101) {
            if (mBinding.messageInput.attachmentButton != null) {
                openImagePicker(false)
            }
        } else if (requestCode == 102) {
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            openImagePicker(true)
        }
    }

    /**
     * When onCreate deferred loading, the sender id is refreshed and history is read from the
     * binder in the fragment arguments, which newInstance sets; a missing or wrong binder yields
     * null history.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (pendingArgs) {
            pendingArgs = false
            handleSyncSuccess()
            val agentConnectionServiceBinder =
                arguments?.getBinder("KeyAgentConnectionServiceBinder") as? AgentConnectionBinder
            addHistoricalMessages(agentConnectionServiceBinder?.getHistoricalMessages())
        }
        // The picker and keyboard setup run on every new view, since both depend on this view's
        // binding.
        initImagePicker()
        setupKeyboardListener()
    }

    override fun onAddAttachments(view: View) {
        showAttachmentMenu(view)
    }

    /**
     * Colors the text counter once the input passes the 280-character limit; getNormalColor gives
     * the color below it.
     */
    override fun getLimitExceededColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.conversation_error)
    }

    override fun getNormalColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.conversation_hoOpPageDescriptionText)
    }

    /**
     * Used for the unfocused input and at startup. The cast expects the shape resource to inflate
     * to a GradientDrawable; another drawable type would throw ClassCastException. Without a theme
     * the corner radius is 0.0.
     */
    private fun applyFocusedInputStyle() {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?
        mBinding.messageInput.rootLayout
            ?.setBackgroundResource(R.drawable.shape_r16_grey_input_bg)
        val rootLayout = mBinding.messageInput.rootLayout
        val inputBgDrawable = rootLayout.background as GradientDrawable
        DrawableHelper.applyCornerRadius(
            inputBgDrawable,
            theme?.getDimens()?.getCornerRadius() ?: 0.0
        )
    }

    /**
     * Focus toggles between the two backgrounds: focused uses the layered style from
     * updateThemeDrawables, unfocused the grey shape from applyFocusedInputStyle.
     */
    override fun onFocusChanged(isFocus: Boolean) {
        if (isFocus) {
            updateThemeDrawables()
        } else {
            applyFocusedInputStyle()
        }
    }

    /**
     * Only ConversationOverlayImageView send buttons are switched; any other view type is left
     * unchanged.
     */
    override fun onSendButtonStateChanged(view: View?, enabled: Boolean) {
        if (view is ConversationOverlayImageView) {
            view.setEnable(enabled)
        }
    }

    /**
     * Each inflater below binds the theme current at the moment a row is inflated, so rows created
     * after a theme change pick up the new value.
     */
    private fun inflateOutgoingImageView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View {
        val mBinding = OutcomingImageMessageBinding.inflate(inflater, viewGroup, false)

        mBinding.setTheme(ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?)

        return mBinding.root
    }

    private fun inflateOutgoingTextView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View {
        val mBinding = OutcomingTextMessageBinding.inflate(inflater, viewGroup, false)

        mBinding.setTheme(ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?)

        return mBinding.root
    }

    private fun inflateIncomingImageView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View {
        val mBinding = IncomingImageMessageBinding.inflate(inflater, viewGroup, false)

        mBinding.setTheme(ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?)

        return mBinding.root
    }

    /**
     * Used as the typing indicator layout.
     */
    private fun inflateDefaultIncomingView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View {
        val mBinding = ConversationItemTypingMessageBinding.inflate(inflater, viewGroup, false)

        mBinding.setTheme(ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?)

        return mBinding.root
    }

    /**
     * Registered as the incoming text layout and inflates the incoming text binding.
     */
    private fun inflateDefaultOutgoingView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View {
        val mBinding = IncomingTextMessageBinding.inflate(inflater, viewGroup, false)

        mBinding.setTheme(ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?)

        return mBinding.root
    }

    /**
     * Supplies the input's attachment button view through setAttachmentButtonFactory.
     */
    private fun inflateInputAttachmentView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View {
        val mBinding = MessageInputBinding.inflate(inflater, viewGroup, false)

        mBinding.setTheme(ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?)

        return mBinding.root
    }

    private fun registerDefaultHolders(
        inflater: LayoutInflater,
        holdersConfig: MessageHolders
    ) {
        // Incoming images also get a payload whose delete and resend act on the adapter only, with
        // no call to the conversation manager.
        registerIncomingImageHolder(inflater, holdersConfig)
        holdersConfig.setTypingLayout { inflateDefaultIncomingView(inflater, it) }
        holdersConfig.setIncomingTextLayout { inflateDefaultOutgoingView(inflater, it) }
    }

    private fun registerIncomingImageHolder(
        inflater: LayoutInflater,
        holdersConfig: MessageHolders
    ) {
        val messagePayload = MessagePayload().apply {
            actionListener = object : MessageActionListener<ChatMessage> {
                override fun onDelete(t: ChatMessage?) {
                    // A null message is ignored; otherwise only the list row is removed.
                    t?.also { messagesAdapter?.delete(it) }
                }

                override fun onResend(t: ChatMessage?) {
                    // Resend just puts the row back into LOADING; nothing is sent from here.
                    t?.status = MessageStatus.LOADING
                    messagesAdapter?.update(t)
                }
            }
        }

        holdersConfig.setIncomingImageConfig(CustomInComingImageViewHolder::class.java,
            { inflateIncomingImageView(inflater, it) }, messagePayload)
    }

    private fun registerOutgoingImageHolder(
        inflater: LayoutInflater,
        holdersConfig: MessageHolders
    ) {
        val messagePayload = MessagePayload().apply {
            actionListener = object : MessageActionListener<ChatMessage> {
                override fun onDelete(t: ChatMessage?) {
                    t?.also {
                        // The message is deleted through the manager with false, then removed from
                        // the list; the text holder passes true instead.
                        TwilioConversationManager.getInstance().deleteMessage(it.msgId, false)
                        messagesAdapter?.delete(it)
                    }
                }

                override fun onResend(msg: ChatMessage?) {
                    if (MessageType.IMAGE == msg?.type) {
                        val sentMessageIdentity = msg.imageUrl
                        // An image whose URL already starts with "http" is only set back to
                        // LOADING and redrawn; anything else is treated as a local file and
                        // resent.
                        if (!sentMessageIdentity.isNullOrEmpty() && sentMessageIdentity.startsWith("http")) {
                            msg.status = MessageStatus.LOADING
                            messagesAdapter?.update(msg)
                        } else {
                            // Resent in place only when it is the last row: with 3 messages
                            // lastPosition is 2, so position 2 resends directly while position 0
                            // or 1 is deleted first and added again at the end.
                            val lastPosition = (messagesAdapter?.getMessagesCount() ?: 1) - 1
                            val clickedMessagePosition = messagesAdapter?.getMessagePositionById(msg.id)
                            if (clickedMessagePosition != null &&
                                lastPosition.toLong() == clickedMessagePosition.toLong()
                            ) {
                                resendMediaMsg(msg)
                            } else {
                                ConversationLog.d(logTag, "start to delete first then add a new msg.")
                                resendMediaMsgAfterDelete(msg)
                            }
                        }
                    }
                }
            }
        }
        holdersConfig.setOutcomingImageConfig(CustomOutComingImageViewHolder::class.java,
            { inflateOutgoingImageView(inflater, it) }, messagePayload)
    }

    private fun registerOutgoingTextHolder(
        inflater: LayoutInflater,
        holdersConfig: MessageHolders
    ) {
        val messagePayload = MessagePayload().apply {
            actionListener = object : MessageActionListener<ChatMessage> {
                override fun onDelete(t: ChatMessage?) {
                    t?.also {
                        // Both manager deletion and list removal run for a non-null message; a
                        // null message does nothing.
                        TwilioConversationManager.getInstance().deleteMessage(it.msgId, true)

                        messagesAdapter?.delete(it)
                    }
                }

                // Only TEXT messages are handled. The last message is resent in place, and any
                // other is removed first and sent again as a new message at the end.
                override fun onResend(msg: ChatMessage?) {
                    if (MessageType.TEXT == msg?.type) {
                        val lastPosition = (messagesAdapter?.getMessagesCount() ?: 1) - 1
                        val clickedMessagePosition = messagesAdapter?.getMessagePositionById(msg.id)
                        if (clickedMessagePosition != null &&
                            lastPosition.toLong() == clickedMessagePosition.toLong()
                        ) {
                            resendTextMsg(msg)
                        } else {
                            resendTextMsgAfterDelete(msg)
                        }
                    }
                }
            }
        }
        holdersConfig.setOutcomingTextConfig(CustomOutComingMessageViewHolder::class.java,
            { inflateOutgoingTextView(inflater, it) }, messagePayload)
    }

    /**
     * The host is told the conversation ended, with false, only while the fragment is added and
     * not detached, so a late broadcast does not reach a host that has dropped it.
     */
    private fun onConversationStopped() {
        attachmentPopup?.dismiss()
        val isActivityEnable = isAdded && !isDetached
        ConversationLog.d(logTag, "onConversationDeleted isActivityEnable: $isActivityEnable")
        if (isActivityEnable) {
            listener?.onConversationEnded(false)
        }
    }

    override fun onStopTyping() {
    }

    /**
     * Null or empty input returns false without sending; any other input is sent as a new text
     * message and returns true.
     */
    override fun onSubmit(input: CharSequence?): Boolean {
        return if (TextUtils.isEmpty(input)) {
            false
        } else {
            submitNewTextMsg(input.toString())
            true
        }
    }

    /**
     * The isCamera flag picks the wording for camera plus storage or storage alone, which fills
     * both title and body. Nothing is shown without a listener, since the dialog needs its
     * container.
     */
    private fun showPermissionDialog(isCamera: Boolean) {
        val condition = if (isCamera)
            getString(R.string.conversation_camera_storage_title)
        else
            getString(R.string.conversation_storage_title)

        listener?.let {
            val params = DialogHelper.DialogParams().apply {
                iconResId = R.drawable.conversation_ic_alert_error
                title = getString(R.string.conversation_storage_permission, condition)
                message = getString(R.string.conversation_storage_permission_error_body, condition)
                negativeText = getString(R.string.conversation_error_access_negative)
                positiveText = getString(R.string.conversation_error_access_positive)
                (ConversationSDKProviderDelegate.getThemeLiveData().value as ITheme?)?.also {
                    iconColor = it.getColor(it.getColors().getAlertIconColor())
                }
            }
            // The button result is routed to onSettingsDialogClick, which opens the app settings
            // for -1.
            DialogHelper.showDialog(it.getDialogContainer(),
                params, false, { view, btnClicked -> onSettingsDialogClick(view, btnClicked) })
        }
    }

    /**
     * true starts camera capture through the base class's media helper; false starts the gallery
     * picker with request code 101, which does nothing before initImagePicker has run.
     */
    private fun openImagePicker(inChat: Boolean) {
        if (inChat) {
            val context = ConversationSDKProviderDelegate.getAppContext()
            val authority: String = ChatConfigs.fileProviderAuthoritiesSuffix
            val packageName = context?.packageName
            // The file provider authority is the app package name followed by
            // ChatConfigs.fileProviderAuthoritiesSuffix, e.g. package "p" and suffix ".s" give
            // "p.s".
            val captureConfig = CaptureConfig(false, "$packageName$authority", "chatProvider")
            getMediaHelper()?.setCaptureConfig(captureConfig)
            getMediaHelper()?.startCapture(this.context, 24)
        } else {
            imagePicker?.start(101)
        }
    }

    /**
     * Timeout, sync exception and retrieving failure share one outcome: the host's
     * onConversationError.
     */
    private fun handleInitTimeout() {
        listener?.onConversationError()
    }

    private fun handleSyncException() {
        listener?.onConversationError()
    }

    private fun handleRetrievingFailure() {
        listener?.onConversationError()
    }

    /**
     * Attachment limit errors show a dialog and leave the list unchanged; every other error, null
     * included, marks the message ERROR and updates the row keyed by imageKey.
     */
    override fun onMediaError(imageKey: String?, imageMsg: ChatMessage?, error: MessageErrorType?) {
        if (error == MessageErrorType.TooManyAttachments ||
            error == MessageErrorType.MediaSizeTooLarge ||
            error == MessageErrorType.MediaTypeError) {
            showAttachmentError(error)
        } else {
            imageMsg?.status = MessageStatus.ERROR
            messagesAdapter?.updateById(imageKey, imageMsg)
        }
    }

    /**
     * The listener is told after the base class has added the messages, including when the list is
     * null.
     */
    override fun addHistoricalMessages(messages: List<ChatMessage>?) {
        super.addHistoricalMessages(messages)
        listener?.onHistoryLoaded()
    }

    /**
     * Callers set this right after newInstance; onCreate may already need it for the connecting
     * and error states.
     */
    fun setListener(parentListener: Listener) {
        this.listener = parentListener
    }

    /**
     * Callbacks to the host: end, error, history loaded, connecting and token expiry, plus the
     * container that every dialog here is shown in.
     */
    interface Listener {
        fun onConversationEnded(byUser: Boolean)

        fun onConversationError()

        fun onHistoryLoaded()

        fun getDialogContainer(): ViewGroup?

        fun onConnectingAgent()

        fun onTokenExpired()
    }

    /**
     * Each typing start reported by the input is sent through the manager; stopping typing sends
     * nothing.
     */
    override fun onStartTyping() {
        TwilioConversationManager.getInstance().sendTyping()
    }

    companion object {
        /**
         * The arguments should carry the AgentConnectionBinder under
         * KeyAgentConnectionServiceBinder, which onViewCreated reads when the history load was
         * deferred.
         */
        fun newInstance(args: Bundle?): ChatListFragment {
            return ChatListFragment().apply {
                arguments = args
            }
        }
    }
}
