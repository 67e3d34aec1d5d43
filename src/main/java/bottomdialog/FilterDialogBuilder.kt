/*
 * Builds and shows a bottom sheet with an optional title and one tappable row for each simple
 * item. show hands the title, items and listener to a new Sheet and returns it. The Sheet builds
 * its views in code in onCreateView, taking colours and the title font from ThemeManager's current
 * theme. Tapping a row closes the sheet first and then passes that row's position in the items
 * list to the listener.
 */
package bottomdialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.aldania.baseuilib.basecomponent.bottomdialog.subdialog.recyclerview.GDBottomDialogItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.ThemeManager

/**
 * A bottom sheet with a [title] and a list of [items] (icon and name); the index of the item
 * picked goes to [itemSelectedListener] and the sheet closes.
 */
class FilterDialogBuilder(
    private val title: String?,
    private val items: List<GDBottomDialogItem>,
    private val itemSelectedListener: ItemSelectedListener
) {
    interface ItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    /**
     * Returns the sheet that is shown, so the caller can keep or dismiss it; TAG names it in the
     * FragmentManager.
     */
    fun show(manager: FragmentManager): BottomSheetDialogFragment {
        val sheet = Sheet(title, items, itemSelectedListener)
        sheet.show(manager, TAG)
        return sheet
    }

    /** The sheet: the title over one row a choice, in the current theme's colours and fonts. */
    class Sheet(
        private val title: String? = null,
        private val items: List<GDBottomDialogItem> = emptyList(),
        private val listener: ItemSelectedListener? = null
    ) : BottomSheetDialogFragment() {
        /**
         * Every constructor parameter has a default, which gives the class the no-argument
         * constructor the system uses when it rebuilds the fragment.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A recreated sheet has lost its title, items and listener, so it closes instead.
            if (savedInstanceState != null) dismiss()
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = inflater.context
            // With no current theme, no colour or font is applied and the views keep the platform
            // defaults.
            val theme = ThemeManager.currentTheme.value
            val textColor = theme?.getColor(theme.themeGlobal?.color?.black)
            // This is 16dp in pixels, truncated: a density of 1.5 gives 24 and a density of 2.625
            // gives 42.
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                theme?.getColor(theme.themeGlobal?.color?.white)?.let { setBackgroundColor(it) }
            }
            // A null or empty title adds no header.
            title?.takeIf { it.isNotEmpty() }?.let { text ->
                root.addView(TextView(context).apply {
                    this.text = text
                    gravity = Gravity.CENTER_HORIZONTAL
                    textColor?.let { setTextColor(it) }
                    theme?.getFont(theme.themeGlobal?.font?.mediumTitleEmphasis)?.let { typeface = it.typeface }
                })
            }
            items.forEachIndexed { index, item ->
                val row = item as? GDBottomDialogItem.GDBottomDialogItemSimple ?: return@forEachIndexed
                root.addView(TextView(context).apply {
                    text = row.itemName
                    setPadding(0, pad, 0, pad)
                    compoundDrawablePadding = pad
                    textColor?.let { setTextColor(it) }
                    // itemResId is drawn left of the name, and 0 draws no icon.
                    setCompoundDrawablesWithIntrinsicBounds(row.itemResId, 0, 0, 0)
                    setOnClickListener {
                        // The sheet is closed before the listener hears of the choice.
                        dismiss()
                        listener?.onItemSelected(index)
                    }
                })
            }
            return root
        }
    }

    companion object {
        private const val TAG = "FilterDialogBuilder"
    }
}
