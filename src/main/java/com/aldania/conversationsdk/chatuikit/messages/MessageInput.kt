package com.aldania.conversationsdk.chatuikit.messages

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.text.ThemeDrawables
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.view.ConversationOverlayImageView

/**
 * The chat's input row: an attachment button (from a factory), the text box with its character
 * counter, and the send button, enabled only while there is text. Sending hands the text to the
 * input listener and clears the box when it is accepted.
 */
class MessageInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface InputListener { fun onSubmit(input: CharSequence?): Boolean }

    interface TypingListener {
        fun onStartTyping()
        fun onStopTyping()
    }

    interface AttachmentsListener { fun onAddAttachments(view: View) }

    interface InputFocusChangedListener { fun onFocusChanged(isFocus: Boolean) }

    interface TextCountViewColorChangedListener {
        fun getLimitExceededColor(): Int
        fun getNormalColor(): Int
    }

    interface SendButtonStateChangedListener { fun onSendButtonStateChanged(view: View?, enabled: Boolean) }

    /** The box around the text field (its background shows focus). */
    val rootLayout: LinearLayout = LinearLayout(context)
    val inputEditText: EditText = EditText(context)
    /** The send button: the chat theme's send art, one icon while it can send, another while it cannot. */
    val messageSendButton: View = ConversationOverlayImageView(context, null).apply {
        val art = ConversationSDKProviderDelegate.getThemeLiveData().value?.drawables ?: ThemeDrawables()
        setStateIcons(art.chatSendEnable as Int, art.chatSendDisable as Int)
    }
    val counterView: TextView = TextView(context)
    var attachmentButton: View? = null
        private set

    private var inputListener: InputListener? = null
    private var typingListener: TypingListener? = null
    private var attachmentsListener: AttachmentsListener? = null
    private var focusListener: InputFocusChangedListener? = null
    private var counterColors: TextCountViewColorChangedListener? = null
    private var sendStateListener: SendButtonStateChangedListener? = null
    private var limit = 0
    private var typing = false
    private val handler = Handler(Looper.getMainLooper())
    private val stopTyping = Runnable {
        typing = false
        typingListener?.onStopTyping()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        rootLayout.orientation = VERTICAL
        rootLayout.addView(inputEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        rootLayout.addView(counterView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rootLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        messageSendButton.contentDescription = "send"
        val dp = resources.displayMetrics.density
        addView(messageSendButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins((8 * dp).toInt(), 0, (24 * dp).toInt(), 0)
        })
        messageSendButton.setOnClickListener { submit() }
        updateSendState()
        inputEditText.setOnFocusChangeListener { _, hasFocus -> focusListener?.onFocusChanged(hasFocus) }
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSendState()
                updateCounter()
                if (!s.isNullOrEmpty()) {
                    if (!typing) {
                        typing = true
                        typingListener?.onStartTyping()
                    }
                    handler.removeCallbacks(stopTyping)
                    handler.postDelayed(stopTyping, TYPING_IDLE_MS)
                }
            }
        })
    }

    private fun submit() {
        val text = inputEditText.text
        if (inputListener?.onSubmit(text) == true) {
            inputEditText.setText("")
        }
    }

    private fun updateSendState() {
        val enabled = !inputEditText.text.isNullOrBlank()
        messageSendButton.isEnabled = enabled
        sendStateListener?.onSendButtonStateChanged(messageSendButton, enabled)
    }

    private fun updateCounter() {
        if (limit <= 0) return
        val length = inputEditText.text?.length ?: 0
        counterView.text = "$length/$limit"
        counterColors?.let { counterView.setTextColor(if (length >= limit) it.getLimitExceededColor() else it.getNormalColor()) }
    }

    /** The attachment button, built by the factory and placed before the text box. */
    fun setAttachmentButtonFactory(factory: (ViewGroup?) -> View) {
        attachmentButton?.let { removeView(it) }
        val button = factory(this)
        attachmentButton = button
        addView(button, 0)
        button.setOnClickListener { attachmentsListener?.onAddAttachments(it) }
    }

    fun setTextCountLimit(limit: Int) {
        this.limit = limit
        inputEditText.filters = arrayOf(InputFilter.LengthFilter(limit))
        updateCounter()
    }

    fun setInputListener(listener: InputListener?) { inputListener = listener }

    fun setTypingListener(listener: TypingListener?) { typingListener = listener }

    fun setAttachmentsListener(listener: AttachmentsListener?) { attachmentsListener = listener }

    fun setFocusChangedListener(listener: InputFocusChangedListener?) { focusListener = listener }

    fun setTextCountViewColorChangedListener(listener: TextCountViewColorChangedListener?) {
        counterColors = listener
        updateCounter()
    }

    fun setSendButtonStateChangedListener(listener: SendButtonStateChangedListener?) {
        sendStateListener = listener
        updateSendState()
    }

    companion object {
        const val TYPING_IDLE_MS = 1500L
    }
}
