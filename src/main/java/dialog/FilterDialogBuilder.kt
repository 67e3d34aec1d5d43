package dialog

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
import style.DialogStyles
import theme.ThemeManager

/**
 * A bottom sheet: [style] 2, a [title] over a text ([content]), laid out by [spacing]; style 1, the
 * [title] over one row an item of [listData], the index of the row tapped going to
 * [onDataChildrenListener] (an [OnItemClickListener]) as the sheet closes. The other parameters
 * (subtitle, buttons) are the sheet's other styles' and are not set by its callers in the build.
 */
class FilterDialogBuilder(
    private val style: Int,
    private val title: String?,
    private val subTitle: String? = null,
    private val listData: List<Any>? = null,
    private val content: String? = null,
    private val positiveText: String? = null,
    private val negativeText: String? = null,
    private val iconRes: Int? = null,
    private val selectedIndex: Int? = null,
    private val onDataChildrenListener: Any? = null,
    private val dismissListener: Any? = null,
    private val spacing: DialogStyles.Spacing? = null
) {
    interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    fun show(manager: FragmentManager): BottomSheetDialogFragment {
        val sheet = Sheet().apply {
            if (style == 1) {
                rows = listData
                rowListener = onDataChildrenListener as? OnItemClickListener
            }
            sheetTitle = title
            sheetContent = content
            sheetSpacing = spacing
        }
        sheet.show(manager, TAG)
        return sheet
    }

    /** The sheet: the title over the text, in the current theme's colours and fonts. */
    class Sheet : BottomSheetDialogFragment() {
        var sheetTitle: String? = null
        var sheetContent: String? = null
        var sheetSpacing: DialogStyles.Spacing? = null
        var rows: List<Any>? = null
        var rowListener: OnItemClickListener? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A recreated sheet has lost its title, text, rows and listener, so it closes instead.
            if (savedInstanceState != null) dismiss()
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = inflater.context
            val theme = ThemeManager.currentTheme.value
            val textColor = theme?.getColor(theme.themeGlobal?.color?.black)
            val density = context.resources.displayMetrics.density
            val pad = ((sheetSpacing?.margin ?: 16.0) * density).toInt()
            val bottom = ((sheetSpacing?.bottomMargin ?: 16.0) * density).toInt()
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, bottom)
                theme?.getColor(theme.themeGlobal?.color?.white)?.let { setBackgroundColor(it) }
            }
            sheetTitle?.takeIf { it.isNotEmpty() }?.let { text ->
                root.addView(TextView(context).apply {
                    this.text = text
                    gravity = Gravity.CENTER_HORIZONTAL
                    textColor?.let { setTextColor(it) }
                    theme?.getFont(theme.themeGlobal?.font?.mediumTitleEmphasis)?.let { typeface = it.typeface }
                })
            }
            sheetContent?.let { text ->
                root.addView(TextView(context).apply {
                    this.text = text
                    setPadding(0, pad, 0, 0)
                    textColor?.let { setTextColor(it) }
                    theme?.getFont(sheetSpacing?.font)?.let { typeface = it.typeface }
                })
            }
            rows?.forEachIndexed { index, row ->
                root.addView(TextView(context).apply {
                    text = (row as? GDBottomDialogItem.GDBottomDialogItemSimple)?.itemName ?: row.toString()
                    setPadding(0, pad, 0, 0)
                    textColor?.let { setTextColor(it) }
                    setOnClickListener {
                        dismiss()
                        rowListener?.onItemClick(index)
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
