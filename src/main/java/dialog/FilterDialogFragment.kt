/*
 * The Builder gathers the title, choice labels, starting index and both buttons through chainable
 * setters, and onCreateDialog turns them into a single-choice dialog. A tap on a choice only
 * updates a local index. Nothing is reported until the positive button passes that index on. The
 * negative button's handler goes to the dialog unchanged.
 */
package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A dialog of [Builder]'s choices, one of them picked; its positive button hands the index picked on. */
class FilterDialogFragment(val builder: Builder) : DialogFragment() {

    class Builder(val fragmentManager: FragmentManager) {
        var title: String? = null
        var data: Array<String> = emptyArray()
        /**
         * Defaults to 0, so the first choice starts checked unless setSelected changes it.
         */
        var selected = 0
        var positiveText: String? = null
        var positiveListener: ((Int) -> Unit)? = null
        var negativeText: String? = null
        var negativeListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: String) = apply { this.title = title }
        fun setData(data: Array<String>) = apply { this.data = data }
        fun setSelected(index: Int) = apply { selected = index }
        fun setPositiveButton(text: String, listener: (Int) -> Unit) = apply { positiveText = text; positiveListener = listener }
        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener?) = apply { negativeText = text; negativeListener = listener }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both lambdas capture this local. Tapping row 2 and then the positive button calls
        // positiveListener(2). With no tap, the listener gets Builder.selected.
        var picked = builder.selected
        return AlertDialog.Builder(requireContext())
            .setTitle(builder.title)
            .setSingleChoiceItems(builder.data, picked) { _, which -> picked = which }
            .setPositiveButton(builder.positiveText) { _, _ -> builder.positiveListener?.invoke(picked) }
            .setNegativeButton(builder.negativeText, builder.negativeListener)
            .create()
    }
}
