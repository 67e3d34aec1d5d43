package adapter

import androidx.recyclerview.widget.RecyclerView
import chat.message.ChatMessage

/**
 * Re-applies a message's state to its row (e.g. when its image finished loading).
 */
fun interface ViewHolderBinder {
    fun bind(message: ChatMessage?, holder: RecyclerView.ViewHolder)
}
