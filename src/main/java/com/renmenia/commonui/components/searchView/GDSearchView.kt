/*
 * A themed search field built on a LinearLayout that inflates a layout holding a text input
 * layout, an autocomplete edit text and a cancel button. Its colors and corners come from a
 * ThemeModel injected through Koin, taken from the hosting activity when that activity implements
 * ComponentCallbacks. Construction reads XML attributes, adds an internal watcher that toggles the
 * clear end icon, and installs a focus listener that redraws the background. Callers then attach
 * text, editor-action, focus, cancel and autocomplete callbacks, which share setSearchViewText,
 * setCancelVisible and scheduleClearFocus. State survives recreation in a Bundle that wraps the
 * superclass state.
 */
package com.renmenia.commonui.components.searchView

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputLayout
import com.renmenia.commonui.components.editText.GDAutocompleteEditText
import com.renmenia.commonui.components.textView.GDTextView
import com.renmenia.commonui.databinding.InputFieldBinding
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.ext.setButtonClassName
import com.renmenia.commonui.utils.WindowUtils
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The injected theme is first read inside init, so Koin is resolved during construction through
 * the overridden getKoin.
 */
class GDSearchView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), KoinComponent {

    private val theme: ThemeModel by inject()

    /**
     * Falls back to white when the theme has no text color. A 9-character value such as
     * "#FF000080" becomes "#80FF0000" so that Color.parseColor reads the last two digits as alpha.
     * A 7-character "#RRGGBB" passes unchanged. An unparsable string makes Color.parseColor throw.
     */
    private val hintColor by lazy {
        theme.searchViewTextColor?.let {
            var color = it
            // Moves the trailing alpha of a "#RRGGBBAA" value to the front
            if (color.length == ANDROID_COLOR_SUPPORTED_LENGTH && color.contains(COLOR_SIGN)) {
                color = color.substringAfter(COLOR_SIGN).run {
                    StringBuilder().append(COLOR_SIGN).append(substring(6, 8).plus(substring(0, 6))).toString()
                }
            }
            Color.parseColor(color)
        } ?: Color.WHITE
    }
    private val focusInnerColor by lazy { theme.searchViewFocusInnerColor }
    private val focusLightOuterColor by lazy { theme.searchViewFocusLightOuterColor }
    val searchViewTextValue: String get() = binding.searchInput.text.toString()
    val searchViewOutLayout: TextInputLayout get() = binding.inputLayout
    /**
     * Changes only through setCancelVisible, so it stays put while cancelEnabled is false.
     */
    private var cancelVisible = false
    private var cancelEnabled = true
    internal var enterKeyUsed = true
    private var searchText = EMPTY_STRING
    val enterKeyUsedStatus: Boolean get() = enterKeyUsed
    private var colorsEnabled = true
    /**
     * Both start white, are replaced from the theme in init, and can be overwritten later by
     * bindSearchViewStyle. The focus listener reads them on each focus change.
     */
    private var outlineColor = Color.WHITE
    private var borderColor = Color.WHITE

    private val cancelButtonView: GDTextView get() = binding.cancelButton

    val inputView: GDAutocompleteEditText get() = binding.searchInput

    var binding: InputFieldBinding

    init {
        // Reading theme here triggers the Koin lookup before the layout is inflated.
        outlineColor = ThemeUtils.toColorInt(theme.searchViewBackgroundColor) ?: Color.WHITE
        borderColor = ThemeUtils.toColorInt(theme.searchViewBorderColor) ?: Color.WHITE
        // Inflates with attachToRoot true, so the layout becomes this view's child. The getters
        // above depend on binding being set here.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gd_sdk_commonui_view_search, this, true)
        context.obtainStyledAttributes(attrs, R.styleable.GDSearchView).apply {
            // Gives the layout's binding expressions the theme.
            binding.model = theme
            if (hasValue(R.styleable.GDSearchView_hint)) {
                binding.searchInput.hint = getString(R.styleable.GDSearchView_hint)
            }

            // Must be read before the setCancelVisible call below, because setCancelVisible does
            // nothing while cancelEnabled is false.
            cancelEnabled = getBoolean(R.styleable.GDSearchView_cancelEnabled, true)
            colorsEnabled = getBoolean(R.styleable.GDSearchView_colorChangeEnabled, true)

            // The fallback of 40 is in pixels, not dp, when the attribute is absent.
            val minHeight = getDimensionPixelSize(R.styleable.GDSearchView_minHeight, 40)
            binding.searchInput.minHeight = minHeight

            // Clearing the text fires the internal watcher, which hides this end icon again. Any
            // text listeners receive an empty string.
            binding.inputLayout.setEndIconOnClickListener {
                setSearchViewText(EMPTY_STRING)
            }
            setCancelVisible(getBoolean(R.styleable.GDSearchView_defaultCancelVisible, false))
        }.recycle()
        setupTextWatcher()
        // The default listener has no callback. A later call from a caller replaces it, because a
        // view keeps only one focus listener.
        setOnFocusChangeListener()
        hideCancelButton()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When the window callback reports that the search input has lost focus, its focus is
        // cleared explicitly.
        WindowUtils.setFocusChangeListener(findActivity()?.window) { focusedView, hasFocus ->
            if (!hasFocus && focusedView?.id == R.id.search_input) {
                focusedView?.clearFocus()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the window listener so the detached view is not called back.
        WindowUtils.clearFocusChangeListener(findActivity()?.window)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            val superState = state.getParcelable<Parcelable>(SEARCH_VIEW_STATE_KEY)
            super.onRestoreInstanceState(superState)

            // Restored before setCancelVisible so the saved visibility can apply. A missing key
            // yields false, which turns setCancelVisible into a no-op.
            cancelEnabled = state.getBoolean(CANCEL_VIEW_ENABLE_KEY, false)
            val restoredText = state.getString(INPUT_TEXT_VALUE_KEY, EMPTY_STRING)
            // Setting the text runs every attached watcher, so caller text callbacks fire with the
            // restored value and false.
            setSearchViewText(restoredText)
            setCancelVisible(state.getBoolean(CANCEL_VISIBLE_KEY, false))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * The superclass state is nested under its own key so onRestoreInstanceState can unwrap it.
     * Every value except enterKeyUsed is read back there.
     */
    override fun onSaveInstanceState(): Parcelable =
        Bundle().apply {
            putParcelable(SEARCH_VIEW_STATE_KEY, super.onSaveInstanceState())
            putBoolean(CANCEL_VIEW_ENABLE_KEY, cancelEnabled)
            putBoolean(ENTER_KEY_USED_KEY, enterKeyUsed)
            putString(INPUT_TEXT_VALUE_KEY, searchViewTextValue)
            putBoolean(CANCEL_VISIBLE_KEY, cancelVisible)
        }

    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super<KoinComponent>.getKoin()

    /**
     * Each call adds another watcher, and earlier ones are not removed. The callback gets false on
     * every edit, including programmatic ones from the end icon, cancel and restore. With
     * isEnterListen it also gets true on IME actions.
     */
    fun setOnTextChangedListener(isEnterListen: Boolean, actionBlock: (View, Boolean, String) -> Unit) {
        val editText = binding.searchInput
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchText = editText.text.toString()
                actionBlock.invoke(binding.searchInput, false, searchText)
            }
        })
        if (isEnterListen) {
            setOnEditorActionListener(actionBlock)
        }
    }

    /**
     * Only DONE, NEXT and SEARCH trigger the callback. Returning false leaves the action
     * unconsumed, so default IME handling still runs. Each call replaces the previous editor
     * listener.
     */
    fun setOnEditorActionListener(actionBlock: (View, Boolean, String) -> Unit) {
        val editText = binding.searchInput
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEARCH
            ) {
                actionBlock.invoke(binding.searchInput, true, editText.text.toString())
                scheduleClearFocus()
            }
            false
        }
    }

    /**
     * On focus, the background uses the theme's focus inner and outer colors. On blur, there is no
     * inner color and the outer color is borderColor. Gaining focus shows the cancel button, but
     * losing focus does not hide it. The key listener returns false, so keys are never consumed.
     */
    fun setOnFocusChangeListener(focusChangedBlock: ((View, Boolean) -> Unit)? = null) {
        val editText = binding.searchInput
        editText.setOnKeyListener { _, _, _ -> false }
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (colorsEnabled) {
                val sInnerColor = if (hasFocus) focusInnerColor else null
                val sOuterColor = if (hasFocus) focusLightOuterColor else borderColor
                ThemeBindingAdapters.bindOuterCornerBackground(
                    binding.inputLayout, theme.searchViewCorners, outlineColor, sInnerColor, sOuterColor
                )
                ThemeBindingAdapters.bindTextColor(binding.inputLayout, theme.searchViewTextColor)
                binding.searchInput.setHintTextColor(hintColor)
            }
            if (hasFocus) {
                setCancelVisible(true)
            }
            focusChangedBlock?.invoke(binding.searchInput, hasFocus)
        }
    }

    /**
     * Picking a suggestion schedules the focus clear before the caller callback runs.
     */
    fun <T> setupAutocomplete(anchorId: Int, list: ArrayAdapter<T>, verticalOffset: Int, itemClickOptional: () -> Unit) {
        val editText = binding.searchInput
        editText.setDropDownAnchor(anchorId)
        editText.setDropDownBackgroundResource(R.drawable.search_dropdown_background)
        editText.setAdapter(list)
        editText.setDropDownVerticalOffset(verticalOffset)

        val itemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
            scheduleClearFocus()
            itemClickOptional.invoke()
        }
        editText.onItemClickListener = itemClickListener
    }

    /**
     * Order matters here. The callback sees the input before it is emptied. Clearing the text
     * fires text watchers with "". Clearing focus fires the focus listener with false. Only then
     * is the button hidden.
     */
    fun setOnCancelClickListener(cancelBlock: (View) -> Unit) {
        val cancelButton = binding.cancelButton
        cancelButton.setOnClickListener {
            cancelBlock.invoke(binding.searchInput)
            setSearchViewText(EMPTY_STRING)
            binding.searchInput.clearFocus()
            setCancelVisible(false)
        }
    }

    fun setCancelVisible(shouldBeVisible: Boolean) {
        if (cancelEnabled) {
            binding.cancelButton.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
            cancelVisible = shouldBeVisible
        }
    }

    fun scheduleClearFocus() {
        // Posting with a 50 ms delay lets the current IME action or item click finish before focus
        // is cleared on this layout.
        postDelayed({ clearFocus() }, CLEAR_FOCUS_DELAY)
    }

    fun setSearchViewText(value: String) = binding.searchInput.setText(value)
    fun hideCancelButton() = binding.cancelButton.setButtonClassName()

    private fun setupTextWatcher() {
        val editText = binding.searchInput
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty text hides the end icon. Non-empty text shows it only if it is currently
                // hidden.
                val hasText = editText.text.toString().length != 0
                if (!hasText) {
                    binding.inputLayout.isEndIconVisible = false
                } else if (!binding.inputLayout.isEndIconVisible) {
                    binding.inputLayout.isEndIconVisible = true
                }
            }
        })
        // Starts hidden, because no text change has fired yet.
        binding.inputLayout.isEndIconVisible = false
    }

    companion object {
        private const val ANDROID_COLOR_SUPPORTED_LENGTH = 9
        private const val COLOR_SIGN = "#"
        private const val EMPTY_STRING = ""

        private const val SEARCH_VIEW_STATE_KEY = "search_view_state_key"
        private const val CANCEL_VIEW_ENABLE_KEY = "cancel_view_enable_key"
        private const val ENTER_KEY_USED_KEY = "enter_key_used_key"
        private const val INPUT_TEXT_VALUE_KEY = "input_text_value_key"
        private const val CANCEL_VISIBLE_KEY = "cancel_visible_key"

        private const val CLEAR_FOCUS_DELAY = 50L

        @JvmStatic
        @BindingAdapter(
            value = [
                "t_search_view_background_corners",
                "t_search_view_background_color",
                "t_search_view_border_color",
                "t_search_view_cancel_button_color"
            ],
            requireAll = false
        )
        /**
         * Null arguments leave the stored colors untouched. Non-null border and background values
         * update the fields used by later focus redraws.
         */
        fun bindSearchViewStyle(
            view: GDSearchView,
            corners: Any?,
            backgroundColor: Any?,
            borderColor: Any?,
            cancelButtonColor: Any?
        ) {
            if (borderColor != null) {
                view.borderColor = parseColorValue(borderColor)
            }
            if (backgroundColor != null) {
                view.outlineColor = parseColorValue(backgroundColor)
            }
            // Receives the raw attribute values, not the parsed ints.
            ThemeBindingAdapters.bindBackgroundCorners(view.searchViewOutLayout, corners, backgroundColor, borderColor)
            if (cancelButtonColor != null) {
                // Applies only to the cancel button's text color.
                ThemeBindingAdapters.bindTextColor(view.cancelButtonView, cancelButtonColor)
            }
        }

        /**
         * Int values pass through unchanged. A 9-character "#" string such as "#00FF00CC" becomes
         * "#CC00FF00" before parsing. Other strings go to Color.parseColor as they are.
         */
        private fun parseColorValue(value: Any): Int =
            if (value is Int) {
                value
            } else {
                var color = value as? String
                // Moves the trailing alpha of a "#RRGGBBAA" value to the front
                if (color != null && color.length == ANDROID_COLOR_SUPPORTED_LENGTH && color.contains(COLOR_SIGN)) {
                    color = color.substringAfter(COLOR_SIGN).run {
                        StringBuilder().append(COLOR_SIGN).append(substring(6, 8).plus(substring(0, 6))).toString()
                    }
                }
                Color.parseColor(color)
            }
    }
}
