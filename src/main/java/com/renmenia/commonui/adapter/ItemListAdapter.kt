/*
 * Shows a list of UiItem rows, each a title plus a description that is either read-only text or,
 * for a selected item, an editable field. setItems replaces the list and redraws it. Binding sends
 * clicks and text edits to the optional onItemClick callback, which gets the same UiItem object
 * whose subtitle the edit field changes in place.
 */
package com.renmenia.commonui.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.adapter.uiModel.UiItem
import com.renmenia.commonui.databinding.EditFieldBinding
import com.renmenia.core.utils.EmojiInputFilter
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel

class ItemListAdapter(
    private val theme: ThemeModel,
    private val onItemClick: ((UiItem) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val maxInputLength = 100
    /**
     * Callers can read the list, but it is replaced only through setItems.
     */
    var items: List<UiItem> = listOf()
        private set

    fun setItems(value: List<UiItem>) {
        this.items = value
        // Every row is redrawn, since there is no diffing.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { // Get the item at the current position
        (holder as? ItemViewHolder)?.bind(items[position])
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gd_sdk_commonui_item_description_selector, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding: EditFieldBinding = EditFieldBinding.bind(view)
        private var descriptionWatcher: TextWatcher? = null

        fun bind(data: UiItem) {
            binding.model = theme
            binding.nameView.text = data.title
            // Exactly one of the two description views is visible: the text when the item is
            // unselected, the edit field when it is selected.
            binding.descriptionValue.isVisible = !data.selected
            binding.editDescriptionText.isVisible = data.selected

            if(!data.selected) {
                binding.descriptionValue.setCustomColor(if (data.enabled) theme.enabledTextColor else theme.disabledTextColor)
                binding.descriptionValue.text = data.subtitle
            } else {
                binding.editDescriptionText.filters =  arrayOf(EmojiInputFilter(), MaxLengthFilter(maxInputLength))
                // A recycled holder may still carry a watcher for its previous item. Removing it
                // before setText stops that watcher from writing this text into the old item and
                // firing the callback.
                descriptionWatcher?.let { binding.editDescriptionText.removeTextChangedListener(it) }
                binding.editDescriptionText.setText(data.subtitle)
                binding.editDescriptionText.hint = data.tag
                // The watcher is attached only after setText, so filling in the field does not
                // count as an edit.
                descriptionWatcher = EditDescriptionWatcher(data, this@ItemListAdapter)
                binding.editDescriptionText.addTextChangedListener(descriptionWatcher)
            }

            // Only the read-only text is clickable, and it is hidden while the item is selected.
            binding.descriptionValue.setOnClickListener {
                onContainerClick(data, this@ItemListAdapter, it)
            }

            binding.executePendingBindings()
        }

        private fun onContainerClick(data: UiItem, adapter: ItemListAdapter, it: View) {
            if(data.enabled) {
                adapter.onItemClick?.invoke(data)
            }
        }

        inner class MaxLengthFilter(max: Int) :
            InputFilter.LengthFilter(max) {}

        inner class EditDescriptionWatcher(
            private val data: UiItem,
            private val adapter: ItemListAdapter):TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            /**
             * This runs on every change, so the callback fires once per keystroke with the updated
             * item.
             */
            override fun afterTextChanged(input: Editable?) {
                data.subtitle = input.toString()
                adapter.onItemClick?.invoke(data)
            }

        }
    }
}
