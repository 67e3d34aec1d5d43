/*
 * An input field with a drop-down list shown in a PopupWindow that holds a RecyclerView.
 * setDropdownClickListener wires the end icon to showDropdown with the current items. The popup is
 * built once on first use; later calls only push the list and the highlighted index into its
 * adapter. Typing keeps selectedIndex pointing at the matching item, and picking a row writes its
 * text into the field, calls the callback and dismisses the popup.
 */
package com.renmenia.commonui.components

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.databinding.ComponentBaseBinding
import com.renmenia.commonui.databinding.RecyclerViewBinding
import com.renmenia.greendotmobilesdk.DimenIds
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel

class SpinnerFormEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormEditText(context, attrs, defStyleAttr) {
    /**
     * Created lazily and reused, so its size is fixed by the field's dimensions at the first show.
     */
    private var popupWindow: PopupWindow? = null
    var items: ArrayList<String> = arrayListOf()
    private var dropdownEnabled = true
    /**
     * -1 means the current text matches no item.
     */
    private var selectedIndex: Int = -1

    fun showDropdown(
        parentView: SpinnerFormEditText,
        onItemClicked: (String) -> Unit,
        stateList: ArrayList<String>
    ) {
        val view = parentView.editText
        val windowHeight =
            view.resources.getDimension(DimenIds.spinnerVerticalMargin).toInt()
        // Difference of two truncated values; at density 2.625 this is 10 − 7 = 3 px. The popup is
        // widened by this amount on each side and shifted left by it.
        val xOffset =
            (4 * view.context.resources.displayMetrics.density).toInt() - (3 * view.context.resources.displayMetrics.density).toInt()
        if (null == popupWindow) {
            // Sized for three rows plus top and bottom margins; with a field 150 px high and a 24
            // px margin this gives 3·138 + 48 = 462 px.
            popupWindow = PopupWindow(
                view.width + xOffset * 2,
                3 * (view.height - 12) + windowHeight * 2
            ).apply {
                // Focusable so the popup takes focus from the field; an outside touch dismisses
                // it.
                isFocusable = true
                isOutsideTouchable = true

                // The parent is passed only for layout parameters and is not attached, since the
                // root becomes the popup's content.
                val popupWindowView = DataBindingUtil.inflate<RecyclerViewBinding>(
                    LayoutInflater.from(context),
                    ResourceIdsMain.spinnerPopupWindow,
                    this@SpinnerFormEditText,
                    false
                ).apply {
                    theme = this@SpinnerFormEditText.theme
                }
                contentView = popupWindowView.root

                val recycler = popupWindowView.recyclerView
                recycler.layoutManager = LinearLayoutManager(view.context)
                val adapter =
                    StateAdapter(parentView, onItemClicked, this, theme, windowHeight).also {
                        it.setStateList(stateList, selectedIndex)
                    }
                recycler.adapter = adapter
                // Brings the currently matched item into view, but only when the popup is first
                // created.
                recycler.scrollToPosition(selectedIndex)
            }
        } else {
            (popupWindow?.contentView?.findViewById<RecyclerView>(ViewIds.spinnerRecyclerView)?.adapter as? StateAdapter)?.setStateList(
                stateList,
                selectedIndex
            )
        }
        // The popup appears 100 ms later on the main thread, so it is not yet visible when
        // showDropdown returns.
        Handler(Looper.getMainLooper()).postDelayed({
            showPopup(view, xOffset, windowHeight)
        }, 100)
    }

    private fun showPopup(
        view: EditText,
        xOffset: Int,
        windowHeight: Int
    ) {
        // Negative offsets move the popup left by xOffset and up by the margin, so it overlaps the
        // field and overhangs both sides equally.
        popupWindow?.showAsDropDown(
            view,
            -xOffset,
            -windowHeight
        )
    }

    /**
     * This only disables typing and the focus step in the end-icon handler; the list still opens
     * when items is non-empty. Returns this for chaining.
     */
    fun disableDropdown(): SpinnerFormEditText {
        dropdownEnabled = false
        binding.inputField.apply {
            isEnabled = false
            isClickable = true
        }
        return this
    }

     fun setDropdownClickListener(
        onEndIconClicked: (() -> Unit)? = null,
        onItemClickListener: (String) -> Unit
    ) {
        // Order matters: focus and a cursor at the end come first, then the optional callback,
        // which can still fill items before the emptiness check decides whether to show the list.
        setEndIconButtonClickListener {

            if (dropdownEnabled) {
                binding.inputField.apply {
                    requestFocus()

                    setSelection(this@SpinnerFormEditText.text.length)
                }
            }
            onEndIconClicked?.invoke()
            if (items.isNotEmpty()) {
                showDropdown(
                    this,
                    onItemClickListener,
                    items
                )
            }

        }
    }

    private class StateAdapter(
        var parentView: SpinnerFormEditText,
        var onItemClickListener: (String) -> Unit,
        var popWindow: PopupWindow,
        val theme: ThemeModel,
        val verticalMargin: Int,
    ) : RecyclerView.Adapter<StateViewHolder>() {
        private var stateData: ArrayList<String> = arrayListOf()
        private var selectedPosition: Int = -1

        /**
         * The list reference is kept as is, so the adapter shows the same ArrayList that was
         * passed in.
         */
        fun setStateList(stateList: ArrayList<String>, selectedPosition: Int) {
            this.selectedPosition = selectedPosition
            this.stateData = stateList
            notifyDataSetChanged()
        }

        private fun onItemClick(holder: StateViewHolder, it: View) {
            // bindingAdapterPosition is read at click time, so the chosen text matches the row
            // even if the data changed after binding.
            parentView.editText.setText(stateData[holder.bindingAdapterPosition])
            parentView.editText.setSelection(stateData[holder.bindingAdapterPosition].length)
            onItemClickListener.invoke(stateData[holder.bindingAdapterPosition])
            popWindow.dismiss()
        }

        private fun bindItemClick(holder: StateViewHolder) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.setOnClickListener {
                onItemClick(holder, it)
            }
        }

        override fun onBindViewHolder(holder: StateViewHolder, position: Int) {
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            // Splits the popup height minus both margins into three equal rows; with the numbers
            // above, (462 − 48) / 3 = 138 px, the field height less 12.
            params.height = (popWindow.height - 2 * verticalMargin) / 3
            holder.itemView.layoutParams = params
            bindItemClick(holder)
            holder.binding.theme = theme
            holder.binding.titleView.text = stateData[holder.bindingAdapterPosition]
            // Only the row equal to the index passed to setStateList gets the selected colours.
            val backgroundColor =
                if (holder.bindingAdapterPosition == selectedPosition) theme.selectedItemBackgroundColor() else theme.itemBackgroundColor()
            val textColor = if (holder.bindingAdapterPosition == selectedPosition)
                theme.selectedItemTextColor() else theme.itemTextColor()
            backgroundColor.apply {
                ThemeBindingAdapters.bindBackgroundColor(holder.itemView, backgroundColor)
            }
            holder.binding.titleView.setCustomColor(textColor)
            // Applies the theme binding immediately rather than on the next frame, so a recycled
            // row does not show stale colours.
            holder.binding.executePendingBindings()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StateViewHolder {
            val itemBinding: ComponentBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                ResourceIdsMain.spinnerItem,
                parent,
                false
            )
            return StateViewHolder(itemBinding)
        }

        override fun getItemCount() = stateData.size


    }

    private class StateViewHolder(itemBinding: ComponentBaseBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        var binding: ComponentBaseBinding = itemBinding
    }

    override fun onTextEdited(s: Editable?) {
        super.onTextEdited(s)
        // With duplicates the last occurrence is the one highlighted; for items [A, B, A] and text
        // A, the result is 2.
        selectedIndex = if (text.isEmpty() || !items.contains(text)) -1 else items.lastIndexOf(text)
    }

}
