/*
 * Shows a bottom sheet with a title row and one tappable row per option, each option's icon at its
 * start edge. A tap closes the sheet and then reports the option's position in optionMetas to the
 * listener, so callers map the index back to their own option list. show(manager) always uses the
 * same fragment tag.
 */
package optiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.aldania.baseuilib.basecomponent.bottomdialog.subdialog.recyclerview.GDBottomDialogItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet of choices ([optionMetas], under [titleText]); the chosen one's index goes to
 * [listener] and the sheet closes. [type] is the sheet's kind as its caller names it.
 */
class OptionBottomDialog(
    val type: Int,
    private val titleText: String,
    private val optionMetas: List<GDBottomDialogItem.GDBottomDialogItemSimple>,
    private val listener: OnItemSelectedListener
) : BottomSheetDialogFragment() {

    /**
     * Callers receive the chosen row's index counted from 0 in optionMetas order; the title row is
     * not counted.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(selectIndex: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = titleText })
        optionMetas.forEachIndexed { index, option ->
            root.addView(TextView(context).apply {
                text = option.itemName
                // The icon sits at the start edge, left in left-to-right layouts and right in
                // right-to-left ones; the zeros mean no drawable at the other edges.
                setCompoundDrawablesRelativeWithIntrinsicBounds(option.itemResId, 0, 0, 0)
                setOnClickListener {
                    // The sheet is dismissed before the listener is told, the same order
                    // ChoiceSheet uses.
                    dismiss()
                    listener.onItemSelected(index)
                }
            })
        }
        return root
    }

    /**
     * The fixed tag lets a caller find a shown sheet with findFragmentByTag.
     */
    fun show(manager: FragmentManager) = show(manager, TAG)

    companion object {
        private const val TAG = "OptionBottomDialog"
    }
}
