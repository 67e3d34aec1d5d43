/*
 * A ConstraintLayout wrapping a search input that has a clear control, a search icon and a styled
 * container. Construction inflates the binding and only reads GDSearchViewField attributes into
 * private fields. onFinishInflate applies those fields to the views, so the attributes take effect
 * when the view is inflated from XML. applyTheme overrides hint and text colors, typeface, text
 * size, and the icon and input margins from the current theme. Editor actions are wrapped in a
 * SearchEditorActionListener that receives this view along with the caller's listener.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.aldania.go2bank.R
import baseuibindings.LayoutGdSearchViewBinding as SearchViewBinding
import listeners.SearchEditorActionListener
import theme.ThemeManager
import themeable.ThemeAware

class GDSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), ThemeAware {

    companion object {
        const val defaultValue = 0
    }

    val binding: SearchViewBinding
    /**
     * Set once in init and read in onFinishInflate. The nullable fields stay null when their
     * attribute is absent.
     */
    private val text: String?
    private val backgroundDrawable: Drawable?
    private val iconDrawable: Drawable?
    private val hintText: String?
    private val threshold: Int?
    private val inputType: Int?
    private val imeOptions: Int?
    private val autoFocus: Boolean
    private val iconHeight: Float?
    private val hintColor: Int?
    private val textSize: Float?

    override fun applyTheme(update: ThemeAware.ThemeUpdate) {
        // Returns early when there is no current theme. Each later step also skips itself when its
        // theme value resolves to null.
        val theme = ThemeManager.currentTheme.value ?: return
        theme.getColor(theme.themeGlobal()?.color?.grey6)?.let {
            binding.searchInput.setHintTextColor(it.toInt())
        }
        theme.getColor(theme.themeGlobal()?.color?.grey10)?.let {
            binding.searchInput.setTextColor(it.toInt())
        }
        theme.getFont(theme.themeGlobal()?.font?.regularText)?.let {
            binding.searchInput.setTypeface(it.typeface)
            // This overload reads the size in scaled pixels, unlike the pixel unit used for the
            // textSize attribute in onFinishInflate.
            binding.searchInput.setTextSize(it.size)
        }

        // The dimension is converted to Float and then truncated to Int, so 16.7 becomes a start
        // margin of 16 pixels.
        theme.dimension(theme.themeGlobal()?.dimen?.mediumMargin)?.let {
            val floatValue = it.toFloat()
            with(binding.ivSearchIcon) {
                val params = this.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = floatValue.toInt()
                this.layoutParams = params
                this.requestLayout()
            }
        }

        // Both margins are written to one params object and assigned once. Either margin keeps its
        // old value when its theme dimension is missing.
        with(binding.searchInput) {
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            theme.dimension(theme.themeGlobal()?.dimen?.smallerMargin)?.let {
                val floatValue = it.toFloat()
                params.marginStart = floatValue.toInt()
            }
            theme.dimension(theme.themeGlobal()?.dimen?.largeMargin)?.let {
                val floatValue = it.toFloat()
                params.marginEnd = floatValue.toInt()
            }
            this.layoutParams = params

            this.requestLayout()
        }
    }

    init {
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.layout_gd_search_view,
                this,
                true
            )

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.GDSearchViewField,
            defStyleAttr,
            defStyleRes
        )

        text = array.getString(4)
        backgroundDrawable = array.getDrawable(6)
        iconDrawable = array.getDrawable(3)
        hintText = array.getString(5)
        // getInt always returns a value, so the later null checks on threshold, inputType and
        // imeOptions never skip. For inputType and imeOptions, -1 marks the attribute as unset.
        threshold = array.getInt(0, 1)
        inputType = array.getInt(1, -1)
        imeOptions = array.getInt(2, -1)
        autoFocus = array.getBoolean(7, false)
        // hasValue tells an absent attribute (null, view left alone) apart from a real value,
        // including 0.
        iconHeight = if (array.hasValue(8)) array.getDimension(8, 0f) else null
        hintColor = if (array.hasValue(9)) array.getColor(9, -1) else null
        textSize = if (array.hasValue(10)) array.getDimension(10, 0f) else null

        array.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Makes the clear control appear whenever the input holds text.
        binding.searchInput.showClearWithTextIsNotEmpty = true

        backgroundDrawable?.let {
            binding.clSearchViewContainer.background = it
        }

        iconDrawable?.let {
            binding.ivSearchIcon.setImageDrawable(it)
        }

        text?.let {
            binding.searchInput.setText(it)
        }

        threshold?.let {
            binding.searchInput.threshold = it
        }

        inputType?.let {
            // The -1 default means no attribute was given, so the input keeps the type declared in
            // the layout.
            if (it != -1) {
                binding.searchInput.inputType = it
            }
        }

        hintText?.let {
            binding.searchInput.hint = it
        }

        imeOptions?.let {
            if (it != -1) {
                binding.searchInput.imeOptions = it
            }
        }

        // Focus is only ever forced on. A false autoFocus leaves the input's focus settings as the
        // layout defines them.
        if (this.autoFocus) {
            binding.searchInput.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }

        iconHeight?.let {
            with(binding.clSearchViewContainer) {
                // The height is set on the container, not on the icon. Reassigning layoutParams
                // makes the view pick up the change.
                layoutParams.height = it.toInt()
                layoutParams = layoutParams
            }
        }

        hintColor?.let {
            binding.searchInput.setHintTextColor(it)
        }

        textSize?.let {
            // Attribute dimensions are already in pixels, so COMPLEX_UNIT_PX avoids scaling them a
            // second time.
            binding.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
        }
    }

    fun setOnEditorActionListener(actionListener: TextView.OnEditorActionListener) {
        binding.searchInput.setOnEditorActionListener(
            SearchEditorActionListener(
                this,
                actionListener
            )
        )
    }

    /**
     * Passing false does nothing: it neither clears focus nor makes the input unfocusable.
     */
    fun setSearchFocus(enableFocus: Boolean) {
        if (enableFocus) {
            with(binding.searchInput) {
                isFocusable = enableFocus
                isFocusableInTouchMode = enableFocus
                requestFocus()
            }
        }
    }

    val searchInputField: EditTextWithClear get() = binding.searchInput
}
