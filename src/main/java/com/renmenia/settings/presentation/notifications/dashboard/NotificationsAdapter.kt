/*
 * RecyclerView adapter that shows one row per notification setting: the subtitle is the setting's
 * display text and the title lists its active channels. The owner assigns settings and notifies
 * the adapter itself. Each row reports a tap by passing its setting type to onSettingClick, which
 * the dashboard uses to navigate.
 */
package com.renmenia.settings.presentation.notifications.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.databinding.SettingDefaultRowBinding
import com.renmenia.core.extentions.nullIfBlank
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.settings.domain.model.NotificationChannel
import com.renmenia.settings.domain.model.NotificationNameMapper
import com.renmenia.settings.domain.model.NotificationSetting
import com.renmenia.settings.domain.model.SortOrderComparator
import com.renmenia.theme.model.ThemeModel

class NotificationsAdapter(
    private val theme: ThemeModel,
    private val onSettingClick: (Int) -> Unit) : RecyclerView.Adapter<NotificationsAdapter.SettingViewHolder>() {
    /**
     * Replaced wholesale by the owner, who must notify the adapter afterwards; the adapter neither
     * copies nor observes this list.
     */
    @JvmField
    var settings: List<NotificationSetting> = emptyList()

    /**
     * The setting type serves as the item id, which RecyclerView only uses when stable ids are
     * enabled, so types should be unique within settings.
     */
    override fun getItemId(position: Int): Long {
        return settings[position].type.toLong()
    }


    inner class SettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: SettingDefaultRowBinding = SettingDefaultRowBinding.bind(itemView)
        fun bind(item: NotificationSetting) = with(binding) {
            setModel(theme)
            val context = itemView.context
            setSubtitle(item.getDisplayText(context, false))

            // Active channels in sort order, or the "all off" text when there are none
            val activeChannels = (item
                .enrollmentContacts
                ?.mapNotNull {
                    // Inactive contacts and channel types that findByType cannot resolve are
                    // dropped, and a null contact list counts as empty.
                    if (it.isActive)
                        NotificationChannel.Companion.findByType(it.channelType)
                    else null
                } ?: emptyList())
                .sortedWith(SortOrderComparator<NotificationChannel>())
                .takeIf { it.isNotEmpty() }
                ?.joinToString(separator = ", ", transform = NotificationNameMapper(context))
                ?.nullIfBlank()
                ?: context.getString(R.string.notifications_items_all_off)
            // Example: two active contacts resolve to two channels, whose names are joined as
            // "first, second" in sort order; with no active channels, or a blank joined string,
            // the title falls back to the all-off text.
            setTitle(activeChannels)

            // The listener is set again on every bind, so a recycled row reports the type of the
            // item it currently shows.
            rootLayout.setOnClickListener { onSettingClick(item.type) }
        }
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bind(settings[position])
    }

    /**
     * Inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(ResourceIdsMain.itemSettingDefaultRow, parent, false)
        return SettingViewHolder(root)
    }

    override fun getItemCount(): Int {
        return settings.size
    }
}
