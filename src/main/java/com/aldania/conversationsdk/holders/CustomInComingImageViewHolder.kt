/*
 * Binds incoming image messages and overlays a loading or failure state chosen from the message
 * status. bind runs the base binding, applies the state, then points the retry view at a
 * per-holder RetryClickListener. On later binds that listener only has its message swapped.
 * Tapping the retry view then calls the payload's actionListener.onResend. bindCallback stores a
 * ViewHolderBinder on the MessagePayload, which lets status changes be re-applied to a holder
 * through applyState without a full bind.
 */
package com.aldania.conversationsdk.holders

import adapter.ViewHolderBinder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import payload.MessagePayload
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.chatuikit.messages.MessageHolders
import chat.message.ChatMessage
import app.chat.image.MessageStatus

class CustomInComingImageViewHolder(itemView: View, payload: Any?)
    : MessageHolders.IncomingImageMessageViewHolder<ChatMessage>(itemView, payload) {

    /**
     * Created on the first bind and reused; later binds change only its message, so the payload
     * captured at creation is kept.
     */
    private var retryListener: RetryClickListener? = null
    private val loadingView: View = itemView.findViewById(R.id.cl_loading)
    private val loadingIcon: ImageView = itemView.findViewById(R.id.iv_loading)
    private val failureIcon: ImageView = itemView.findViewById(R.id.iv_loading_failure)
    private val loadingText: TextView = itemView.findViewById(R.id.tv_loading)

    private val failureGroup: View = itemView.findViewById(R.id.ui_group_failure)
    private val retryView: View = itemView.findViewById(R.id.tv_retry)

    override fun bind(message: ChatMessage?) {
        super.bind(message)
        applyState(message, this@CustomInComingImageViewHolder)

        // Null when the holder's payload is not a MessagePayload, and a retry tap then does
        // nothing.
        val messagePayload = payload as? MessagePayload

        if (retryListener == null) {
            retryListener = RetryClickListener(message, messagePayload)
        } else {
            retryListener?.message = message
        }
        retryView.setOnClickListener(retryListener)
    }

    override fun bindCallback(message: ChatMessage?): Any? {
        val msg2 = payload
        val messagePayload = msg2 as? MessagePayload
        // Overwrites any binder set earlier on the same payload object; returns null when payload
        // is not a MessagePayload.
        messagePayload?.binder = callback
        return messagePayload
    }

    private fun applyState(
        message: ChatMessage?,
        viewHolder: CustomInComingImageViewHolder
    ) {

        // A null message, or any status other than LOADING or ERROR, takes the else branch.
        when (message?.status) {
            MessageStatus.LOADING -> {
                viewHolder.loadingView.visibility = View.VISIBLE
                viewHolder.loadingIcon.visibility = View.VISIBLE
                viewHolder.loadingText.visibility = View.VISIBLE
                viewHolder.loadingText.setText(R.string.conversation_incoming_img_msg_loading)
                viewHolder.failureIcon.visibility = View.GONE
                viewHolder.timeView.visibility = View.GONE
                viewHolder.failureGroup.visibility = View.GONE
            }
            MessageStatus.ERROR -> {
                viewHolder.loadingView.visibility = View.VISIBLE
                viewHolder.failureIcon.visibility = View.VISIBLE
                viewHolder.failureGroup.visibility = View.VISIBLE
                viewHolder.loadingIcon.visibility = View.GONE
                viewHolder.loadingText.visibility = View.GONE
                viewHolder.timeView.visibility = View.GONE
            }
            else -> {
                // This branch leaves loadingIcon, failureIcon and loadingText with whatever
                // visibility they last had.
                viewHolder.loadingView.visibility = View.GONE
                viewHolder.failureGroup.visibility = View.GONE
                viewHolder.timeView.visibility = View.VISIBLE
            }
        }

    }

    /**
     * The cast throws ClassCastException if the binder is handed a holder of another type.
     */
    private val callback = ViewHolderBinder { message, holder ->
        applyState(
            message,
            holder as CustomInComingImageViewHolder
        )
    }

    /**
     * message is a var so bind can repoint a reused listener; with a null payload or
     * actionListener a click does nothing.
     */
    class RetryClickListener(var message: ChatMessage?, private val payload: MessagePayload?): View.OnClickListener {
        override fun onClick(v: View?) {
            payload?.actionListener?.onResend(message)

        }
    }
}
