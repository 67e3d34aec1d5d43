/*
 * A composite amount-entry view that inflates a layout holding an AmountInputField, a label and an
 * error label, then keeps their colors in step with focus and error state. Construction reads
 * label, hint and error strings from XML attributes and routes the inner field's focus, text and
 * right-icon events back to this view through adapters. applyTheme reads fonts and colors from the
 * current ThemeProvider and stores the focused, unfocused and error colors in fields.
 * updateUnderlineColorForFocus and updateLabelColor choose among those stored colors using
 * hasError(), which depends on the error label's text and visibility as set by setErrorText.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.aldania.go2bank.R
import com.aldania.themelib.model.base.GlobalFont

import com.renmenia.theme.model.FontSpec
import fg.FocusChangeAdapter
import theme.ThemeManager
import theme.ThemeProvider
import themeable.ThemeAware

/**
 * Needs attrs because init reads the GEditAmountField styleable from them.
 */
class GEditAmountField constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ThemeAware {
    private lateinit var inputField: AmountInputField
    private lateinit var inputFieldLabel: TextView
    private lateinit var inputFieldErrorLabel: TextView
    /**
     * These six colors stay null until applyTheme fills them, and each update method returns early
     * while any color in its group of three is null.
     */
    private var errorUnderlineColor: Int? = null
    private var focusedUnderlineColor: Int? = null
    private var unfocusedUnderlineColor: Int? = null
    private var errorLabelColor: Int? = null
    private var focusedLabelColor: Int? = null
    private var unfocusedLabelColor: Int? = null

    /**
     * setText clears this field while it writes text and restores it afterwards.
     */
    var textChangeListener: TextChangeListener? = null

    var rightDrawableClickListener: RightDrawableClickListener? = null
    var focusChangeListener: FocusChangeListener? = null

    /**
     * Read only by updateErrorVisibility.
     */
    private var errorVisible : Boolean = true
    private var labelText: String? = ""

    interface FocusChangeListener {
        fun onFocusChanged(text:String, hasFocus: Boolean)
    }

    interface TextChangeListener {
        fun onTextChanged(newText: String)
    }
    interface RightDrawableClickListener {
        fun onClick()
    }

    /**
     * Attributes are read by index in this order: index 2 is the label, 1 the hint and 0 the error
     * text.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GEditAmountField, 0, 0)
        labelText = typedArray.getString(2)
        val hintText = typedArray.getString(1)
        val errorText = typedArray.getString(0)
        // The typed array is recycled once all three strings are copied out, so no reads may
        // follow this line.
        typedArray.recycle()
        // Inflates with a null parent and attaches the view explicitly with addView on the next
        // line.
        val rootView = View.inflate(getContext(), R.layout.item_g_edit_amount_field, null);
        addView(rootView)
        inputField = rootView.findViewById(R.id.item_g_edit_field_input_edit_text)
        inputFieldLabel = rootView.findViewById(R.id.item_g_edit_field_label)
        inputFieldErrorLabel = rootView.findViewById(R.id.item_g_edit_field_error)
        inputFieldLabel.text = labelText
        // A missing hint becomes an empty hint rather than null.
        inputField.setHint(hintText ?: "")
        inputFieldErrorLabel.text = errorText
        // Each adapter is given this view so that events from the inner field reach this view's
        // listeners.
        inputField.focusChangeListener = FocusChangeAdapter(0, this)
        inputField.addTextWatcher(TextWatcherAdapter(this))
        inputField.setRightClickListener(RightDrawableClickAdapter(this))
    }

    private val focusedTintHex: String = ""
    private val unfocusedTintHex: String = ""
    private val errorTintHex: String = ""

    /**
     * Color.parseColor sits outside the try, so a malformed hex string throws to the caller; only
     * the tint assignment is guarded.
     */
    fun setUnderlineColorHex(colorHex: String) {
        val colorStateList = ColorStateList.valueOf(Color.parseColor(colorHex))
        try {
            inputField.originEditText.backgroundTintList = colorStateList
        } catch (ignore: Exception) {
        }
    }

    /**
     * The argument is used directly as a color int. Null leaves the underline unchanged.
     */
    fun setUnderlineColor(colorId: Int?) {
        if (colorId == null) return
        val colorStateList = ColorStateList.valueOf(colorId)
        try {
            inputField.mEditTextView.backgroundTintList = colorStateList;
        } catch (ex: Exception) {
            Log.i("error", "applyUnderlineColorById");
        }
    }

    /**
     * Index 2 of compoundDrawables is the right drawable. From Android Q the BlendModeColorFilter
     * API is used, and older releases use the PorterDuff overload.
     */
    private fun setRightDrawableColorId(colorId: Int) {
        val drawables = inputField.originEditText.compoundDrawables
        val drawableRight = drawables[2]
        if (drawableRight != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawableRight.colorFilter = BlendModeColorFilter(colorId, BlendMode.SRC_IN)
            } else {
                drawableRight.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    /**
     * Empty text clears focus before emptying the field, while non-empty text goes through the
     * inner field's own setText.
     */
    fun setText(text: String) {
        val listener = textChangeListener
        textChangeListener = null

        if (text.isNotEmpty()) {
            inputField.setText(text)
        } else {
            inputField.editTextView.clearFocus()
            inputField.editTextView.setText("")
        }

        textChangeListener = listener
    }

    fun setLabelTextColor(colorId: Int?) {
        if (colorId == null) return
        val color = colorId
        try {
            inputFieldLabel.setTextColor(color)
        } catch (ignore: Exception) {

        }
    }

    /**
     * Left, top and right padding come from the AmountInputField itself; only the bottom value is
     * new, and it is applied to the inner edit text.
     */
    fun setCustomPaddingBottom(bottom: Int) {
        inputField.originEditText.setPadding(
            inputField.paddingLeft,
            inputField.paddingTop,
            inputField.paddingRight,
            bottom
        )
    }

    /**
     * An empty string is skipped. The color is parsed in each branch, so a malformed string
     * throws.
     */
    fun setRightDrawableColor(rightDrawableColor: String) {
        if (rightDrawableColor == "")
            return
        val drawables = inputField.originEditText.compoundDrawables
        val drawableRight = drawables[2]
        if (drawableRight != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawableRight.colorFilter =
                    BlendModeColorFilter(Color.parseColor(rightDrawableColor), BlendMode.SRC_IN)
            } else {
                drawableRight.setColorFilter(
                    Color.parseColor(rightDrawableColor),
                    PorterDuff.Mode.SRC_IN
                )
            }
            // Setting only the right slot removes any left, top or bottom compound drawables.
            inputField.originEditText.setCompoundDrawables(null, null, drawableRight, null)
        }
    }

    fun setHintColor(colorId: Int) {
        inputField.setHintTextColor(colorId);
    }

    fun setEditTextSize(textSize: Float) {
        inputField.originEditText.textSize = textSize;
    }

    fun setLabelTextSize(textSize: Float) {
        inputFieldLabel.textSize = textSize;
    }

    private fun setErrorTextSize(textSize: Float) {
        inputFieldErrorLabel.textSize = textSize;
    }

    fun setTextColor(colorId: Int) {
        inputField.setTextColor(colorId)
    }

    /**
     * A null typeface changes nothing; otherwise the input, label and error label all share it.
     */
    fun setTypeface(typeface: Typeface?) {
        typeface?.let {
            inputField.originEditText.typeface = it;
            inputFieldLabel.typeface = it;
            inputFieldErrorLabel.typeface = it;
        }
    }

    fun setLabelTypeface(typeface: Typeface?) {
        typeface?.let {
            inputFieldLabel.typeface = it;
        }
    }

    /**
     * A blank message hides the label entirely (GONE); the underline tint is then refreshed for
     * the given focus.
     */
    fun setErrorText(errorMsg: String, hasFocused: Boolean){
        inputFieldErrorLabel.text = errorMsg;
        if (errorMsg.isBlank()){
            inputFieldErrorLabel.visibility = View.GONE
        }else{
            inputFieldErrorLabel.visibility = View.VISIBLE
        }
        updateTintForState(hasFocused)
    }

    /**
     * Both conditions must hold, so a hidden label that still holds text does not count as an
     * error.
     */
    fun hasError(): Boolean {
        return !inputFieldErrorLabel.text.isBlank() && inputFieldErrorLabel.visibility == View.VISIBLE
    }

    /**
     * Because hasError() requires the label to be visible already, a label that is GONE stays GONE
     * here.
     */
    fun updateErrorVisibility(){
        if (hasError() && errorVisible) {
            inputFieldErrorLabel.visibility = View.VISIBLE
        } else {
            inputFieldErrorLabel.visibility = View.GONE
        }
    }

    /**
     * With no error the focused or unfocused tint is chosen; with an error, the error tint is used
     * whatever the focus.
     */
    fun updateTintForState(hasFocused: Boolean) {
        if (unfocusedTintHex == "" || focusedTintHex == "" || errorTintHex == "") return
        if (!hasError()) {
            if (hasFocused) {
                setUnderlineColorHex(focusedTintHex)
            } else {
                setUnderlineColorHex(unfocusedTintHex)
            }
            return
        }
        if (inputFieldErrorLabel.text == "" || inputFieldErrorLabel.visibility != View.VISIBLE) {
            setUnderlineColorHex(unfocusedTintHex)
            return
        }
        if (hasFocused) {
            setUnderlineColorHex(errorTintHex)
        } else {
            setUnderlineColorHex(errorTintHex)
        }
    }

    fun getOriginalEditText() : AmountInputField{
        return  inputField
    }

    /**
     * Focus requests on the wrapper go straight to the inner field.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return inputField.requestFocus(direction, previouslyFocusedRect)
    }

    fun setDefaultLabelOnLostFocus(hasFocused: Boolean){
        updateLabelColor(hasFocus())
    }
    /**
     * Without an error, focus chooses between the focused and unfocused colors; with an error, the
     * error color is used in both cases.
     */
    fun updateUnderlineColorForFocus(hasFocused: Boolean) {
        if (focusedUnderlineColor == null || unfocusedUnderlineColor == null || errorUnderlineColor == null) return

        if (!hasError()) {
            if (hasFocused) {
                setUnderlineColor(focusedUnderlineColor)
            } else {
                setUnderlineColor(unfocusedUnderlineColor)
            }
            return
        }

        if (hasFocused) {
            setUnderlineColor(errorUnderlineColor)
        } else {
            setUnderlineColor(errorUnderlineColor)
        }
    }
    /**
     * Follows the same selection as the underline method, but applies the label color group.
     */
    fun updateLabelColor(hasFocused: Boolean) {
        if (unfocusedLabelColor == null || focusedLabelColor == null || errorLabelColor == null) return
        if (!hasError()) {
            if (hasFocused) {
                setLabelTextColor(focusedLabelColor)
            } else {
                setLabelTextColor(unfocusedLabelColor)
            }
            return
        }
        if (hasFocused) {
            setLabelTextColor(errorLabelColor)
        } else {
            setLabelTextColor(errorLabelColor)
        }
    }
    /**
     * A null icon leaves the current right icon in place.
     */
    fun setIcon(icon: Drawable?){
        icon?.let {
            this.inputField.setRightIcon(icon)
        }
    }
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * A null update falls back to MediumTextField. Without a ThemeProvider the method returns
     * before changing anything.
     */
    override fun applyTheme(themeUpdate: ThemeAware.ThemeUpdate?) {
        val themeUpdate = themeUpdate ?: ThemeAware.ThemeUpdate.MediumTextField

        val themeProvider = ThemeManager.instance.getTheme() as ThemeProvider? ?: return

        val globalFont : GlobalFont? = themeProvider.getThemeGlobal()?.font?.mediumText
        val fontSpec : FontSpec? = themeProvider.getFont(globalFont)
        // Error and label sizes and the shared typeface change only when a font spec resolves.
        if(fontSpec != null){
            val fontSize = fontSpec.textSize
            setErrorTextSize(fontSize)
            setLabelTextSize(fontSize)
            setTypeface(fontSpec.typeface)
        }

        // The adaptive5 color sets the text color, the unfocused label color and the right
        // drawable tint.
        val tempColorNumber : String? = themeProvider.getThemeGlobal()?.color?.adaptive5
        val tempColorInt = themeProvider.getColor(tempColorNumber)
        if(tempColorInt != null){
            val color = tempColorInt.toInt()
            setTextColor(color)
            unfocusedLabelColor = color
            setRightDrawableColorId(color)
        }

        // The adaptive2 color sets both the hint color and the unfocused underline color.
        val tempHintColorNumber : String? = themeProvider.getThemeGlobal()?.color?.adaptive2
        val tempHintColorInt = themeProvider.getColor(tempHintColorNumber)
        if(tempHintColorInt != null){
            val hintColor = tempHintColorInt.toInt()
            setHintColor(hintColor)
            unfocusedUnderlineColor = hintColor
        }

        // The secondary color serves as both the focused label color and the focused underline
        // color.
        val tempFocusColorNumber : String? = themeProvider.getThemeGlobal()?.color?.secondary
        val tempFocusColorInt = themeProvider.getColor(tempFocusColorNumber)
        if(tempFocusColorInt != null){
            focusedLabelColor = tempFocusColorInt.toInt()
            focusedUnderlineColor = tempFocusColorInt.toInt()
        }

        val tempErrorColorNumber : String? = themeProvider.getThemeGlobal()?.color?.tertiary
        val tempErrorColorInt = themeProvider.getColor(tempErrorColorNumber)
        // This is assigned even when the color is null, so a missing tertiary color disables
        // updateUnderlineColorForFocus until a later theme supplies one.
        errorUnderlineColor = tempErrorColorInt

        val tempErrorLabelColorNumber : String? = themeProvider.getThemeGlobal()?.color?.error
        val tempErrorLabelColorInt = themeProvider.getColor(tempErrorLabelColorNumber)
        errorLabelColor = tempErrorLabelColorInt

        // Recoloring happens only after every field above is set, and the theme is then passed on
        // to the inner field.
        updateUnderlineColorForFocus(hasFocus())
        updateLabelColor(hasFocus())
        getOriginalEditText().applyTheme(themeUpdate)
    }
}
