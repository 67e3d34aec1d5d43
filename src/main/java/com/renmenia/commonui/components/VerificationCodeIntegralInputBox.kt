/*
 * A one-field verification-code input that inflates a data-binding layout and takes its colors
 * from an injected theme. A text watcher copies each edit into code and reports it to
 * inputCallBack. When the text reaches six characters, the watcher hides the keyboard, clears
 * focus and restyles the box. Focus changes and the valid flag both feed updateStyle, which picks
 * the background, inner and outer colors and applies them to the container layout. While the view
 * is attached, a global focus listener on the host activity's window clears focus from any view
 * that loses it.
 */
package com.renmenia.commonui.components

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.renmenia.commonui.databinding.EditTextLayoutBinding
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.utils.WindowUtils
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VerificationCodeIntegralInputBox constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), KoinComponent {

    /**
     * inject() resolves lazily on first access, which happens at binding.setThemeModel in init, so
     * the getKoin override is already used during construction.
     */
    private val theme: ThemeModel by inject()

    // Theme colors may come as "#RRGGBBAA"; they are reordered to "#AARRGGBB" before parsing.
    private val backgroundColor by lazy {
        // A null theme value falls back to -1. For example, "#11223344" becomes "#44112233" before
        // Color.parseColor, and any other string is passed through unchanged.
        theme.inputBackgroundColor?.let { colorString ->
            if (colorString.length == 9 && colorString.contains("#")) {
                val colorSign = colorString.substringAfter("#").substring(0..5)
                val alpha = colorString.substringAfter("#").substring(6..7)
                "#" + alpha + colorSign
            } else {
                colorString
            }
        }?.let { Color.parseColor(it) } ?: -1
    }

    /**
     * Uses the same reordering and -1 fallback as backgroundColor, and updateStyle uses it only
     * when valid is false.
     */
    private val backgroundErrorColor by lazy {
        theme.inputBackgroundErrorColor?.let { colorString ->
            if (colorString.length == 9 && colorString.contains("#")) {
                val colorSign = colorString.substringAfter("#").substring(0..5)
                val alpha = colorString.substringAfter("#").substring(6..7)
                "#" + alpha + colorSign
            } else {
                colorString
            }
        }?.let { Color.parseColor(it) } ?: -1
    }

    /**
     * Uses the same conversion, and it is the outer color only in the valid, unfocused state.
     */
    private val borderColor by lazy {
        theme.inputBorderColor?.let { colorString ->
            if (colorString.length == 9 && colorString.contains("#")) {
                val colorSign = colorString.substringAfter("#").substring(0..5)
                val alpha = colorString.substringAfter("#").substring(6..7)
                "#" + alpha + colorSign
            } else {
                colorString
            }
        }?.let { Color.parseColor(it) } ?: -1
    }

    /**
     * These stay as raw strings and are handed to bindOuterCornerBackground without parsing.
     */
    private val focusInnerColor: String? by lazy { theme.inputFocusInnerColor }
    private val focusLightOuterColor: String? by lazy { theme.inputFocusLightOuterColor }
    private val borderInnerErrorColor: String? by lazy { theme.inputBorderInnerErrorColor }

    /**
     * The watcher overwrites this with the full field text on every change, and setting it from
     * outside does not change the field.
     */
    var code = ""
    /**
     * The length at which the watcher treats the code as complete and ends input.
     */
    private var codeLength = 6

    internal val binding: EditTextLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), ResourceIdsMain.edit_text_layout, this, true)

    /**
     * Only updateStyle reads this, so setting it shows nothing until the next updateStyle call or
     * focus change.
     */
    var valid: Boolean = true

    var inputCallBack: OnCodeChangeListener? = null

    private val inputMethodManager: InputMethodManager

    /**
     * These state names are only compared inside updateStyle.
     */
    private val stateNormal = "drawable_normal"
    private val stateFocusOn = "drawable_focus_on"
    private val stateError = "drawable_error"

    /**
     * Property initializers run first, so binding is already inflated when each setup call reaches
     * binding.editText.
     */
    init {
        binding.setThemeModel(theme)
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        setupEditorAction()
        setupTextWatcher()
        setupFocusListener()
    }

    /**
     * Error wins over focus. Invalid gives the error inner color, no outer color and the error
     * background. Focused and valid gives both focus colors. Otherwise there is no inner color and
     * the parsed borderColor outside.
     */
    fun updateStyle(focused: Boolean) {
        val innerState = when {
            !valid -> stateError
            focused -> stateFocusOn
            else -> stateNormal
        }

        val tempInnerColor = when (innerState) {
            stateFocusOn -> focusInnerColor
            stateError -> borderInnerErrorColor
            else -> null
        }

        val outerState = when {
            !valid -> stateError
            focused -> stateFocusOn
            else -> stateNormal

        }

        // Typed Any? because it holds either a theme string or the parsed Int borderColor.
        val tempOuterColor: Any? = when (outerState) {
            stateFocusOn -> focusLightOuterColor
            stateNormal -> borderColor
            else -> null
        }

        // This local shadows the lazy property and picks between the two parsed colors.
        val backgroundColor = if (valid) backgroundColor else backgroundErrorColor

        bindOuterCornerBackground(
            this@VerificationCodeIntegralInputBox.binding.containerLayout,
            theme.inputCornerRadius,
            backgroundColor,
            tempInnerColor,
            tempOuterColor,
        )

        invalidate()
    }

    private fun setupTextWatcher() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            // Every edit, deletions included, reports the current text. At exactly codeLength
            // characters the keyboard is hidden, focus cleared and the unfocused style applied.
            override fun afterTextChanged(s: Editable?) {
                code = binding.editText.text.toString()
                inputCallBack?.onCodeChanged(if (code.isEmpty()) "" else code)
                if (code.length == codeLength) {
                    hideKeyboard()
                    this@VerificationCodeIntegralInputBox.binding.editText.clearFocus()
                    updateStyle(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no op */ }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* no op */ }
        })
    }

    @SuppressLint("WrongConstant")
    fun showKeyboard() {
        // Focus is requested first so that the soft input targets the field.
        binding.editText.requestFocus()
        inputMethodManager.showSoftInput(binding.editText, InputMethodManager.SHOW_FORCED)
    }

    /** Clears focus from a view that reports it has lost focus. */
    private val FocusClearOnUnfocus: (View?, Boolean) -> Unit = { view, hasFocus ->
        if (!hasFocus && view != null) {
            view.clearFocus()
        }
    }

    /**
     * Registers the focus-clearing lambda on the host activity's window; when findActivity gives
     * null, the null window is passed on as is.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity: Activity? = this.findActivity()
        WindowUtils.addGlobalFocusListener(activity?.window, FocusClearOnUnfocus)
    }

    /**
     * Undoes the registration made in onAttachedToWindow for the same activity window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val activity: Activity? = this.findActivity()
        WindowUtils.removeGlobalFocusListener(activity?.window)
    }

    /**
     * Uses the host activity's Koin when that activity implements ComponentCallbacks, and
     * otherwise the default container; this decides where theme is injected from.
     */
    override fun getKoin(): Koin {
        val activity: Activity? = this.findActivity()
        return (activity as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
    }

    fun hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun setupEditorAction() {
        // Done only clears focus, which restyles through the focus listener. Returning false
        // leaves the action unconsumed, so default handling still runs.
        binding.editText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus()
            }
            false
        }
    }

    private fun setupFocusListener() {
        // Each focus gain or loss calls updateStyle, so a changed valid flag shows at the next
        // focus change.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            updateStyle(hasFocus)
        }
    }

    /**
     * A fun interface, so callers can pass a lambda, and it receives the field text after each
     * edit.
     */
    fun interface OnCodeChangeListener {
        fun onCodeChanged(code: String)
    }
}
