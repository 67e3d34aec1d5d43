package com.aldania.conversationsdk.chatuikit.messages

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.image.ImageLoader
import chat.message.ChatMessage
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.view.ConversationBubbleTextView

/**
 * Which row layout and holder each kind of message gets: typing indicator, incoming text and
 * image, outgoing text and image. Layouts come from factories; custom holders are built by
 * reflection through their (View, Any?) constructor and receive the row payload.
 */
class MessageHolders {
    class Config(
        val holderClass: Class<out BaseMessageViewHolder<*>>,
        val layout: (ViewGroup?) -> View,
        val payload: Any?
    )

    internal var typingLayout: ((ViewGroup?) -> View)? = null
    internal var incomingTextLayout: ((ViewGroup?) -> View)? = null
    internal var incomingImage: Config? = null
    internal var outcomingImage: Config? = null
    internal var outcomingText: Config? = null

    fun setTypingLayout(layout: (ViewGroup?) -> View) = apply { typingLayout = layout }

    fun setIncomingTextLayout(layout: (ViewGroup?) -> View) = apply { incomingTextLayout = layout }

    fun setIncomingImageConfig(holder: Class<out BaseMessageViewHolder<*>>, layout: (ViewGroup?) -> View, payload: Any?) =
        apply { incomingImage = Config(holder, layout, payload) }

    fun setOutcomingImageConfig(holder: Class<out BaseMessageViewHolder<*>>, layout: (ViewGroup?) -> View, payload: Any?) =
        apply { outcomingImage = Config(holder, layout, payload) }

    fun setOutcomingTextConfig(holder: Class<out BaseMessageViewHolder<*>>, layout: (ViewGroup?) -> View, payload: Any?) =
        apply { outcomingText = Config(holder, layout, payload) }

    internal fun create(parent: ViewGroup, viewType: Int): BaseMessageViewHolder<*> {
        val config = when (viewType) {
            VIEW_OUT_TEXT -> outcomingText
            VIEW_OUT_IMAGE -> outcomingImage
            VIEW_IN_IMAGE -> incomingImage
            else -> null
        }
        if (config != null) {
            val view = config.layout(parent)
            return config.holderClass.getConstructor(View::class.java, Any::class.java).newInstance(view, config.payload)
        }
        val layout = (if (viewType == VIEW_TYPING) typingLayout else incomingTextLayout)
            ?: throw IllegalStateException("no layout for message view type $viewType")
        return if (viewType == VIEW_TYPING) BaseMessageViewHolder<ChatMessage>(layout(parent), null)
        else IncomingTextMessageViewHolder<ChatMessage>(layout(parent), null)
    }

    /** A message row: binds its text (or image) and keeps the row payload. */
    open class BaseMessageViewHolder<M>(itemView: View, @JvmField var payload: Any?) : RecyclerView.ViewHolder(itemView) {
        /** The row's time label (rows without one get a detached label). */
        val timeView: TextView = TextView(itemView.context)
        var imageLoader: ImageLoader? = null

        open fun bind(message: M?) {
            val m = message as? ChatMessage ?: return
            val image = itemView.findViewById<ImageView?>(R.id.image)
            if (image != null && m.imageUrl != null) {
                imageLoader?.bindItem(image, m, this, bindCallback(message))
            } else {
                (firstBubble(itemView) ?: firstText(itemView))?.text = m.text
            }
        }

        open fun bindCallback(message: M?): Any? = payload

        private fun firstBubble(view: View): TextView? {
            if (view is ConversationBubbleTextView) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) firstBubble(view.getChildAt(i))?.let { return it }
            return null
        }

        private fun firstText(view: View): TextView? {
            if (view is TextView) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) firstText(view.getChildAt(i))?.let { return it }
            return null
        }
    }

    open class IncomingTextMessageViewHolder<M>(itemView: View, payload: Any?) : BaseMessageViewHolder<M>(itemView, payload)

    open class OutcomingTextMessageViewHolder<M>(itemView: View, payload: Any?) : BaseMessageViewHolder<M>(itemView, payload)

    open class IncomingImageMessageViewHolder<M>(itemView: View, payload: Any?) : BaseMessageViewHolder<M>(itemView, payload)

    open class OutcomingImageMessageViewHolder<M>(itemView: View, payload: Any?) : BaseMessageViewHolder<M>(itemView, payload)

    companion object {
        const val VIEW_TYPING = 1
        const val VIEW_IN_TEXT = 2
        const val VIEW_OUT_TEXT = 3
        const val VIEW_IN_IMAGE = 4
        const val VIEW_OUT_IMAGE = 5
    }
}
