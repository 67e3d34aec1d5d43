/*
 * Binds outgoing image messages and switches between loading, uploading, failure and normal views
 * based on the message status. bind applies the state, then keeps one RetryClickListener and one
 * RemoveClickListener per holder, swapping only their message on rebind. The removeView click goes
 * to RetryClickListener, which calls onDelete. The retryView click goes to RemoveClickListener,
 * which calls onResend. bindCallback puts a ViewHolderBinder on the MessagePayload that re-runs
 * applyState. Failure styling depends on whether imageUrl begins with "http".
 */
package com.aldania.conversationsdk.holders

import adapter.ViewHolderBinder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import payload.MessagePayload
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.chatuikit.messages.MessageHolders
import chat.message.ChatMessage
import app.chat.image.MessageStatus

class CustomOutComingImageViewHolder(itemView: View, payload: Any?)
    : MessageHolders.OutcomingImageMessageViewHolder<ChatMessage>(itemView, payload) {
    //uploading
    private var retryListener: RetryClickListener? = null
    /**
     * Like retryListener, created once per holder and keeps the payload from its first bind.
     */
    private var removeListener: RemoveClickListener? = null
    private val loadingIcon: ImageView = itemView.findViewById(R.id.iv_uploading)
    private val loadingProgressBar: View = itemView.findViewById(R.id.iv_uploading_progress)
    private val loadingText: View = itemView.findViewById(R.id.tv_uploading)

    //failure
    private val failureGroup: View = itemView.findViewById(R.id.ui_group_failure)
    private val loadingGroup: View = itemView.findViewById(R.id.ui_group_loading)
    private val imageLoadingFailed: View = itemView.findViewById(R.id.image_loading_failed)
    private val imageLoading: View = itemView.findViewById(R.id.image_loading)
    private val retryView: View = itemView.findViewById(R.id.tv_retry)
    private val removeView: View = itemView.findViewById(R.id.tv_remove)
    private val errorTips: TextView = itemView.findViewById(R.id.error_tips)
    private val splitView: View = itemView.findViewById(R.id.v_split)

    override fun bind(message: ChatMessage?) {
        super.bind(message)
        val messagePayload = payload as? MessagePayload
        applyState(message, this@CustomOutComingImageViewHolder)
        if (retryListener == null) {
            retryListener = RetryClickListener(message, messagePayload)
        } else {
            retryListener?.message = message
        }
        // A tap on removeView reaches onDelete through RetryClickListener.
        removeView.setOnClickListener(retryListener)

        if (removeListener == null) {
            removeListener = RemoveClickListener(message, messagePayload)
        } else {
            removeListener?.message = message
        }
        // A tap on retryView reaches onResend through RemoveClickListener.
        retryView.setOnClickListener(removeListener)
    }

    override fun bindCallback(message: ChatMessage?): Any? {
        val msg2 = payload
        val messagePayload = msg2 as? MessagePayload
        // Replaces any binder already stored on this payload; a non-MessagePayload payload yields
        // null.
        messagePayload?.binder = callback
        return messagePayload
    }

    private fun applyState(
        message: ChatMessage?,
        viewHolder: CustomOutComingImageViewHolder
    ) {

        when (message?.status) {
            MessageStatus.LOADING -> {
                viewHolder.run {
                    loadingIcon.visibility = View.GONE
                    loadingProgressBar.visibility = View.GONE
                    loadingProgressBar.visibility = View.GONE
                    loadingText.visibility = View.GONE
                    // The image placeholder group is shown, with imageLoadingFailed INVISIBLE
                    // rather than GONE so it keeps its layout space.
                    loadingGroup.visibility = View.VISIBLE
                    imageLoading.visibility = View.VISIBLE
                    imageLoadingFailed.visibility = View.INVISIBLE
                    timeView.visibility = View.GONE
                    failureGroup.visibility = View.GONE
                }
            }
            MessageStatus.UPLOADING -> {
                viewHolder.run {
                    loadingText.visibility = View.VISIBLE
                    // When custom loading is enabled, a plain progress view is shown; otherwise
                    // Glide loads the uploading drawable into loadingIcon, resized to 100 by 30.
                    if (ConversationSDKProviderDelegate.isCustomLoadingEnabled()) {
                        loadingIcon.visibility = View.GONE
                        loadingProgressBar.visibility = View.VISIBLE
                    } else {
                        loadingIcon.visibility = View.VISIBLE
                        loadingProgressBar.visibility = View.GONE
                        Glide.with(loadingIcon.context)
                            .load(R.drawable.conversation_image_uploading)
                            .override(100, 30)
                            .into(loadingIcon)
                    }
                    timeView.visibility = View.GONE
                    failureGroup.visibility = View.GONE
                    // The placeholder group is hidden during upload, so only the uploading
                    // indicator and text show.
                    loadingGroup.visibility = View.GONE
                }
            }
            MessageStatus.ERROR -> {
                viewHolder.run {
                    loadingText.visibility = View.GONE
                    failureGroup.visibility = View.VISIBLE
                    timeView.visibility = View.GONE
                    // The sender string decides the failure style: values not starting with "http"
                    // count as local. If sender is null, nothing inside the let runs, and the
                    // remove option keeps whatever state the recycled row had.
                    loadingIcon.visibility = View.GONE
                    loadingProgressBar.visibility = View.GONE
                    loadingGroup.visibility = View.GONE
                    // A value such as a local file path counts as local: the upload-failed icon
                    // shows, the placeholder group hides, and the local error text, split line and
                    // remove option appear. A value beginning with http shows the placeholder
                    // group with imageLoadingFailed, the other error text, and hides split and
                    // remove.
                    val imgUrl = message?.imageUrl
                    imgUrl?.let { url ->
                        url.startsWith("http").let {
                            val isLocalImg = !it
                            loadingIcon.visibility = if (isLocalImg) View.VISIBLE else View.GONE
                            loadingProgressBar.visibility = View.GONE
                            // Equivalent to checking isLocalImg, since the visibility was set on
                            // the line above.
                            if (loadingIcon.visibility == View.VISIBLE) {
                                Glide.with(loadingIcon.context)
                                    .load(R.drawable.conversation_ic_upload_failed)
                                    .override(Target.SIZE_ORIGINAL)
                                    .into(loadingIcon)
                            }

                            loadingGroup.visibility =
                                if (isLocalImg) View.GONE else View.VISIBLE
                            // When the group is hidden, imageLoading and imageLoadingFailed keep
                            // their previous visibility.
                            if (loadingGroup.visibility == View.VISIBLE) {
                                imageLoading.visibility = View.INVISIBLE
                                imageLoadingFailed.visibility = View.VISIBLE
                            }

                            errorTips.text =
                                if (isLocalImg)
                                    errorTips.context.getString(R.string.conversation_img_msg_send_fail)
                                else
                                    errorTips.context.getString(R.string.conversation_incoming_img_msg_send_fail)

                            splitView.visibility = if (isLocalImg) View.VISIBLE else View.GONE
                            removeView.visibility = if (isLocalImg) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            else -> {
                // imageLoading, imageLoadingFailed, errorTips, splitView and removeView are not
                // reset here.
                viewHolder.run {
                    loadingIcon.visibility = View.GONE
                    loadingProgressBar.visibility = View.GONE
                    loadingText.visibility = View.GONE
                    failureGroup.visibility = View.GONE
                    loadingGroup.visibility = View.GONE
                    timeView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Casts to this class, so handing it another holder type throws ClassCastException.
     */
    private val callback = ViewHolderBinder { message, holder ->
        applyState(
            message,
            holder as CustomOutComingImageViewHolder
        )
    }

    /**
     * Calls onDelete for the current message; does nothing if payload or its actionListener is
     * null.
     */
    class RetryClickListener(var message: ChatMessage?, private val payload: MessagePayload?)
        : View.OnClickListener {
        override fun onClick(v: View?) {
            payload?.actionListener?.onDelete(message)

        }
    }

    /**
     * Calls onResend for the current message; does nothing if payload or its actionListener is
     * null.
     */
    class RemoveClickListener(var message: ChatMessage?, private val payload: MessagePayload?)
        : View.OnClickListener {
        override fun onClick(v: View?) {
            payload?.actionListener?.onResend(message)

        }
    }
}
