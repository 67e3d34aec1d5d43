/*
 * Lists trusted devices as rows in a RecyclerView. Each row is labelled with the device name,
 * themed with the given ThemeModel, and reports a button tap through onItemClicked with that row's
 * AuthDeviceInfo. Every row uses the same layout and the single DeviceViewHolder type. The shown
 * caller sets the items before it attaches the adapter.
 */
package com.renmenia.settings.presentation.security

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.auth.response.AuthDeviceInfo
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.settings.databinding.BorderlessRowBinding
import com.renmenia.theme.model.ThemeModel

internal class TrustedDevicesAdapter(

    private val theme: ThemeModel,
    private val onItemClicked: (AuthDeviceInfo) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list starts empty, so getItemCount returns zero until setItems is called.
     */
    private var items: List<AuthDeviceInfo> = ArrayList()

    /**
     * Keeps the given list by reference and does not notify the RecyclerView. The shown caller
     * calls this inside apply before assigning the adapter, so the first layout already sees the
     * items.
     */
    fun setItems(data: List<AuthDeviceInfo>) {
        items = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(ResourceIdsMain.borderlessRowLayout, parent, false)
        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // viewholder holds the data item at this position, not a holder. onCreateViewHolder only
        // ever builds DeviceViewHolder, so the single when branch runs for every position.
        val viewholder = items[position]
        when (holder) {
            is DeviceViewHolder -> {
                holder.bindItem(viewholder)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Declared inner so bindItem can read the adapter's theme and onItemClicked.
     */
    inner class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The binding is created once per holder and reused each time RecyclerView rebinds the
         * holder to another position.
         */
        private val binding = BorderlessRowBinding.bind(itemView)


        fun bindItem(item: AuthDeviceInfo) {
            binding.apply {
                setModel(theme)
                label.text = item.deviceName
                // The listener is replaced on every bind, so a recycled row reports the item it
                // currently shows rather than an earlier one.
                button.setOnClickListener {
                    onItemClicked(item)
                }
            }
        }
    }
}
