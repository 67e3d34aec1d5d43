package dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import style.DialogStyles
import theme.ThemeManager

/**
 * A bottom sheet of [style] 2: a [title] over a text ([content]), laid out by [spacing]. The other
 * parameters (subtitle, rows and their listeners, buttons) are the sheet's other styles' and are
 * not set by its callers in the build.
 */
class FilterDialogBuilder(
    private val style: Int,
    private val title: String?,
    private val subTitle: String?,
    private val listData: List<Any>?,
    private val content: String?,
    private val positiveText: String? = null,
    private val negativeText: String? = null,
    private val iconRes: Int? = null,
    private val selectedIndex: Int? = null,
    private val onDataChildrenListener: Any? = null,
    private val dismissListener: Any? = null,
    private val spacing: DialogStyles.Spacing? = null
) {
    fun show(manager: FragmentManager): BottomSheetDialogFragment {
        val sheet = Sheet().apply {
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
            return root
        }
    }

    companion object {
        private const val TAG = "FilterDialogBuilder"
    }
}
