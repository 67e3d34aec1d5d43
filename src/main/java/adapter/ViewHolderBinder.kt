package adapter

import androidx.recyclerview.widget.RecyclerView
import chat.message.Message2

/**
 * Re-applies a message's state to its row (e.g. when its image finished loading).
 */
fun interface ViewHolderBinder {
    fun bind(message: Message2?, holder: RecyclerView.ViewHolder)
}
