/*
 * A date-entry field: a labelled text box that opens a date picker on tap, shows the chosen date
 * as prefixed text and reports it to an optional listener. The constructor reads styled
 * attributes, inflates the layout, wires click and focus handlers and picks the picker's date
 * range. applyTheme resolves colors and fonts from the current theme provider into nullable
 * fields. updateLabelColor and the underline logic read those fields together with hasError, so
 * label and underline colors follow focus and error state only once a theme has been applied.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.aldania.baseuilib.extension.DatePicker.DateRange
import com.aldania.baseuilib.extension.DatePicker.DateValue
import com.aldania.go2bank.R
import theme.ThemeManager
import theme.ThemeProvider
import themeable.ThemeAware
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Must be hosted in an AppCompatActivity, because the click handler casts the context to one to
 * reach its fragment manager.
 */
class GEditDateField(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs), ThemeAware {
    companion object {
        const val initialValue = 0
    }

    private lateinit var inputField: EditText
    private lateinit var inputLabel: TextView
    private lateinit var inputErrorLabel: TextView
    private var onSelectDateListener: OnSelectDateListener? = null
    /**
     * Written by setDate; assigning it directly does not change the shown text.
     */
    var selectedDate: DateValue? = null

    /**
     * Called after setDate, so when the listener runs the field already shows the new date.
     */
    var onSelectDate: OnSelectDateListener?
        get() = onSelectDateListener
        set(value) {
            onSelectDateListener = value
        }
    var prefix:String? = ""
    var datePickerThemeResId = R.style.DialogThemeCl

    init {
        // Attributes are read by position in the GEditDateField styleable array, so these indices
        // must match the order of its entries.
        val a = context.obtainStyledAttributes(attrs, R.styleable.GEditDateField, 0,0)
        prefix = a.getString(4)
        a.getColor(5, ContextCompat.getColor(context, R.color.mediumGray))
        val fieldHintText =
            a.getString(2)
        val errorText = a.getString(1)
        val disableToday = a.getBoolean(3, false)
        val titleVisibility =
            a.getBoolean(6, false)
        a.recycle()
        // Must run before the findViewById calls below, which look up views from this layout.
        inflate(getContext(), R.layout.item_g_edit_date_field, this)
        // A true disableToday flag gives ENABLE_FROM_TODAY and false gives ENABLE_FROM_TOMORROW.
        val dateRange =
            if (disableToday) DateRange.ENABLE_FROM_TODAY
            else DateRange.ENABLE_FROM_TOMORROW

        inputField = findViewById<EditText>(R.id.item_g_edit_field_list_button)
        inputLabel = findViewById<TextView>(R.id.item_g_edit_field_label)
        inputErrorLabel = findViewById<TextView>(R.id.item_g_edit_field_error)

        inputField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0)
        inputField.hint = fieldHintText
        inputErrorLabel.text = errorText
        // Each tap builds a new picker and copies the theme and range at that moment, so a change
        // to datePickerThemeResId after construction applies on the next tap.
        inputField.setOnClickListener {
            var fragment = DatePicker()
            fragment.onSelectDate = object : DatePicker.OnSelectDateListener {
                override fun onDateSelected(view: DatePicker, date: DateValue?) {
                    // The picker must pass a non-null date, since it is force-unwrapped here.
                    setDate(date!!)
                    onSelectDateListener?.onDateSelected(date)
                }}
            fragment.datePickerThemeResId = datePickerThemeResId
            fragment.dateRange = dateRange
            fragment.show((context as AppCompatActivity).supportFragmentManager, "date_picker_fragment")
        }
        // Recolors the label whenever the inner field gains or loses focus; this has no effect
        // until applyTheme has set the colors.
        inputField.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            updateLabelColor(hasFocus)
        }
        // The prefix serves as the visible title here and is also prepended to the date text in
        // setDate.
        if (titleVisibility) {
            inputLabel.visibility = View.VISIBLE
            inputLabel.text = prefix
        } else {
            inputLabel.visibility = View.GONE
        }
    }
    /**
     * These stay null until applyTheme resolves them from the theme provider.
     */
    private var textColor: Int? = null
    private var hintColor: Int? = null
    private var underlineColor: Int? = null
    private var tertiaryColor: Int? = null
    private var secondaryColor: Int? = null
    private var errorColor: Int? = null

    // Tints the right (calendar) drawable
    private fun setRightDrawableColorId(colorId: Int) {
        val rightDrawable = inputField.compoundDrawables[2] // Right drawable is at index 2
        // From Android Q the BlendModeColorFilter API is used; older versions fall back to a
        // PorterDuff filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rightDrawable.colorFilter = BlendModeColorFilter(colorId, BlendMode.SRC_ATOP)
        } else {
            rightDrawable.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
        }
    }

    fun setLabelTextColor(colorId: Int?) {
        colorId?.let {
            try {
                inputLabel.setTextColor(colorId)
            } catch (ex : Exception) {
            }
        }
    }
    override fun applyTheme(themeUpdate: ThemeAware.ThemeUpdate) {
        // Without a current theme provider nothing is changed.
        val provider = ThemeManager.state.current() as ThemeProvider? ?: return
        //set label and field font
        provider.getFont(provider.themeGlobal()?.font?.mediumText)?.let { font ->
            setLabelTypeface(font.typeface)
            setLabelTextSize(font.size)
            //set field text font
            setTypeface(font.typeface)
            setTextSize(font.size)
        }
        //Text color = Adaptive_5
        provider.getColor(provider.themeGlobal()?.color?.adaptive5)?.let { resolved ->
            setTextColor(resolved.toInt())
            textColor = resolved.toInt()
            //set image to textField color
            setRightDrawableColorId(textColor?:return)
        }
        //Underline color
        tertiaryColor = provider.getColor(provider.themeGlobal()?.color?.tertiary)
        errorColor = provider.getColor(provider.themeGlobal()?.color?.error)
        //text hint color = Adaptive_2
        provider.getColor(provider.themeGlobal()?.color?.adaptive2)?.let { resolved ->
            hintColor = resolved.toInt()
            //Get color  Adaptive_2 to set hint and label color
            setHintColor(hintColor?:return)
        }
        // The secondary color is also the underline color used while the field is focused.
        provider.getColor(provider.themeGlobal()?.color?.secondary)?.let { resolved ->
            secondaryColor = resolved.toInt()
            underlineColor = secondaryColor
        }
        // FrameLayout.hasFocus also counts descendants, so this is true while the inner field
        // holds focus.
        if (hasFocus()) {
            // The underline is recolored only when the hint, underline and tertiary colors all
            // resolved. It uses tertiary on error; otherwise it uses secondary when focused and
            // the hint color when not.
            if (hintColor != null && underlineColor != null && tertiaryColor != null) {
                when {
                    hasError() -> setUnderlineColor(tertiaryColor)
                    else -> setUnderlineColor(underlineColor)
                }
            }
        } else {
            if (hintColor != null && underlineColor != null && tertiaryColor != null) {
                when {
                    hasError() -> setUnderlineColor(tertiaryColor)
                    else -> setUnderlineColor(hintColor)
                }            }
        }
        // Runs last so its label color replaces the hint color that setHintColor gave the label
        // above.
        updateLabelColor(hasFocus())
    }

    fun setUnderlineColor(colorId: Int?) {
        colorId?.let {
            val colorStateList = ColorStateList.valueOf(colorId)
            try {
                inputField.backgroundTintList = colorStateList
            } catch (ex : Exception) {
            }
        } }




    fun updateLabelColor(hasFocus: Boolean) {
            when {
                // Does nothing until all three colors are set. An error gives the error color in
                // both focus states; otherwise focus gives secondary and no focus gives the text
                // color.
                textColor != null && secondaryColor != null && errorColor != null ->
                    if (hasError()) {
                        if (hasFocus) {
                            setLabelTextColor(errorColor)
                        } else {
                            setLabelTextColor(errorColor)
                        }
                    } else {
                        if (hasFocus) {
                            setLabelTextColor(secondaryColor)
                        } else {
                            setLabelTextColor(textColor)
                        }
                    }

            }
    }
    fun setDate(calendar: DateValue) {
        selectedDate = calendar
        val calendarInstance = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so DateValue.month is expected to be zero-based too; for
        // example, 0 gives January.
        calendarInstance.apply {
            set(Calendar.YEAR, calendar.year)
            set(Calendar.DAY_OF_MONTH, calendar.day)
            set(Calendar.MONTH, calendar.month)
        }
        // The output is the abbreviated weekday, abbreviated month, day without padding and
        // four-digit year, in the default locale.
        val dateString = SimpleDateFormat("E MMM d, yyyy").format(calendarInstance.time)
        // A null prefix appears as the literal text null, because a string template turns null
        // into that word.
        setText("$prefix$dateString")
    }

    fun setDefaultUnderlineColor(colorHex: String) {
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        setUnderlineColor(Color.parseColor(colorHex))
    }

    fun setFocusUnderlineColor(colorHex: String) {
    }

    /**
     * Disabling the inner field also stops it from taking clicks, so the picker cannot open.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputField.isEnabled = enabled
    }

    fun setError(error: String) {
        inputErrorLabel.text = error
        // Blank or whitespace-only text counts as no error and hides the label.
        if (hasError()) {
            inputErrorLabel.visibility = View.VISIBLE
        } else {
            inputErrorLabel.visibility = View.GONE
        }
    }

    fun setHintColor(colorId: Int) {
        inputField.setHintTextColor(colorId)
        // The label shares the hint color until updateLabelColor overrides it.
        inputLabel.setTextColor(colorId)
    }

    fun setLabelTypeface(typeface: Typeface?) {
        typeface?.let {
            inputLabel.typeface = it
        }
    }

    fun setLabelTextSize(size: Float) {
        // Sets both the label and the input text size.
        inputLabel.textSize = size
        inputField.textSize = size
    }

    fun setRightDrawableColor(colorHex: String) {
        // An empty string leaves the drawable untouched.
        if (colorHex == "") {
            return
        }
        val rightDrawable = inputField.compoundDrawables[2]
        rightDrawable?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.colorFilter = BlendModeColorFilter(
                    Color.parseColor(colorHex),
                    BlendMode.SRC_ATOP
                )
            } else {
                it.setColorFilter(
                    Color.parseColor(colorHex),
                    PorterDuff.Mode.SRC_IN
                )
            }
            // setCompoundDrawables keeps the bounds the drawable got from
            // setCompoundDrawablesWithIntrinsicBounds during construction.
            inputField.setCompoundDrawables(null, null, it, null)
        }
    }

    fun setTextColor(colorId: Int) {
        inputField.setTextColor(colorId)
    }

    fun setText(schedule: String) {
        inputField.setText(schedule)
    }

    fun setTextSize(size: Float) {
        inputField.textSize = size
    }

    fun setTypeface(typeface: Typeface?) {
        typeface?.let {
            inputField.typeface = it
        }
    }

    fun hasError(): Boolean {
        val errorText = inputErrorLabel.text
        // Text that is only whitespace counts as no error.
        return errorText != null && !errorText.isBlank()
    }

    fun setDefaultLabelOnLostFocus(enabled: Boolean) {
        // Recolors the label for the current focus state.
        updateLabelColor(hasFocus())
    }

    /**
     * Listener for a selected date.
     */
    interface OnSelectDateListener {
        /**
         * Receives the same date that has just been shown in the field.
         */
        fun onDateSelected(date: DateValue?)
    }

}
