/*
 * Inflates the frequency layout and adds one row per entry of Builder.items into its options
 * container. Only the row whose position equals selectedIndex is checked. Each row's tap reports
 * its position to the listener and then closes the dialog. With selectedIndex left at -1 no row is
 * checked, and with no items the container stays empty.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import sg.DialogBillPayFrequencyBinding
import sg.ItemDialogSingleChooseBinding

/**
 * A choice of one of [Builder.items] (the payment's frequencies), the one at [Builder.selectedIndex]
 * checked; a tap tells the listener and closes the dialog.
 */
class ProgressDialog(val builder: Builder) : DialogFragment() {

    class Builder(val fragmentManager: FragmentManager) {
        var items: Array<String> = emptyArray()
        var selectedIndex = -1
        var listener: OnItemSelectedListener? = null
    }

    interface OnItemSelectedListener {
        fun onItemSelected(progressDialog: ProgressDialog, selectedPosition: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBillPayFrequencyBinding.inflate(inflater, container, false)
        // Each row is inflated straight into binding.options (the third argument is true), so rows
        // appear in the order of items.
        builder.items.forEachIndexed { position, text ->
            val row = ItemDialogSingleChooseBinding.inflate(inflater, binding.options, true)
            row.setText(text)
            row.setChecked(position == builder.selectedIndex)
            // Applies the text and checked state now rather than on the next frame.
            row.executePendingBindings()
            row.root.setOnClickListener {
                // The listener is called before dismiss, with this dialog as its argument.
                builder.listener?.onItemSelected(this, position)
                dismiss()
            }
        }
        return binding.root
    }
}
