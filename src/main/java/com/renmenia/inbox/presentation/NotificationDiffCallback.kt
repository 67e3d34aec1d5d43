/*
 * Tells paging diffing that two messages are the same row when their messageKey values match. They
 * count as unchanged only when the whole objects are equal.
 */
package com.renmenia.inbox.presentation

import androidx.recyclerview.widget.DiffUtil
import com.renmenia.commonapi.domain.model.notification.InboxMessage

object NotificationDiffCallback : DiffUtil.ItemCallback<InboxMessage>() {
    override fun areItemsTheSame(oldItem: InboxMessage, newItem: InboxMessage): Boolean {
        return oldItem.messageKey == newItem.messageKey
    }

    override fun areContentsTheSame(oldItem: InboxMessage, newItem: InboxMessage): Boolean {
        return oldItem == newItem
    }
}
