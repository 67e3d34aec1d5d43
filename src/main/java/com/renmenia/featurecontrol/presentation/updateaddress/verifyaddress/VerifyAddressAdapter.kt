/*
 * Shows VerifyAddressModel rows as a single-choice radio list. The adapter-level selectedPosition
 * is shared by all holders: select() moves it, calls onItemSelected and rebinds the old and new
 * rows, and bind() checks only the matching row. With a screen reader on, the whole row takes
 * clicks and announces its state; otherwise only the radio button does.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.ext.setStateDescriptionCompat
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.databinding.RadioGroupBinding
import com.renmenia.featurecontrol.domain.model.VerifyAddressModel
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel

class VerifyAddressAdapter(
    private val theme: ThemeModel,
    private val onItemSelected: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // -1 while no address is selected
    var selectedPosition = -1
    /**
     * Assigning a new list does not refresh the view by itself; the caller must notify the
     * adapter, and selectedPosition keeps its old value.
     */
    var addresses: List<VerifyAddressModel> = emptyList()

    /**
     * The cast holds because onCreateViewHolder only builds AddressViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddressViewHolder).bind(addresses[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(ResourceIdsMain.radio_group_item, parent, false)
        return AddressViewHolder(layout)
    }

    override fun getItemCount(): Int = addresses.size

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RadioGroupBinding.bind(itemView)

        /**
         * Example: with row 0 selected, tapping row 2 sets selectedPosition to 2, calls
         * onItemSelected and rebinds rows 0 and 2, so row 0 unchecks; on a first pick the old
         * position is -1.
         */
        fun select() {
            val oldSelectedPosition = selectedPosition
            selectedPosition = bindingAdapterPosition
            onItemSelected()
            notifyItemChanged(oldSelectedPosition)
            notifyItemChanged(selectedPosition)
        }

        fun bind(item: VerifyAddressModel) {
            binding.onSelectionChanged()
            // The last row always shows the fixed label instead of an address
            binding.titleText.text = item.getFormattedAddress().takeIf { bindingAdapterPosition != addresses.size - 1 }
                ?: binding.titleText.context.getString(StringRes.verify_address_last_option)
            // The check comes from the shared selectedPosition, which is why select() rebinds the
            // previously chosen row.
            binding.radioButton.isChecked = selectedPosition == bindingAdapterPosition
            if (AndroidUtils.isScreenReaderEnabled(binding.container.context)) {
                binding.container.setStateDescriptionCompat(
                    binding.container.context.getString(
                        if (binding.radioButton.isChecked) StringRes.commonui_selected else StringRes.commonui_not_selected
                    )
                )
                binding.container.setOnClickListener { select() }
            } else {
                binding.radioButton.setOnClickListener { select() }
            }
        }
    }

}
