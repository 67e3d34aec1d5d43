/*
 * A compound text field view that inflates a label, an input and an error line, then configures
 * them from styled attributes and the current theme. applyTheme stores idle, focused and error
 * colors in nullable fields. updateTintColor and updateLabelColor choose among those colors from
 * the focus flag and hasErrorText, and do nothing until all three colors of their set are
 * non-null. Text edits in the inner field reach textChangeListener through a TextWatcher. Focus
 * changes first recolor the label and then are forwarded to focusChangeListener.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.aldania.go2bank.R
import com.renmenia.theme.model.FontSpec
import filter.RegexInputFilter
import theme.ThemeManager
import theme.ThemeProvider
import themeable.ThemeAware

/**
 * Theme changes arrive through applyTheme. Error state is driven by callers through
 * updateErrorState, which sets the error text that every color choice reads back.
 */
class GEditTextField(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    ThemeAware {

    private lateinit var inputFieldLabel: AppCompatTextView
    private lateinit var inputFieldError: TextView
    private var showErrorOnValid = true
    /**
     * These six colors stay null until applyTheme resolves them. While any color of a trio is
     * null, the matching update method leaves tint or label untouched.
     */
    private var focusedTintColor: Int? = null
    private var idleTintColor: Int? = null
    private var errorTintColor: Int? = null
    private var focusedLabelColor: Int? = null
    private var idleLabelColor: Int? = null
    private var errorLabelColor: Int? = null
    var textChangeListener: TextChangeListener? = null
    var focusChangeListener: View.OnFocusChangeListener? = null
    var rightDrawableClickListener: View.OnClickListener? = null
    var editorActionListener: TextView.OnEditorActionListener? = null
    private lateinit var itemGEditFieldInputEditText: TextInputEditText
    private val focusColorHex = ""
    private val idleColorHex = ""
    private val errorColorHex = ""
    private var showRightIcon = true
    private val showHint: Boolean

    init {
        // Attributes are read by raw index, so these positions must match the declared styleable
        // order. Absent attributes fall back to the defaults passed here.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GEditTextField, 0, 0)
        val labelText = typedArray.getString(4)
        showHint = typedArray.getBoolean(9, false)
        val hintStr = typedArray.getString(2)
        val errorText = typedArray.getString(1)
        // -1 means no length limit, because the filter is only added for values >= 0. A value of 0
        // would add LengthFilter(0) and block all typing.
        val maxLength = typedArray.getInt(6, -1)
        val inputFilterRegex = typedArray.getString(0)
        val rightIcon = typedArray.getDrawable(7)
        showRightIcon = typedArray.getBoolean(8, true)
        // True shows the label; false makes it INVISIBLE, so it still reserves its layout space.
        val inputType: Boolean =
            typedArray.getBoolean(5, false)

        // Recycle only after every attribute read; the array must not be touched afterwards.
        typedArray.recycle()
        val inflater =
            this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the returned view is this FrameLayout and the lookups below
        // search the inflated children.
        val view =
            inflater.inflate(R.layout.item_g_edit_text_field, this, true)
        inputFieldLabel = view.findViewById(R.id.item_g_edit_field_label)
        inputFieldError = view.findViewById(R.id.item_g_edit_field_error)
        itemGEditFieldInputEditText = view.findViewById(R.id.item_g_edit_field_input_edit_text)

        // Must come after the edit text lookup, because setRightIcon reads that view's existing
        // compound drawables.
        setRightIcon(rightIcon)
        inputFieldLabel.text = labelText
        if (inputType) {
            inputFieldLabel.visibility = VISIBLE
        } else if (!inputType) {
            inputFieldLabel.visibility = INVISIBLE
        }
        itemGEditFieldInputEditText.hint = hintStr

        // Length limit first, then the regex filter. The filter array is replaced only when at
        // least one was built, so filters set in the layout survive otherwise.
        val inputFilters = arrayListOf<InputFilter>()
        if (maxLength >= 0) {
            inputFilters.add(LengthFilter(maxLength))
        }

        if (inputFilterRegex != null) {
            inputFilters.add(RegexInputFilter(Regex(inputFilterRegex)))
        }

        if (inputFilters.size > 0) {
            itemGEditFieldInputEditText.filters = inputFilters.toTypedArray()
        }
        inputFieldError.text = errorText

        // The label recolor runs before the external listener, so that listener already sees the
        // updated label color.
        itemGEditFieldInputEditText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                setDefaultLabelOnLostFocus(hasFocus)
                focusChangeListener?.onFocusChange(v, hasFocus)
            }

        // Returning true marks the action as handled. It is true when the external listener
        // consumed it or the action is DONE, so DONE never gets the framework's default handling.
        itemGEditFieldInputEditText.setOnEditorActionListener { v, actionId, event ->
            (editorActionListener?.onEditorAction(v, actionId, event) ?: false) ||
                actionId == EditorInfo.IME_ACTION_DONE
        }

        itemGEditFieldInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The setter runs only when the getter's value differs from s. It detaches
                // textChangeListener around setText, so the single notification below is the only
                // one for this edit.
                if (text != s.toString()) {
                    text = s.toString()
                }
                textChangeListener?.onTextChanged(s.toString())
            }
        })
        itemGEditFieldInputEditText.setOnTouchListener(object : View.OnTouchListener {
            // Returning false leaves every touch to the edit text's normal handling.
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return false
            }
        })

    }

    /**
     * Applies the same size to label and input; TextView interprets it in sp units.
     */
    private fun setLabelTextSize(sizeDp: Float) {
        inputFieldLabel.textSize = sizeDp
        itemGEditFieldInputEditText.textSize = sizeDp
    }

    /**
     * compoundDrawables is ordered left, top, right, bottom. Index 2 is replaced and the others
     * are kept; a null icon removes the right drawable.
     */
    private fun setRightIcon(icon: Drawable?) {
        val compoundLeft = itemGEditFieldInputEditText.compoundDrawables[0]
        val compoundTop = itemGEditFieldInputEditText.compoundDrawables[1]
        val compoundDown = itemGEditFieldInputEditText.compoundDrawables[3]
        itemGEditFieldInputEditText.setCompoundDrawablesWithIntrinsicBounds(
            compoundLeft,
            compoundTop,
            icon,
            compoundDown
        )
    }

    /**
     * A null color is ignored, and exceptions from setTextColor are swallowed.
     */
    fun applyLabelColor(labelColor: Int?) {
        try {
            if (labelColor != null) {
                inputFieldLabel.setTextColor(labelColor)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Returns early when no current theme is available. A color whose lookup yields null keeps its
     * previous value, except errorTintColor and errorLabelColor, which are reassigned even to
     * null. The final refresh uses the view's current focus.
     */
    override fun applyTheme(updateReason: ThemeAware.ThemeUpdate) {
        val theme = ThemeManager.holder.current() as ThemeProvider? ?: return
        val fontName = theme.globalTheme()?.font?.mediumText
        theme.getFont(fontName)?.let { font: FontSpec ->
            setLabelTypeface(font.typeface)
            setLabelTextSize(font.size)

            // The input's size is set again here after setLabelTextSize; both calls use the same
            // font size.
            setTypeface(font.typeface)
            setTextSize(font.size)
        }

        val colorLabelName =
            theme.globalTheme()?.color?.adaptive5
        theme.getColor(
            colorLabelName,
        )
            ?.let { color: Int ->
                setTextColor(color)
                idleLabelColor = color
                setRightDrawableColorId(color)
            }

        errorTintColor = theme.getColor(
            theme.globalTheme()?.color?.tertiary
        )

        errorLabelColor = theme.getColor(
            theme.globalTheme()?.color?.error
        )


        val colorHintName =
            theme.globalTheme()?.color?.adaptive2
        theme.getColor(
            colorHintName
        )?.let { color: Int ->
            setHintColor(color)
            idleTintColor = color
        }

        val colorFocusName =
            theme.globalTheme()?.color?.secondary
        theme.getColor(
            colorFocusName
        )?.let { color: Int ->
            focusedLabelColor = color
            focusedTintColor = color
        }

        updateTintColor(hasFocus())
        updateLabelColor(hasFocus())
    }

    fun applyBackgroundTint(colorId: Int?) {
        if (colorId != null) {
            // Builds a single-color list, so every state gets the same tint; a null colorId does
            // nothing.
            val tintList = ColorStateList.valueOf(colorId)
            try {
                itemGEditFieldInputEditText.setSupportBackgroundTintList(tintList)
            } catch (ex: Exception) {
            }
        }

    }

    /**
     * The error text decides visibility (blank means GONE), and through hasErrorText it also
     * decides the colors. For example, "" gives idle or focused colors, while "Required" gives
     * error colors whatever the focus.
     */
    fun updateErrorState(errorText: String, focused: Boolean) {
        inputFieldError.text = errorText
        if (errorText.isBlank()) {
            inputFieldError.visibility = GONE
        } else {
            inputFieldError.visibility = VISIBLE
        }
        if (!(this.idleColorHex == "" || this.focusColorHex == "" || this.errorColorHex == "")) {
            if (!hasErrorText()) {
                if (focused) {
                    applyBackgroundTint(Color.parseColor(this.focusColorHex))
                } else {
                    applyBackgroundTint(Color.parseColor(this.idleColorHex))
                }
            } else if (focused) {
                applyBackgroundTint(Color.parseColor(this.errorColorHex))
            } else {
                applyBackgroundTint(Color.parseColor(this.errorColorHex))
            }
        }
        updateTintColor(focused)
        updateLabelColor(focused)
    }

    fun updateErrorVisibility() {
        // Shows the error only when there is non-blank error text and showErrorOnValid is set.
        if (hasErrorText() && this.showErrorOnValid) {
            inputFieldError.visibility = VISIBLE
        } else {
            inputFieldError.visibility = GONE
        }
    }

    /**
     * Error takes priority over focus. With error text both branches pick errorLabelColor; without
     * it, focus picks focused versus idle.
     */
    fun updateLabelColor(hasFocus: Boolean) {
        if (idleLabelColor != null && focusedLabelColor != null && errorLabelColor != null) {
            if (!hasErrorText()) {
                if (hasFocus) {
                    applyLabelColor(focusedLabelColor)
                } else {
                    applyLabelColor(idleLabelColor)
                }
            } else if (hasFocus) {
                applyLabelColor(errorLabelColor)
            } else {
                applyLabelColor(errorLabelColor)
            }
        }
    }

    /**
     * Same priority as updateLabelColor but for the background tint; it needs idle, focused and
     * error tints all resolved.
     */
    fun updateTintColor(focused: Boolean) {
        if (idleTintColor != null && focusedTintColor != null && errorTintColor != null) {
            if (!hasErrorText()) {
                if (focused) {
                    applyBackgroundTint(focusedTintColor)
                } else {
                    applyBackgroundTint(idleTintColor)
                }
            } else if (focused) {
                applyBackgroundTint(errorTintColor)
            } else {
                applyBackgroundTint(errorTintColor)
            }
        }
    }

    /**
     * Only the bottom padding changes; the other three sides keep their current values.
     */
    fun setCustomPaddingBottom(pixelPadding: Int) {
        itemGEditFieldInputEditText.setPadding(
            itemGEditFieldInputEditText.paddingLeft, itemGEditFieldInputEditText.paddingTop,
            itemGEditFieldInputEditText.paddingRight, pixelPadding
        )
    }

    fun setHint(hint: String) {
        itemGEditFieldInputEditText.hint = hint
    }

    /**
     * Appends to the existing filters instead of replacing them. Calling it twice keeps both
     * LengthFilters, so the smaller limit takes effect.
     */
    fun setMaxLength(maxLength: Int) {
        val inputFilters = arrayOf<InputFilter>(LengthFilter(maxLength))
        val filters = kotlin.collections.ArrayList<InputFilter>()
        filters.addAll(itemGEditFieldInputEditText.filters)
        filters.addAll(inputFilters)
        itemGEditFieldInputEditText.filters = filters.toTypedArray()
    }

    /**
     * Multiline suppresses the enter action so Enter inserts newlines; single-line uses DONE.
     */
    fun setMultiline(multiline: Boolean) {
        if (multiline) {
            itemGEditFieldInputEditText.isSingleLine = false
            itemGEditFieldInputEditText.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        } else {
            itemGEditFieldInputEditText.isSingleLine = true
            itemGEditFieldInputEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        }
    }

    /**
     * An empty string returns at once. Color.parseColor throws IllegalArgumentException for
     * unparsable strings.
     */
    fun setRightDrawableColor(rightDrawableColor: String) {
        if (rightDrawableColor == "") {
            return
        }
        val drawable = itemGEditFieldInputEditText.compoundDrawables[2]
        if (drawable != null) {
            // From Android Q, BlendModeColorFilter is used, with the PorterDuff setter before
            // that. SRC_IN recolors the icon while keeping its alpha shape.
            if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                drawable.colorFilter = BlendModeColorFilter(
                    Color.parseColor(rightDrawableColor),
                    BlendMode.SRC_IN
                )
            } else {
                drawable.setColorFilter(
                    Color.parseColor(rightDrawableColor),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Tints the right drawable with a resolved color int; it does nothing when no right drawable
     * is set.
     */
    fun setRightDrawableColorId(color: Int) {
        val drawable = itemGEditFieldInputEditText.compoundDrawables[2]
        if (drawable != null) {
            if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                drawable.colorFilter = BlendModeColorFilter(
                    color,
                    BlendMode.SRC_IN
                )
            } else {
                drawable.setColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Unlike setLabelTypeface, a null typeface is applied to both views here.
     */
    fun setTypeface(typeface: Typeface?) {
        inputFieldLabel.typeface = typeface
        itemGEditFieldInputEditText.typeface = typeface
    }

    private fun setHintColor(color: Int) {
        itemGEditFieldInputEditText.setHintTextColor(color)
    }

    private fun setLabelTypeface(typeface: Typeface?) {
        if (typeface != null) {
            inputFieldLabel.typeface = typeface
        }
    }

    /**
     * Whitespace-only error text counts as no error. All tint and label color choices rely on this
     * result.
     */
    fun hasErrorText(): Boolean {
        return !inputFieldError.text.toString().isBlank()
    }

    /**
     * Uses this view's hasFocus(), which is true when it or a child such as the inner edit text
     * holds focus.
     */
    fun setDefaultLabelOnLostFocus(hasFocus: Boolean) {
        updateLabelColor(hasFocus())
    }

    /**
     * Replaces the whole imeOptions value, including any flag set by setMultiline.
     */
    fun setImeOptions(actionDone: Int) {
        itemGEditFieldInputEditText.imeOptions = actionDone
    }

    fun setLabelColor(color: Int) {
        inputFieldLabel.setTextColor(color)
    }

    fun setTextColor(color: Int) {
        itemGEditFieldInputEditText.setTextColor(color)
    }

    fun setTextHintColor(color: Int) {
        itemGEditFieldInputEditText.setHintTextColor(color)
    }

    /**
     * The value is interpreted in sp.
     */
    fun setTextSize(size: Float) {
        itemGEditFieldInputEditText.setTextSize(size)
    }

    fun setTextSizeForLabelGD(size: Float) {
        inputFieldLabel.setTextSize(size)
    }

    /**
     * Replaces the input's background with the given drawable resource.
     */
    fun setUnderline(underline: Int) {
        itemGEditFieldInputEditText.setBackgroundResource(underline)
    }

    /**
     * The getter always reads the inner edit text, so it reflects user input immediately.
     */
    var text: String
        get() {
            return this.itemGEditFieldInputEditText.text.toString()
        }
        set(text) {
            // Detach the listener so programmatic changes are not reported
            val tmpListener = this.textChangeListener
            this.textChangeListener = null
            this.itemGEditFieldInputEditText.setText(text)
            this.textChangeListener = tmpListener
        }
    /**
     * Direct access to the inner field; changes made through it bypass this wrapper's color and
     * error bookkeeping.
     */
    val editText: TextInputEditText
        get() = itemGEditFieldInputEditText
    val label: AppCompatTextView
        get() = inputFieldLabel

    /**
     * Called with the full new text after each change in the inner field.
     */
    interface TextChangeListener {
        fun onTextChanged(newText: String)
    }

}
