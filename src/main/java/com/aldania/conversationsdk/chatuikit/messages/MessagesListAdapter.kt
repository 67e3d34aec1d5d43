/*
 * Keeps the chat's messages in an array list, oldest first, and gives each one a view type from
 * its message type and from whether its sender's name equals senderId; the holders object builds
 * and binds the matching views. Every add, replace and removal edits that list and then sends
 * RecyclerView the matching item notification. Adds and scrolls run at once on the handler's own
 * thread, or are posted to it otherwise. Scrolling goes through the RecyclerView reference that
 * attach sets and detach clears.
 */
package com.aldania.conversationsdk.chatuikit.messages

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.image.ImageLoader
import app.chat.image.MessageType
import chat.message.ChatMessage

/**
 * The chat's messages in order, oldest first, each drawn by the holder its kind and sender call
 * for (the sender's own messages are outgoing).
 */
class MessagesListAdapter<T : ChatMessage>(
    private var senderId: String?,
    private val holders: MessageHolders,
    private val imageLoader: ImageLoader?
) : RecyclerView.Adapter<MessageHolders.BaseMessageViewHolder<*>>() {

    fun interface OnMessageViewClickListener<T> {
        fun onMessageViewClick(view: View, message: T)
    }

    private val items = ArrayList<T>()
    private var recyclerView: RecyclerView? = null
    private var clickListener: OnMessageViewClickListener<T>? = null
    private var nextLocalId = 0L

    /** A fresh id for a message composed on this device. */
    val postId: Long
        get() {
            // Never repeats and never falls below the highest listed id plus one: with ids 3 and 7
            // and nextLocalId 2 it gives max(3, 8) = 8, and the next read gives max(9, 8) = 9.
            // Each read uses up an id, even if no message is added.
            nextLocalId = maxOf(nextLocalId + 1, (items.maxOfOrNull { it.id } ?: -1L) + 1)
            return nextLocalId
        }

    /**
     * This is the live backing list typed as read-only, so later adds and removals show through
     * it.
     */
    val messages: List<T> get() = items

    fun setSenderId(id: String?) {
        senderId = id
        // View types depend on senderId, so every row is rebound to flip between outgoing and
        // incoming.
        notifyDataSetChanged()
    }

    fun setOnMessageViewClickListener(listener: OnMessageViewClickListener<T>?) {
        clickListener = listener
    }

    fun getMessagesCount(): Int = items.size

    /**
     * Returns the first match, or -1 when no message has that id.
     */
    fun getMessagePositionById(id: Long): Int = items.indexOfFirst { it.id == id }

    private fun run(handler: Handler?, action: () -> Unit) {
        // When the call is posted, the list has not changed yet when the calling method returns.
        if (handler == null || handler.looper.isCurrentThread) action() else handler.post(action)
    }

    /** Appends a message at the bottom and scrolls to it. */
    fun addMessage(message: T?, reverse: Boolean, handler: Handler?) {
        message ?: return
        run(handler) {
            items.add(message)
            notifyItemInserted(items.size - 1)
            recyclerView?.scrollToPosition(items.size - 1)
        }
    }

    /** Puts earlier messages (the history) above the ones listed. */
    fun addMessages(messages: List<T?>?, reverse: Boolean, handler: Handler?) {
        // A null list does nothing and null entries are dropped. Three history messages take
        // positions 0 to 2 and shift the listed ones down by three.
        val list = messages?.filterNotNull() ?: return
        run(handler) {
            items.addAll(0, list)
            notifyItemRangeInserted(0, list.size)
            recyclerView?.scrollToPosition(items.size - 1)
        }
    }

    /** Replaces the message with that id (the last one, if several) by another. */
    fun updateMessage(oldId: String?, message: T?): Boolean {
        // The search runs before the null check, so a null replacement returns false and leaves
        // the list unchanged even when the id matches.
        val index = items.indexOfLast { it.msgId == oldId }
        if (index < 0 || message == null) return false
        items[index] = message
        notifyItemChanged(index)
        return true
    }

    fun updateById(oldId: String?, message: T?): Boolean = updateMessage(oldId, message)

    fun update(message: T?): Boolean {
        // Matches the same instance or the same msgId, taking the last such message.
        val index = items.indexOfLast { it === message || (message != null && it.msgId == message.msgId) }
        if (index < 0 || message == null) return false
        items[index] = message
        notifyItemChanged(index)
        return true
    }

    fun deleteMessage(id: String?): Boolean {
        // Only the last message with that id goes, so earlier duplicates stay.
        val index = items.indexOfLast { it.msgId == id }
        if (index < 0) return false
        items.removeAt(index)
        notifyItemRemoved(index)
        return true
    }

    fun removeMessage(message: T?): Boolean {
        // Unlike deleteMessage, this finds the first message equal to the given one.
        val index = items.indexOf(message ?: return false)
        if (index < 0) return false
        items.removeAt(index)
        notifyItemRemoved(index)
        return true
    }

    fun delete(message: T?): Boolean = removeMessage(message)

    fun scrollToBottom(smooth: Boolean, handler: Handler?) {
        run(handler) {
            // An empty list has no last position to scroll to.
            if (items.isEmpty()) return@run
            if (smooth) recyclerView?.smoothScrollToPosition(items.size - 1) else recyclerView?.scrollToPosition(items.size - 1)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept so adds and scrollToBottom can scroll the list that shows this adapter.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Once detached, the scroll calls on the null reference do nothing.
        this.recyclerView = null
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val m = items[position]
        // With senderId "ann", a message from "ann" is outgoing and any other message is incoming;
        // a null senderId makes every message incoming.
        val mine = senderId != null && m.sender?.name == senderId
        return when {
            // Typing is checked first, so it gets one view type whoever sent it.
            m.type == MessageType.TYPING_MSG -> MessageHolders.VIEW_TYPING
            m.type == MessageType.IMAGE -> if (mine) MessageHolders.VIEW_OUT_IMAGE else MessageHolders.VIEW_IN_IMAGE
            else -> if (mine) MessageHolders.VIEW_OUT_TEXT else MessageHolders.VIEW_IN_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolders.BaseMessageViewHolder<*> =
        holders.create(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: MessageHolders.BaseMessageViewHolder<*>, position: Int) {
        val message = items[position]
        val h = holder as MessageHolders.BaseMessageViewHolder<T>
        // Holders are recycled, so the loader is set again on each bind.
        h.imageLoader = imageLoader
        h.bind(message)
        h.bindCallback(message)
        // The listener is read at click time, so a new listener takes effect without a rebind.
        holder.itemView.setOnClickListener { v -> clickListener?.onMessageViewClick(v, message) }
    }
}
