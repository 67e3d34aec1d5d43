/*
 * Shows a titled, scrolling list of icon-and-name rows in a bottom sheet. onViewCreated reads the
 * title and the item list from the fragment arguments under the companion keys, so the arguments
 * must be set before the view is created, because requireArguments throws when they are absent. A
 * tap on a row goes from the ViewHolder to the adapter's lambda and then to the onItemClick
 * property. BottomSheetItem implements Parcelable so that a list of items can be stored in the
 * arguments Bundle.
 */
package com.renmenia.commonui.components.modal

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.databinding.SettingDefaultRowBinding
import com.renmenia.commonui.databinding.ThemeRecyclerBinding
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

class GDBottomSheetListDialog(
    internal var onItemClick: ((position: Int, item: GDBottomSheetListDialog.BottomSheetItem) -> Unit)?
) : BaseBottomSheetDialogFragment() {

    private val theme: ThemeModel by inject()
    /**
     * Built on first use. The lambda reads onItemClick again on every tap, so reassigning the
     * property later still takes effect, and a null value makes taps do nothing.
     */
    private val adapter: ItemAdapter by lazy {
        ItemAdapter(theme) { position, item -> onItemClick?.invoke(position, item) }
    }
    private lateinit var binding: ThemeRecyclerBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeResources.bottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ThemeRecyclerBinding.inflate(inflater, container)
        binding.setThemeModel(theme)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = requireArguments().getString(ARG_TITLE)
        // Returns null if nothing is stored under the key; submitList(null) then shows an empty
        // list.
        val items = requireArguments().getParcelableArrayList<BottomSheetItem>(ARG_LIST)

        binding.iconView.setOnClickListener {
            dismiss()
        }

        binding.titleText.text = title

        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext()
        )
        binding.recyclerView.adapter = adapter

        adapter.submitList(items)
    }

    class ItemAdapter(private val theme: ThemeModel,
                      private val onItemClick: ((position: Int, item: BottomSheetItem) -> Unit)?)
        : ListAdapter<BottomSheetItem, ItemAdapter.ItemViewHolder>(ItemDiffCallback())
    {

        /**
         * Both checks use data-class equality over id, icon and name. An item whose fields change
         * therefore counts as a removal plus an insertion, not as an in-place update.
         */
        class ItemDiffCallback : DiffUtil.ItemCallback<BottomSheetItem>() {
            override fun areItemsTheSame(oldItem: BottomSheetItem, newItem: BottomSheetItem)
                    = oldItem == newItem

            override fun areContentsTheSame(oldItem: BottomSheetItem, newItem: BottomSheetItem)
                    = oldItem == newItem
        }

        class ItemViewHolder(private val theme: ThemeModel, parent: ViewGroup, private val onItemClick: ((position: Int, item: BottomSheetItem) -> Unit)?)
            : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(ResourceIdsMain.theme_item2, parent, false)){
            private val binding: SettingDefaultRowBinding = SettingDefaultRowBinding.bind(itemView)

            /**
             * Each bind of a recycled holder replaces the earlier click listener, so a tap reports
             * the position and item from the most recent bind.
             */
            fun bind (position: Int, item: BottomSheetItem) {
                binding.setModel(theme)
                // The item's drawable resource id goes into the binding's badge-count variable.
                binding.setBadgeCount(item.icon)
                binding.setTitle(item.name)

                binding.root.setOnClickListener() {
                    this@ItemViewHolder.onItemClick?.invoke(position, item)
                }
            }
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(position, getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
           return ItemViewHolder(theme, parent, onItemClick)
        }
    }

    data class BottomSheetItem(
        val id: String,
        @DrawableRes val icon: Int,
        val name: String
    ): Parcelable {
        /**
         * Writes id, icon and name in that order, and createFromParcel must read them back in the
         * same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(icon)
            out.writeString(name)
        }

        override fun describeContents()
                = 0

        class ItemCreator : Parcelable.Creator<BottomSheetItem> {
            /**
             * The non-null assertions throw if a string reads back as null. Since writeToParcel
             * writes non-null id and name values, a normal round trip always yields strings.
             */
            override fun createFromParcel(parcel: Parcel)
                    = BottomSheetItem(parcel.readString()!!, parcel.readInt(), parcel.readString()!!)

            override fun newArray(arraySize: Int)
                    = arrayOfNulls<BottomSheetItem>(arraySize)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BottomSheetItem> = ItemCreator()
        }
    }

    companion object {
        /**
         * These are the Bundle keys that onViewCreated uses to look up the item list and the
         * title.
         */
        private const val ARG_LIST =
            "GDBottomSheetListDialogArgList"
        private const val ARG_TITLE =
            "GDBottomSheetListDialogArgTitle"
    }
}
