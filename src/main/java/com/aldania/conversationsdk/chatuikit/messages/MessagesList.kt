package com.aldania.conversationsdk.chatuikit.messages

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat's message list: a vertical list kept scrolled to the newest message.
 */
class MessagesList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false).apply { stackFromEnd = true }
    }

    fun <T : chat.message.ChatMessage> setAdapter(adapter: MessagesListAdapter<T>?) {
        super.setAdapter(adapter)
    }
}
