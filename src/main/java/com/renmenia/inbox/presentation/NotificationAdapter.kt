/*
 * Binds paged inbox messages to notification rows and styles each row from an optional theme. Each
 * row is inflated from a layout resource id and wrapped in a view holder that creates its view
 * binding once. bind then sets the texts, icons, tints and click handling again for every message.
 * NotificationFormatter is built from the theme on each bind and supplies the category text and
 * the relative timestamp. Row identity and change detection come from NotificationDiffCallback.
 */
package com.renmenia.inbox.presentation

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.notification.InboxMessage
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel
import com.aldania.inbox.databinding.NotificationItemBinding

class NotificationAdapter(
    private val theme: ThemeModel?,
    private val onItemClick: ((InboxMessage) -> Unit)?
) : PagingDataAdapter<InboxMessage, RecyclerView.ViewHolder>(NotificationDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(ResourceIdsMain.notificationItemLayout, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns NotificationViewHolder.
        val notificationHolder = holder as NotificationViewHolder
        // getItem can return null for a position that has not loaded yet. Such a row is left as it
        // was last bound.
        getItem(position)?.let { notificationHolder.bind(it) }
    }

    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = NotificationItemBinding.bind(itemView)

        fun bind(item: InboxMessage) {
            binding.setModel(theme)
            binding.refreshViews()

            // With a null theme, only setModel and refreshViews run. Texts, icons, colours and the
            // click listener keep whatever the recycled row last had.
            theme?.let {
                val formatter = NotificationFormatter(it)

                binding.timeText.setText(formatter.getCategoryStringRes(item.categoryKey))
                binding.titleText.setText(item.subject)
                // When the timestamp cannot be parsed, subtitleText is cleared.
                formatter.formatTimestamp(item.createDate.orEmpty()).let {
                    if (it != null) {
                        binding.subtitleText.setText(it)
                    } else {
                        binding.subtitleText.setText("")
                    }
                }

                // Keys 1 to 18 pick their own icon. Any other key, including 0, shows the category
                // 12 icon.
                val iconResId = when (item.categoryKey) {
                    1 -> R.drawable.ic_inbox_category_1
                    2 -> R.drawable.ic_inbox_category_2
                    3 -> R.drawable.ic_inbox_category_3
                    4 -> R.drawable.ic_inbox_category_4
                    5 -> R.drawable.ic_inbox_category_5
                    6 -> R.drawable.ic_inbox_category_6
                    7 -> R.drawable.ic_inbox_category_7
                    8 -> R.drawable.ic_inbox_category_8
                    9 -> R.drawable.ic_inbox_category_9
                    10 -> R.drawable.ic_inbox_category_10
                    11 -> R.drawable.ic_inbox_category_11
                    12 -> R.drawable.ic_inbox_category_12
                    13 -> R.drawable.ic_inbox_category_13
                    14 -> R.drawable.ic_inbox_category_14
                    15 -> R.drawable.ic_inbox_category_15
                    16 -> R.drawable.ic_inbox_category_16
                    17 -> R.drawable.ic_inbox_category_17
                    18 -> R.drawable.ic_inbox_category_18
                    else -> R.drawable.ic_inbox_category_12
                }
                binding.iconEnd.setImageResource(iconResId)

                // Read rows use the disabled icon colour and primaryTextColor; unread rows use the
                // accent colours. A null colour leaves the previous tint or text colour in place, and
                // Color.parseColor throws on malformed strings.
                if (item.isRead) {
                    it.disabledIconColor?.apply {
                        binding.iconEnd.setColorFilter(
                            Color.parseColor(this),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                    it.primaryTextColor?.apply {
                        binding.subtitleText.setTextColor(Color.parseColor(this))
                    }

                } else {
                    it.accentColor?.apply {
                        binding.iconEnd.setColorFilter(
                            Color.parseColor(this),
                            PorterDuff.Mode.SRC_IN
                        )
                    }
                    it.accentTextColor?.apply {
                        binding.subtitleText.setTextColor(Color.parseColor(this))
                    }
                }

                // The title uses primaryTextColor whatever the read state, unlike the icon and
                // subtitle.
                it.primaryTextColor?.apply {
                    binding.titleText.setTextColor(Color.parseColor(this))
                }

                // INVISIBLE rather than GONE keeps the start icon's space, so the row layout does
                // not shift for other formats.
                binding.iconStart.visibility =
                    if (item.format == "link" || item.format == "email") {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }

                // The listener is set again on every bind so that a recycled row reports the
                // message it now shows. A null callback makes taps do nothing.
                binding.root.setOnClickListener { onItemClick?.invoke(item) }
            }
        }
    }
}
