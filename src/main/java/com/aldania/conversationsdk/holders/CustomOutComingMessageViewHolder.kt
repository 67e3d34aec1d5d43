/*
 * Binds an outgoing text message row and shows its failure group, which holds the retry and remove
 * actions, only when the message status is ERROR. Taps on those actions go to the action listener
 * carried by the holder's payload. If the payload is not a MessagePayload or has no action
 * listener, taps do nothing.
 */
package com.aldania.conversationsdk.holders

import android.view.View
import app.chat.image.MessageStatus
import chat.message.ChatMessage
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.chatuikit.messages.MessageHolders
import payload.MessagePayload

class CustomOutComingMessageViewHolder(itemView: View, payload: Any?) :
    MessageHolders.OutcomingTextMessageViewHolder<ChatMessage>(itemView, payload) {
    private val failureGroupView: View = itemView.findViewById(R.id.ui_group_failure)
    private val retryView: View = itemView.findViewById(R.id.tv_retry)
    private val removeView: View = itemView.findViewById(R.id.tv_remove)

    /**
     * Created on the first bind and kept for the holder's lifetime. Later binds only swap in the
     * new message, so a recycled row acts on the message it currently shows.
     */
    private var removeListener: RemoveClickListener? = null
    private var retryListener: RetryClickListener? = null

    override fun bind(message: ChatMessage?) {
        super.bind(message)
        if (message?.status == MessageStatus.ERROR) {
            failureGroupView.visibility = View.VISIBLE
        } else {
            failureGroupView.visibility = View.GONE
        }
        val messagePayload = payload as? MessagePayload
        if (removeListener == null) {
            removeListener = RemoveClickListener(message, messagePayload)
        } else {
            removeListener?.message = message
        }
        removeView.setOnClickListener(removeListener)

        if (retryListener == null) {
            retryListener = RetryClickListener(message, messagePayload)
        } else {
            retryListener?.message = message
        }
        retryView.setOnClickListener(retryListener)
    }

    /**
     * The message is mutable so the holder can retarget it on rebind, while the payload is fixed
     * when the listener is created.
     */
    class RemoveClickListener(var message: ChatMessage?, private val payload: MessagePayload?) :
        View.OnClickListener {
        override fun onClick(v: View) {
            payload?.actionListener?.onDelete(message)
        }
    }

    class RetryClickListener(var message: ChatMessage?, private val payload: MessagePayload?) :
        View.OnClickListener {
        override fun onClick(v: View) {
            payload?.actionListener?.onResend(message)
        }
    }
}
