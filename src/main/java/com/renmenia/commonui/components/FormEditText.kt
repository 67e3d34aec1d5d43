/*
 * Builds a themed form text field: a data-bound layout holding a TextInputLayout, an EditText and
 * a label view, styled from a ThemeModel that Koin resolves lazily. Construction reads the XML
 * attributes (hint, length cap, input type, password mode, end icon, validation mode, tips
 * message), then installs a text watcher and focus listener and paints the first border. Each edit
 * and focus change runs validateInput. It checks the registered rules in order and shows either
 * the first failing message or the tips. It then publishes the result through validState and
 * repaints the border through updateBorderState. Attaching to a window re-registers the watcher
 * and focus listener and installs FocusClearListener on the activity window; detaching removes
 * them again. Saved state keeps the layout's own state and the EditText's state under separate
 * keys of one Bundle.
 */
package com.renmenia.commonui.components

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.google.android.material.textfield.TextInputLayout
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.commonui.databinding.FormCardBinding
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.utils.WindowUtils
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import java.util.Locale
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * Resolves a theme color given as an Int or a color string into a color int.
 */
private fun Any.toColorInt(): Int {
    // Int values are taken as already resolved colour ints; other values go through the string
    // path and end in Color.parseColor, which throws IllegalArgumentException for a format it does
    // not recognise.
    if (this is Int) return this
    var colorString = this as? String
    // Only nine-character strings starting with '#' are rebuilt from substrings of their digits
    // before parsing; strings of any other length reach parseColor unchanged.
    if (colorString != null && 9 == colorString.length && colorString.startsWith("#")) {
        val colorStart = SubstringUtils.substring(0, 5, colorString.removePrefix("#"))
        colorString = StringConcatUtil.concat(
            "#",
            SubstringUtils.substring(6, 7, colorString.removePrefix("#")),
            colorStart,
            "colorString.append(color\u2026end(colorSign).toString()"
        )
    }
    return Color.parseColor(colorString)
}

open class FormEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Property initialisers run before init, so inputField, inputLayout and labelView already
     * exist, attached to this layout, when init starts.
     */
    var binding: FormCardBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.gd_sdk_commonui_view_form_edit_text, this, true
    )

    /**
     * Resolved on first access through ThemeResolver, which uses getKoin below. The first access
     * is binding.setModel in init, so the Koin lookup happens while the view is still being
     * constructed.
     */
    val theme: ThemeModel by lazy(KoinPlatformTools.defaultLazyMode(), ThemeResolver(this))
    /**
     * validateInput checks these in insertion order, and the first failing rule decides the error
     * message.
     */
    val validators = ArrayList<ValidationRule>()
    /**
     * Holds the last validateInput result for binding observers; it stays false until the first
     * validation.
     */
    val validState = ObservableBoolean(false)
    /**
     * Only the value 1 makes isLengthValid enforce maxLength; 2 is used when the XML gives no
     * mode.
     */
    private var validationMode = 2
    var tipsMessage = ""
    /**
     * 0 means no cap: setFilter installs no LengthFilter and isLengthValid passes.
     */
    var maxLength = 0
    /**
     * The watcher added by addTextWatcher, kept so that attach and detach can remove and re-add
     * that same instance.
     */
    var textWatcher: TextWatcher? = null
    /**
     * Called with the new focus state after each focus change has been validated.
     */
    var focusChangeListener: ((Boolean) -> Unit)? = null

    val editText: EditText
        get() = binding.inputField

    val inputLayout: TextInputLayout
        get() = binding.inputLayout

    val text: String
        get() = binding.inputField.text.toString()

    /**
     * Theme colours are resolved on first use and then cached; a missing theme value falls back to
     * white.
     */
    private val backgroundColor by lazy {
        theme.backgroundColorValue()?.toColorInt() ?: Color.WHITE
    }
    private val backgroundErrorColor by lazy {
        theme.backgroundErrorColorValue()?.toColorInt() ?: Color.WHITE
    }
    private val borderColor by lazy {
        theme.borderColorValue()?.toColorInt() ?: Color.WHITE
    }
    private val hintColor by lazy {
        theme.activeTextColorValue()?.toColorInt() ?: Color.WHITE
    }
    private val hintErrorColor by lazy {
        theme.hintErrorColorValue()?.toColorInt() ?: Color.WHITE
    }
    private val boxErrorColor by lazy {
        theme.boxErrorColorValue()?.toColorInt() ?: Color.WHITE
    }
    /**
     * Error box width in pixels, taken from DensityPixelsProvider and cached on first read.
     */
    private val boxErrorWidth: Float by lazy(DensityPixelsProvider(context, this))
    /**
     * Raw theme values passed unchanged to bindOuterCornerBackground; any of them may be null.
     */
    private val focusInnerColor by lazy { theme.focusInnerColorValue() }
    private val focusLightOuterColor by lazy { theme.focusLightOuterColorValue() }
    private val borderInnerErrorColor by lazy { theme.borderInnerErrorColorValue() }
    private val borderOuterErrorColor by lazy { theme.borderOuterErrorColorValue() }

    init {
        // Generated ids differ for each instance, so two FormEditTexts in one layout don't share
        // child ids.
        binding.inputLayout.id = View.generateViewId()
        binding.inputField.id = View.generateViewId()

        binding.setModel(theme)
        // The field's binding runs now, so the theme's field state below is not drawn over by it.
        binding.executePendingBindings()

        // Attributes are read only when the view is inflated from XML. A view built in code keeps
        // the defaults and gets its label and border from the calls after this block.
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.FormEditText
            ).apply {
                if (hasValue(R.styleable.FormEditText_hint)) {
                    binding.inputLayout.hint = getString(R.styleable.FormEditText_hint)
                }
                // Read before setFilter so the LengthFilter uses the XML cap; 0 leaves the filters
                // empty.
                maxLength = getInt(R.styleable.FormEditText_maxLength, 0)
                setFilter()
                val inputType =
                    getInt(R.styleable.FormEditText_inputType, InputType.TYPE_CLASS_TEXT)
                val inputRegex = getString(R.styleable.FormEditText_digits)
                editText.inputType = inputType
                // Digit keys apply only when the input type is exactly TYPE_CLASS_NUMBER. A
                // non-empty digits attribute limits input to those characters; otherwise the
                // locale's digits are accepted, without sign or decimal point.
                if (inputType == InputType.TYPE_CLASS_NUMBER) {
                    if (inputRegex != null && inputRegex.isNotEmpty()) {
                        editText.keyListener =
                            DigitsKeyListener.getInstance(inputRegex)
                    } else {
                        editText.keyListener =
                            DigitsKeyListener.getInstance(
                                Locale.getDefault(),
                                false,
                                false
                            )
                    }
                }
                val maxLines = getInt(R.styleable.FormEditText_maxLines, 1)
                editText.maxLines = maxLines

                // ADD PASSWORD MODE
                if (getBoolean(R.styleable.FormEditText_isPassword, false)) {
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                }

                setRequired(getBoolean(R.styleable.FormEditText_isRequired, false))
                val endIconDrawable = getDrawable(R.styleable.FormEditText_endIconDrawable)
                val endIconDescription = getString(R.styleable.FormEditText_endIconContentDescription)
                // The XML tint wins over the theme default; a tint ThemeUtils can't convert leaves
                // the icon untinted.
                val tint = getString(R.styleable.FormEditText_endIconTint) ?: theme.defaultEndIconTint()
                val endIconEnable = getBoolean(R.styleable.FormEditText_endIconEnabled, false)

                // A custom drawable takes precedence over endIconEnabled; with neither, the end
                // icon mode is left as it is.
                if (endIconDrawable != null) {
                    binding.inputLayout.apply {
                        endIconMode = TextInputLayout.END_ICON_CUSTOM
                        setEndIconDrawable(endIconDrawable)
                        setEndIconContentDescription(endIconDescription)
                        ThemeUtils.toColorInt(tint)?.let {
                            setEndIconTintList(android.content.res.ColorStateList.valueOf(it))
                        }
                    }
                } else if (endIconEnable) {
                    binding.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                }
                val id = getInt(R.styleable.FormEditText_validationMode, -1)
                // A non-negative attribute value indexes the IntArrayFactory array; a missing
                // attribute gives -1 and so the default 2.
                validationMode = if (id >= 0) IntArrayFactory.createDefaults()[id] else 2
                tipsMessage = getString(R.styleable.FormEditText_tipsMessage) ?: ""

                // With clearFocusOnDone, the keyboard's Done action drops focus through
                // onEditorAction, and losing focus then runs the onFocusChanged validation.
                if (getBoolean(R.styleable.FormEditText_clearFocusOnDone, false)) {
                    editText.imeOptions = EditorInfo.IME_ACTION_DONE
                    editText.setOnEditorActionListener { v, actionId, event ->
                        onEditorAction(v, actionId, event)
                    }
                }
                recycle()
            }
        }
        // Shows the tips message in neutral colour when one is set, and hides the label otherwise.
        updateLabel(false, tipsMessage, tipsMessage.isNotEmpty())
        // setupFocusListener also adds the text watcher, so validation runs on every edit from
        // here on.
        setupFocusListener()
        applyCursorStyle()
        applyTypeface()
        // The theme's hint, fill and border colours from the start, not only once the field is edited or focused.
        updateBorderState(true)
    }

    /**
     * Replaces any accessibility delegate on the edit text. The announced text is the hint, a
     * space, then the localised required string, or an empty string when not required; a null hint
     * counts as empty.
     */
    private fun setAccessibilityRequired(required: Boolean) {
        ViewCompat.setAccessibilityDelegate(editText, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                val hint = binding.inputLayout.hint ?: ""
                val type = if (required) context.getString(R.string.accessibility_required) else ""

                info.text = "$hint $type"
            }
        })
    }

    /**
     * notifyChange is called as well as set, so observers hear the result even when the value is
     * unchanged.
     */
    private fun setValid(newValue: Boolean) {
        validState.set(newValue)
        validState.notifyChange()
    }

    /**
     * Runs on each afterTextChanged, with validation first. If the length rule fails, the label
     * and border go back to their neutral look, replacing any error validateInput just showed.
     * Example: mode 1, maxLength 9, text "1234" is shown neutral.
     */
    open fun onTextEdited(editable: Editable?) {
        val inputValue = editable.toString()
        validateInput(inputValue)
        if (isLengthValid(inputValue).not()) {
            updateLabel(false, tipsMessage, tipsMessage.isNotEmpty())
            updateBorderState(true)
        }
    }

    /**
     * Picks the inner and outer border colours from resolveBorderState and the fill from validity,
     * then redraws. Example: invalid and unfocused gives no inner colour, borderInnerErrorColor as
     * the outer border and backgroundErrorColor as the fill.
     */
    fun updateBorderState(isValid: Boolean) {
        val borderInnenColor = when (resolveBorderState(isValid, editText.hasFocus())) {
            BORDER_DRAWABLE_FOCUS_ON -> focusInnerColor
            BORDER_DRAWABLE_ERROR_FOCUS_ON -> borderInnerErrorColor
            else -> null
        }
        val borderOuterColor = when (resolveBorderState(isValid, editText.hasFocus())){
            BORDER_DRAWABLE_NORMAL -> borderColor
            BORDER_DRAWABLE_FOCUS_ON -> focusLightOuterColor
            BORDER_DRAWABLE_ERROR_FOCUS_ON -> borderOuterErrorColor
            BORDER_DRAWABLE_ERROR_FOCUS_OFF -> borderInnerErrorColor
            else -> null
        }

        val fillColor = if(isValid) backgroundColor else backgroundErrorColor
        ThemeBindingAdapters.bindOuterCornerBackground(
            binding.inputLayout,
            theme.cornerColor(),
            fillColor,
            borderInnenColor,
            borderOuterColor
        )

        // Text colour is the active colour while valid and the neutral colour otherwise.
        ThemeBindingAdapters.bindTextColor(
            binding.inputLayout,
            if (isValid) theme.activeTextColorValue() else theme.neutralTextColorValue()
        )

        // The hint switches to the error colour while the field is invalid.
        editText.setHintTextColor(if (isValid) hintColor else hintErrorColor)
        invalidate()
    }

    /**
     * The error colour is used for errors and the neutral colour otherwise; a hidden label is
     * GONE, so it takes no space.
     */
    fun updateLabel(isError: Boolean, labelText: String, isVisible: Boolean) {
        binding.labelView.setCustomColor(
            if (isError) theme.errorTextColorValue() else theme.neutralTextColorValue()
        )
        binding.labelView.text = labelText
        binding.labelView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * False only when all of these hold: the mode is 1, a cap is set and the input is shorter than
     * the cap. Example: mode 1 and maxLength 4 give false for "12", and true for "1234" or when
     * maxLength is 0.
     */
    fun isLengthValid(inputValue: String): Boolean {
        val lengthEnough = inputValue.length >= maxLength
        return validationMode != 1 || maxLength == 0 || lengthEnough
    }

    /**
     * On API 29 (Q) and up, the cursor becomes a gradient drawable in the theme colour, with
     * corner 2f and cursorWidthPx wide; older versions keep the default cursor.
     */
    fun applyCursorStyle() {
        val cursorColor = ThemeUtils.toColorInt(theme.cursorColorValue())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(
                ThemeUtils.createGradientDrawable(
                    2f,
                    cursorColor,
                    null,
                    cursorWidthPx
                )
            )
        }
    }

    /**
     * The loop stops at the first failing rule and shows its message. When every rule passes, the
     * tips message is restored; either way validState and the border follow the result.
     */
    fun validateInput(input: String) {
        var isValid = true
        setErrorWithBorder(null)
        for (rule in validators) {
            if (!rule.predicate.invoke(input)) {
                isValid = false
                updateLabel(true, rule.errorMessage, rule.errorMessage.isNotEmpty())
                break
            }
        }
        // !isValid is false on this branch, so the tips label is drawn in neutral colour.
        if (isValid) updateLabel(!isValid, tipsMessage, tipsMessage.isNotEmpty())
        setValid(isValid)
        updateBorderState(isValid)
    }

    /**
     * Missing theme font values reach loadTypeface as an empty string or size 0; a null result
     * sets the layout's typeface to null.
     */
    fun applyTypeface() {
        val typeface = ThemeUtils.loadTypeface(
            context,
            theme.fontFamily() ?: "",
            theme.fontStyle() ?: "",
            theme.fontSize() ?: 0
        )
        binding.inputLayout.typeface = typeface?.typeface
    }

    /**
     * The window focus listener is installed on each attach. The watcher is removed before being
     * added, so the first attach after init does not register it twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        WindowUtils.setFocusListener(findActivity()?.window, FocusClearListener)
        textWatcher?.let {
            editText.removeTextChangedListener(it)
            editText.addTextChangedListener(it)
        }
        editText.onFocusChangeListener = OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            onFocusChanged(v, hasFocus)
        }
    }

    /**
     * Undoes the attach-time registrations, so a detached view gets no text or focus callbacks;
     * re-attaching restores them through onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        editText.onFocusChangeListener = null
        textWatcher?.let { editText.removeTextChangedListener(it) }
        super.onDetachedFromWindow()
        WindowUtils.clearFocusListener(findActivity()?.window)
    }

    /**
     * Hint animation is switched off while the text is restored, so the floating hint goes
     * straight to its final place; the previous setting then comes back. A state that is not a
     * Bundle goes to LinearLayout unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val inputLayoutHintEnabled = binding.inputLayout.isHintAnimationEnabled
            binding.inputLayout.isHintAnimationEnabled = false
            editText.onRestoreInstanceState(state.getParcelable(EDIT_TEXT_TEXT_STATE))
            super.onRestoreInstanceState(state.getParcelable(INSTANCE_STATE))
            binding.inputLayout.isHintAnimationEnabled = inputLayoutHintEnabled
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Pairs with onRestoreInstanceState: the same two keys hold the layout's state and the
     * EditText's state.
     */
    override fun onSaveInstanceState(): Parcelable {
        val editTextState = editText.onSaveInstanceState()
        val bundle = Bundle()
        bundle.putParcelable(INSTANCE_STATE, super.onSaveInstanceState())
        bundle.putParcelable(EDIT_TEXT_TEXT_STATE, editTextState)
        return bundle
    }

    /**
     * Another call registers one more watcher, and only the newest one is kept in textWatcher.
     */
    open fun addTextWatcher() {
        val tw = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onTextEdited(s)
            }
        }
        editText.addTextChangedListener(tw)
        textWatcher = tw
    }

    /**
     * onAttachedToWindow sets the same focus handler again after onDetachedFromWindow has cleared
     * it.
     */
    fun setupFocusListener() {
        addTextWatcher()
        editText.onFocusChangeListener = OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            onFocusChanged(v, hasFocus)
        }
    }

    /**
     * Validates both on gaining and on losing focus. On gaining focus with empty text, the error
     * look is cleared so the empty field is not shown as failing. The caller's listener runs last.
     */
    private fun onFocusChanged(view: View?, hasFocus: Boolean) {
        val inputValue = text
        validateInput(inputValue)

        if (hasFocus && inputValue.isEmpty()) {
            updateLabel(false, tipsMessage, tipsMessage.isNotEmpty())
            updateBorderState(true)
        }
        focusChangeListener?.invoke(hasFocus)
    }


    /**
     * null keeps the current tips; an empty string clears them and hides the label.
     */
    fun setEditTextTipsMessage(tips: String?) {
        tips?.let {
            tipsMessage = it

            updateLabel(false, it, it.isNotEmpty())
        }
    }

    /** Caps the input at the length an integer resource gives. */
    fun setLengthRule(lengthRes: Int) {
        // Reassigning the filters drops any earlier ones, including a LengthFilter set by
        // applyStyle.
        maxLength = resources.getInteger(lengthRes)
        setFilter()
    }

    /**
     * Null or empty text leaves the label and border unchanged; otherwise the message shows in
     * error colour with the invalid border. validState is not changed here.
     */
    fun setErrorWithBorder(errorText: String?) {
        val normalized = errorText?.takeIf { it.isNotEmpty() }
        normalized?.let {
            updateLabel(true, it, it.isNotEmpty())
            updateBorderState(false)
        }

    }

    /**
     * The LengthFilter goes first, then the given filters; with maxLength 0 only the given filters
     * remain, and none when called without arguments.
     */
    fun setFilter(vararg initialFilters: InputFilter) {
        if (maxLength > 0) {
            val filters = arrayOf(
                InputFilter.LengthFilter(maxLength),
                *initialFilters
            )
            editText.filters = filters
        } else {
            editText.filters = initialFilters
        }
    }

    private fun setRequired(required: Boolean) {
        setAccessibilityRequired(required)
    }

    /**
     * Maps validity and focus to one of four keys. Valid and unfocused falls to NORMAL, which
     * updateBorderState draws with borderColor outside and no inner colour.
     */
    fun resolveBorderState(isValid: Boolean, hasFocus: Boolean): String {
        return when {
            isValid && hasFocus -> BORDER_DRAWABLE_FOCUS_ON
            !isValid && hasFocus -> BORDER_DRAWABLE_ERROR_FOCUS_ON
            !isValid && !hasFocus -> BORDER_DRAWABLE_ERROR_FOCUS_OFF
            else -> BORDER_DRAWABLE_NORMAL
        }
    }

    /**
     * A rule with an empty message still fails validation, but updateLabel then hides the label.
     */
    fun addValidator(errorMessage: String = "", predicate: (String) -> Boolean) {
        validators.add(ValidationRule(errorMessage, predicate))
    }

    /** A rule that re-checks other fields when this one changes; its own result counts like any rule's. */
    fun addDependentValidator(predicate: (String) -> Boolean) {
        addValidator("", predicate)
    }

    /** Applies a field style's input type and length limit (android:inputType, android:maxLength) to the edit text. */
    fun applyStyle(styleRes: Int) {
        // Indexes 0 and 1 follow the order of the requested attribute array.
        val attrs = context.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.inputType, android.R.attr.maxLength))
        try {
            if (attrs.hasValue(0)) editText.inputType = attrs.getInt(0, editText.inputType)
            // Replaces all filters, including the LengthFilter set from XML or by setLengthRule.
            if (attrs.hasValue(1)) editText.filters = arrayOf(InputFilter.LengthFilter(attrs.getInt(1, Int.MAX_VALUE)))
        } finally {
            attrs.recycle()
        }
    }

    fun hasNoValidators(): Boolean {
        return validators.isEmpty()
    }

    /**
     * Uses the hosting activity's Koin when the activity is a ComponentCallbacks, and the
     * component's default Koin otherwise.
     */
    override fun getKoin(): Koin {
        return (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
    }

    fun setEndDrawableIcon(drawable: Drawable?) {
        // A null drawable leaves the current end icon in place.
        drawable?.let { binding.inputLayout.endIconDrawable = it }
    }

    open fun setEndIconButtonClickListener(listener: OnClickListener) {
        binding.inputLayout.setEndIconOnClickListener(listener)
    }

    fun setHint(editHint: String) {
        binding.inputLayout.hint = editHint
    }

    companion object {
        /**
         * Bundle keys used by both save and restore; a state saved under other keys restores
         * nothing into these slots.
         */
        private const val EDIT_TEXT_TEXT_STATE = "ediTextTextState"
        private const val INSTANCE_STATE = "instanceState"

        /**
         * These keys are only compared with each other inside this class.
         */
        private const val BORDER_DRAWABLE_NORMAL = "drawable_normal"
        private const val BORDER_DRAWABLE_FOCUS_ON = "drawable_focus_on"
        private const val BORDER_DRAWABLE_ERROR_FOCUS_ON = "drawable_error_focus_on"
        private const val BORDER_DRAWABLE_ERROR_FOCUS_OFF = "drawable_error_focus_off"

        /**
         * 2 dp in pixels, using the system display metrics, computed once when the class loads.
         */
        @JvmField
        val cursorWidthPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics
        ).toInt()


        /**
         * A field style of the theme: "secondary" sets the field's text to [secondarySize] (px),
         * any other named style to [primarySize]; no style leaves the field as it is.
         */
        @JvmStatic
        fun bindFieldStyle(view: FormEditText, style: String?, primarySize: Float, secondarySize: Float) {
            if (style == null) return
            // The comparison ignores case, so "Secondary" also picks secondarySize.
            val size = if (style.equals("secondary", ignoreCase = true)) secondarySize else primarySize
            view.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }

        /**
         * The theme's accent colour on the field's box outline and raised hint, the input line at least [textHeight]
         * high and the field's label at [activeLabelTextSize] (both px); no colour leaves the colours as they are.
         */
        @JvmStatic
        fun applyAccentColor(view: FormEditText, accentColor: String?, textHeight: Float, activeLabelTextSize: Float) {
            // Uses the private toColorInt above, so a string parseColor doesn't accept throws
            // here.
            accentColor?.toColorInt()?.let { color ->
                view.inputLayout.boxStrokeColor = color
                view.inputLayout.hintTextColor = ColorStateList.valueOf(color)
            }
            // textHeight is truncated, so 47.9 becomes 47.
            view.editText.minHeight = textHeight.toInt()
            view.binding.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activeLabelTextSize)
        }

        /** The theme's dropdown style, applied like a field style with the SDK's form field sizes. */
        @JvmStatic
        fun bindDropdownStyle(view: FormEditText, style: String?) {
            // getDimension returns pixels, which matches the PX unit that bindFieldStyle uses.
            bindFieldStyle(
                view, style,
                view.resources.getDimension(com.renmenia.greendotmobilesdk.DimenIds.form_field_size_primary),
                view.resources.getDimension(com.renmenia.greendotmobilesdk.DimenIds.form_field_size_secondary)
            )
        }

        @JvmStatic
        fun applyEndIconDrawable(text: FormEditText, drawableRes: Int) {
            with(text) {
                // Password-toggle mode with the given icon, so the icon switches the text between
                // hidden and visible.
                binding.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                binding.inputLayout.setEndIconDrawable(drawableRes)
            }
        }

        @JvmStatic
        @BindingAdapter("gd_sdk_commonui_editEndIconDrawable_tint")
        fun setEndIconTintBinding(view: FormEditText, color: Any?) {
            // Ints pass through and strings are parsed by toColorInt; null changes nothing.
            val value = color?.toColorInt()
            value?.let {
                val colorSTL = ColorStateList.valueOf(it)
                view.inputLayout.setEndIconTintList(colorSTL)
            }
        }

        @BindingAdapter("t_cursor_color", "t_cursor_width", "t_cursor_corner")
        fun setCursorStyle(view: FormEditText, color: Any?, width: Any?, corner: Any?) {
            // Width and corner go through parseFloat; below API 29 nothing changes.
            val cursorColor = ThemeUtils.toColorInt(color)
            val cursorWidth = ThemeBindingAdapters.parseFloat(width)?.toInt()
            val cursorCorner = ThemeBindingAdapters.parseFloat(corner)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view.editText.setTextCursorDrawable(
                    ThemeUtils.createGradientDrawable(cursorCorner, cursorColor, null, cursorWidth)
                )
            }
        }

        @JvmStatic
        fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
            }
            // Returning false leaves the action unconsumed, so the editor's default Done handling
            // still runs after focus is cleared.
            return false
        }
    }
}
