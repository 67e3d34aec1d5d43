/*
 * A labeled form row that shows its value either as a read-only text view or as an editable field,
 * never both, and keeps the two in step. The constructor inflates the data-binding layout, hands
 * it the theme provider, then applies the TextLabelWithEdit attributes through the same public
 * setters that callers use later. The showLabelEdit flag, set by setShowLabelEditInput, decides
 * which view is visible and which one getLabelContentView and getLabelContentBody read from.
 * setLabelContentBody writes to both views, so switching modes keeps the text.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.aldania.go2bank.R
import theme.ThemeManager
import theme.ThemeProvider
import baseuibindings.ItemTextLabelWithEditBinding
import fg.FocusChangeAdapter

class TextLabelWithEditView : LinearLayout {
    private val binding: ItemTextLabelWithEditBinding
    /**
     * False until setShowLabelEditInput runs. It selects which of the two value views the getters
     * read, and whether setAutoEditEnable may change the content view's enabled state.
     */
    private var showLabelEdit: Boolean = false
    /**
     * Read once at construction for the binding. setAutoEditEnable looks the provider up again on
     * each call instead of using this field.
     */
    private val themeProvider: ThemeProvider? =
        ThemeManager.instance.themeProvider as ThemeProvider?

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.item_text_label_with_edit, this, true)

        binding.themeProvider = themeProvider

        // Attribute indices within the TextLabelWithEdit styleable
        val array = context.obtainStyledAttributes(attrs, R.styleable.TextLabelWithEdit)
        binding?.labelTitle?.text = array.getText(4)
        binding?.labelContent?.text = array.getText(2)
        // This runs before setShowLabelEditInput, so showLabelEdit is still false here and the
        // constructor always applies the auto-edit attribute to the content view's enabled state.
        // With default attributes (auto-edit on, edit mode off, divider shown, input enabled), the
        // row shows a visible, enabled content view in the link-text color.
        setAutoEditEnable(array.getBoolean(0, true))
        setShowLabelEditInput(array.getBoolean(6, false))
        binding?.labelEdit?.setHint(array.getText(3))
        setShowDivider(array.getBoolean(5, true))
        setInputEnable(array.getBoolean(1, true))
        val editText = binding?.labelEdit
        editText!!.setBackgroundColor(Color.TRANSPARENT)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        // The textCursorDrawable setter exists only from API 29, so older devices keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            editText.textCursorDrawable = ContextCompat.getDrawable(
                editText.context,
                R.drawable.cursor_color
            )
        editText.onFocusChangeListener = FocusChangeAdapter(5, binding)
        // The TypedArray is returned to its pool only after every attribute has been read, and it
        // must not be touched afterwards.
        array.recycle()
    }

    fun setAutoEditEnable(autoEditEndable: Boolean) {
        val themeProvider = ThemeManager.instance.themeProvider as ThemeProvider?
        if (!showLabelEdit) {
            binding.labelContent.isEnabled = autoEditEndable
        }
        if (!autoEditEndable) {
            // Each color is applied only when the provider, the theme global and the color entry
            // all resolve; otherwise the current color stays.
            val greyColor = themeProvider?.getColor(themeProvider.getThemeGlobal()?.color?.grey10)
            if (greyColor != null) {
                binding.labelContent.setTextColor(greyColor.toInt())
            }
        } else {
            val linkTextColor = themeProvider?.getColor(themeProvider.getThemeGlobal()?.color?.linkText)
            if (linkTextColor != null) {
                binding.labelContent.setTextColor(linkTextColor.toInt())
            }
        }
    }

    fun getLabelContentView(): TextView {
        return if (showLabelEdit) binding.labelEdit else binding.labelContent
    }


    fun getLabelContentBody(): String {
        return if (showLabelEdit) binding.labelEdit.text.toString() else binding.labelContent.text.toString()
    }


    fun setLabelContentTitle(title: String) {
        binding.labelTitle.text = title
    }

    fun setLabelContentHint(hint: String) {
        binding.labelEdit.hint = hint
    }

    fun setLabelContentBody(body: String) {
        // Both views get the body, so either mode shows it.
        val binding = binding
        binding.labelContent.text = body
        binding.labelEdit.setText(body)
        // When the edit field is visible and the body is non-empty, the caret moves to the start
        // and focus is dropped, so a long value is shown from its first character and the field is
        // not left active.
        if (binding.labelEdit.isShown && body.isNotEmpty()) {
            binding.labelEdit.setSelection(0)
            binding.labelEdit.clearFocus()
        }
    }

    fun setShowLabelEditInput(showLabelEdit: Boolean) {
        this.showLabelEdit = showLabelEdit
        if (showLabelEdit) {
            binding.labelEdit.visibility = View.VISIBLE
            binding.labelContent.visibility = View.GONE
        } else {
            binding.labelContent.visibility = View.VISIBLE
            binding.labelEdit.visibility = View.GONE
        }
    }

    fun setTextChangedListener(textWatcher: TextWatcher) {
        binding.labelEdit.addTextChangedListener(textWatcher)
    }

    fun getOriginEditText(): EditText {
        return binding.labelEdit
    }

    /** The row's edit field under the property name its pages read. */
    val originEditText: EditText
        /**
         * JvmName is needed because the default getter name would clash on the JVM with
         * getOriginEditText above.
         */
        @JvmName("originEditTextView") get() = binding.labelEdit

    fun setInputEnable(enable: Boolean) {
        // Only the edit field is affected. The content view's enabled state is handled by
        // setAutoEditEnable.
        binding.labelEdit.isEnabled = enable
    }

    fun setShowDivider(showDivider: Boolean) {
        binding.labelDivider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, text: String?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
