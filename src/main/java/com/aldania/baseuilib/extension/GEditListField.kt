/*
 * A form field that looks like a text input but takes its value from a list shown in a dialog
 * anchored to the bottom of the screen. The constructor reads styled attributes, inflates the
 * layout, binds the input, error and label views, and builds an adapter from any text-array
 * entries; touches and clicks on the input open the dialog. Picking a row writes that item's text
 * into the input, passes its position to the select listener and dismisses the dialog; dismissal
 * restores the input's saved background and recolors the label. applyTheme caches colors and fonts
 * from the current ThemeProvider in nullable fields. updateLabelColor and showError change the
 * label color only after applyTheme has set labelColor, focusedLabelColor and errorColor, and
 * error state is simply non-blank error text.
 */
package com.aldania.baseuilib.extension

import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.aldania.go2bank.R

import themeable.ThemeAware
import theme.ThemeManager
import theme.ThemeProvider

@Suppress("TooManyFunctions")
public class GEditListField : FrameLayout, ThemeAware {

    companion object {
        /**
         * Passed as a drawable resource id to setCompoundDrawablesWithIntrinsicBounds, where 0
         * means no drawable on that side.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Theme colors stay null until applyTheme finds them in the current provider; the label and
     * tint logic skips recoloring while the colors it needs are null.
     */
    private var labelColor: Int? = null
    private var hintColor: Int? = null
    private var secondaryColor: Int? = null
    private var tertiaryColor: Int? = null
    private var errorColor: Int? = null
    private var focusedLabelColor: Int? = null
    /**
     * When non-blank, replaces the hint as the dialog header text.
     */
    private var dialogTitle: String? = ""
    /**
     * Remembers the last color string so setAdapter can reapply it, because setting compound
     * drawables loads a fresh, unfiltered icon.
     */
    private var rightDrawableColor: String? = null
    /**
     * An empty string means the active background shown while the dialog is open gets no color
     * filter.
     */
    private var focusUnderlineColor: String = ""
    private var headingTypeface: Typeface? = null
    private lateinit var inputField: EditText
    private lateinit var inputFieldError: TextView
    private lateinit var inputFieldLabel: TextView
    private var labelText: String? = ""
    /**
     * Supplies the dialog rows; while null the dialog does not open and the input shows no right
     * icon.
     */
    private var adapter: ListAdapter? = null
    private var labelVisible = true
    private var hint: String? = ""
    private var errorText: String? = ""
    private var selectItemListener: OnSelectItemListener? = null
    private var rightDrawableClickListener: OnRightDrawableClickListener? = null
    /**
     * Read only when setAdapter attaches a non-null adapter, so changing it has no visible effect
     * until setAdapter runs again.
     */
    private var rightIcon = R.drawable.ic_caret_down_padding

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val optionItemList = arrayListOf<CharSequence>()
        // Values below are read by position within this styleable, and the TypedArray is recycled
        // once every read is done.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.GEditListField, 0, 0)
        labelText = attributes.getString(3)
        hint = attributes.getString(2)
        errorText = attributes.getString(1)
        dialogTitle = attributes.getString(4)
        labelVisible = attributes.getBoolean(5, true)
        attributes.getTextArray(0)?.let { optionItemList.addAll(it) }
        attributes.recycle()
        // Attaches the layout to this view, so the findViewById calls that follow can resolve its
        // children.
        inflate(context, R.layout.item_g_edit_list_field, this)
        inputField = findViewById(R.id.item_g_edit_field_list_button)
        inputFieldError = findViewById(R.id.item_g_edit_field_error)
        inputFieldLabel = findViewById(R.id.item_g_edit_field_label)
        // The adapter sets the right drawable on inputField, so it is attached once the views are bound
        if (optionItemList.size > 0) {
            // Entries are converted to String, so the text written on selection is the entry's
            // plain text.
            setAdapter(
                ArrayAdapter(
                    context,
                    android.R.layout.simple_spinner_item, optionItemList.map { it.toString() }
                ).apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
            )
        }
        // Assigned even when null, which clears any hint set in the layout.
        inputField.hint = hint
        inputFieldError.text = errorText
        // The label is shown only when label visibility is true and it is non-blank after
        // trimming; otherwise it keeps its layout visibility. The untrimmed text is displayed.
        val label: String? = labelText?.trim()
        if (labelVisible && !label.isNullOrBlank()) {
            inputFieldLabel.text = labelText
            inputFieldLabel.visibility = View.VISIBLE
        }
        // Returning true consumes every touch, so the input never gets focus or a keyboard from
        // touch; the dialog opens on ACTION_UP only.
        inputField.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDropdownDialog()
            }
            true
        }
        // Touches are consumed above, so this path serves clicks that do not come from touch, such
        // as performClick.
        inputField.setOnClickListener { showDropdownDialog() }
    }

    /**
     * Ignores an empty string without storing it; any other value must parse with
     * Color.parseColor, which throws on unrecognized strings. Index 2 of compoundDrawables is the
     * right drawable, and re-setting it clears the left, top and bottom drawables.
     */
    private fun setRightDrawableColor(rightDrawableNewColor: String) {
        if (rightDrawableNewColor == "") {
            return
        }
        rightDrawableColor = rightDrawableNewColor
        val rightDrawable = inputField.compoundDrawables[2]
        rightDrawable?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                it.colorFilter = BlendModeColorFilter(
                    Color.parseColor(rightDrawableNewColor), BlendMode.SRC_ATOP
                )
            } else {
                it.setColorFilter(Color.parseColor(rightDrawableNewColor), PorterDuff.Mode.SRC_IN)
            }
            inputField.setCompoundDrawables(null, null, it, null)
        }
    }

    /**
     * Takes a resolved color int and does not update rightDrawableColor, so a later setAdapter
     * reapplies only the last string color.
     */
    private fun setRightDrawableColorId(colorId: Int) {
        val rightDrawable = inputField.compoundDrawables[2]
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rightDrawable?.colorFilter = BlendModeColorFilter(colorId, BlendMode.SRC_ATOP)
        } else {
            rightDrawable?.setColorFilter(colorId, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Runs after the dialog is shown; each color and the font are applied independently, and any
     * that resolve to null leave the layout's value in place.
     */
    private fun setupDialogTheme(dialogView: View) {
        val p = ThemeManager.currentTheme.value as ThemeProvider?
        val font = p?.getFont(p.themeGlobal()?.font?.regularTextEmphasis)
        val dividerColor = p?.getColor(p.themeGlobal()?.color?.adaptive5)
        val backgroundColor = p?.getColor(p.themeGlobal()?.color?.contentBackground)
        val dialogViewColor = p?.getColor(p.themeGlobal()?.color?.adaptive)
        val headerText = dialogView.findViewById<TextView>(R.id.g_edit_list_dialog_title)
        font?.let {
            headerText.typeface = it.typeface
            headerText.textSize = it.textSize
        }
        dividerColor?.let { headerText.setTextColor(it) }
        val modalView = dialogView.findViewById<ConstraintLayout>(R.id.popup_dialog_layout)
        backgroundColor?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // mutate keeps the filter from reaching other drawables that share this
                // background's constant state.
                modalView.background.mutate().colorFilter =
                    BlendModeColorFilter(it, BlendMode.SRC_IN)
            } else {
                modalView.background.mutate().setColorFilter(
                    it,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        val listView = dialogView.findViewById<ListView>(R.id.g_edit_list_dialog_list)
        dialogViewColor?.let {
            val divider = dialogView.findViewById<View>(R.id.g_edit_list_dialog_divider)
            divider.setBackgroundColor(it)
            listView.setDivider(ColorDrawable(it))
        }
        // Set after setDivider, which resets the divider height from the drawable's intrinsic
        // height.
        listView.dividerHeight = 1
    }

    /**
     * A null color does nothing, and exceptions from setting the color are swallowed.
     */
    public fun applyLabelColor(color: Int?) {
        color?.let {
            try {
                inputFieldLabel.setTextColor(it)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The update argument is not read; without a ThemeProvider the method returns before touching
     * any state.
     */
    override fun applyTheme(update: ThemeAware.ThemeUpdate?) {
        val p = ThemeManager.currentTheme.value as ThemeProvider? ?: return
        p.getFont(p.themeGlobal()?.font?.mediumText)?.let { font ->
            setLabelTypeface(font.typeface)
            setLabelTextSize(font.textSize)
            setTypeface(font.typeface)
            setTextSize(font.textSize)
        }
        // adaptive5 colors the input text and the right icon, and becomes the unfocused label
        // color.
        p.getColor(p.themeGlobal()?.color?.adaptive5)?.let { color ->
            setTextColor(color)
            labelColor = color
            setRightDrawableColorId(color)
        }
        p.getColor(p.themeGlobal()?.color?.adaptive2)?.let {
            hintColor = it
            setHintColor(it)
        }
        // secondary serves both as the focused underline tint and as the focused label color.
        p.getColor(p.themeGlobal()?.color?.secondary)?.let {
            secondaryColor = it
            focusedLabelColor = it
        }

        // Assigned unconditionally, so a theme without these colors resets them to null and
        // disables the tint and label logic that needs them.
        tertiaryColor = p.getColor(p.themeGlobal()?.color?.tertiary)
        errorColor = p.getColor(p.themeGlobal()?.color?.error)

        // Tint choice: error text present gives tertiary, focus gives secondary, otherwise
        // hintColor; for example, no error and no focus tints with hintColor.
        val hasFocus = hasFocus()
        if (hintColor != null && secondaryColor != null && tertiaryColor != null) {
            if (hasError()) {
                if (hasFocus) {
                    applyBackgroundTint(tertiaryColor)
                } else {
                    applyBackgroundTint(tertiaryColor)
                }
            } else {
                if (hasFocus) {
                    applyBackgroundTint(secondaryColor)
                } else {
                    applyBackgroundTint(hintColor)
                }
            }
        }
        updateLabelColor(this.hasFocus())
    }

    /**
     * Tints the input's background, which draws the underline; null does nothing and failures are
     * swallowed.
     */
    public fun applyBackgroundTint(color: Int?) {
        color?.let {
            val newTint = ColorStateList.valueOf(it)
            try {
                inputField.backgroundTintList = newTint
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Visibility and label color both derive from the text just set; for example, showError("",
     * true) hides the error and, once theme colors are cached, gives the label focusedLabelColor.
     * The focus flag comes from the caller, not from the view.
     */
    public fun showError(errorMessage: String?, hasFocus: Boolean) {
        inputFieldError.text = errorMessage
        if (!inputFieldError.text.toString().isBlank()) {
            inputFieldError.visibility = View.VISIBLE
        } else {
            inputFieldError.visibility = View.GONE
        }
        if (labelColor != null && focusedLabelColor != null && errorColor != null) {
            if (hasError()) {
                if (hasFocus) {
                    applyLabelColor(errorColor)
                } else {
                    applyLabelColor(errorColor)
                }
            } else {
                if (hasFocus) {
                    applyLabelColor(focusedLabelColor)
                } else {
                    applyLabelColor(labelColor)
                }
            }
        }
    }

    /**
     * Returns early when disabled or without an adapter; otherwise it clears focus across the
     * window before opening.
     */
    public fun showDropdownDialog() {
        if (!isEnabled || getAdapter() == null) return
        rootView.clearFocus()
        // Saved so the dismiss listener can put back the original background after the dialog
        // closes.
        val buffer = inputField.background
        inputField.background = ContextCompat.getDrawable(
            context, R.drawable.amount_input_active_background
        )
        // Colors the active background only when a focus underline color has been set; the string
        // must parse with Color.parseColor.
        if (focusUnderlineColor != "") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                inputField.background.colorFilter = BlendModeColorFilter(
                    Color.parseColor(focusUnderlineColor), BlendMode.SRC_ATOP
                )
            } else {
                inputField.background.setColorFilter(
                    Color.parseColor(focusUnderlineColor), PorterDuff.Mode.SRC_IN
                )
            }
        }
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent, so the dialog's size comes from the window attributes set
        // after show().
        val dialogView = layoutInflater.inflate(R.layout.dialog_g_edit_list, null)
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .create()
        val headerText = dialogView.findViewById<TextView>(R.id.g_edit_list_dialog_title)
        // The hint is the fallback header; for example, a dialogTitle of " " is blank, so the
        // header keeps showing the hint.
        headerText.text = hint
        headerText.typeface = headingTypeface
        if (!dialogTitle.isNullOrBlank()) {
            headerText.text = dialogTitle
        }
        dialogView.findViewById<TextView>(R.id.g_edit_list_dialog_close).setOnClickListener {
            dialog.dismiss()
        }
        val listView = dialogView.findViewById<ListView>(R.id.g_edit_list_dialog_list)
        listView.adapter = getAdapter()
        // Text is written before the listener is told the position, and dismissing afterwards
        // triggers the background restore.
        listView.setOnItemClickListener { _, _, position, _ ->
            inputField.setText(adapter!!.getItem(position).toString(), TextView.BufferType.NORMAL)
            selectItemListener?.onItemSelected(position)
            dialog.dismiss()
        }

        // Runs for every dismissal, whether from the close button, a row tap or the dialog being
        // cancelled.
        dialog.setOnDismissListener {
            inputField.background = buffer
            updateLabelColor(hasFocus())
        }
        dialog.show()
        // Window attributes are changed after show(), giving a full-width, content-height window
        // at the bottom with a transparent background, no dimming and a slide-in animation.
        dialog.window?.let { window ->
            val layoutParams = WindowManager.LayoutParams()
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.windowAnimations = R.style.SlideInFromBottom
            layoutParams.gravity = Gravity.BOTTOM
            window.attributes = layoutParams
        }
        setupDialogTheme(dialogView)
    }

    /**
     * Chooses errorColor whenever the error text is non-blank, otherwise focusedLabelColor or
     * labelColor depending on the flag; it does nothing until all three colors are cached.
     */
    public fun updateLabelColor(hasFocus: Boolean) {
        if (labelColor != null && focusedLabelColor != null && errorColor != null) {
            if (hasError()) {
                if (hasFocus) {
                    applyLabelColor(errorColor)
                } else {
                    applyLabelColor(errorColor)
                }
            } else {
                if (hasFocus) {
                    applyLabelColor(focusedLabelColor)
                } else {
                    applyLabelColor(labelColor)
                }
            }
        }
    }

    /**
     * Empty strings are ignored; a later applyTheme or applyBackgroundTint replaces this tint.
     */
    public fun setDefaultUnderlineColor(defaultUnderlineNewColor: String) {
        if (defaultUnderlineNewColor == "") {
            return
        }
        val newTint = ColorStateList.valueOf(Color.parseColor(defaultUnderlineNewColor))
        try {
            inputField.backgroundTintList = newTint
        } catch (_: Exception) {
        }
    }

    /**
     * Also disables the input, and showDropdownDialog checks isEnabled before opening.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputField.isEnabled = enabled
    }

    public fun setErrorColor(errorNewColor: String) {
        inputFieldError.setTextColor(Color.parseColor(errorNewColor))
    }

    /**
     * Only stored; it is read the next time the dialog opens.
     */
    public fun setFocusUnderlineColor(newFocusUnderlineColor: String) {
        focusUnderlineColor = newFocusUnderlineColor
    }

    /**
     * Stored as well, because the dialog header falls back to the hint.
     */
    public fun setHint(newHint: String) {
        hint = newHint
        inputField.hint = newHint
    }

    public fun setHintColor(newColor: String) {
        inputField.setHintTextColor(Color.parseColor(newColor))
    }

    /**
     * Colors both the label and the input text with one parsed color.
     */
    public fun setLabelColor(newColor: String) {
        inputFieldLabel.setTextColor(Color.parseColor(newColor))
        inputField.setTextColor(Color.parseColor(newColor))
    }

    public fun setLabelColorId(newColorId: Int) {
        inputFieldLabel.setTextColor(newColorId)
        inputField.setTextColor(newColorId)
    }

    /**
     * Private overload taking a resolved color int; the public overload parses a color string.
     */
    private fun setHintColor(newColorId: Int) {
        inputField.setHintTextColor(newColorId)
    }

    public fun setLabelTextSize(textSize: Float) {
        inputFieldLabel.textSize = textSize
        inputField.textSize = textSize
    }

    public fun setText(text: String) {
        inputField.setText(text)
    }

    public fun setTextColor(textColor: Int?) {
        textColor?.let { inputField.setTextColor(it) }
    }

    public fun setTextSize(textSize: Float?) {
        textSize?.let { inputField.textSize = it }
    }

    /**
     * Whitespace-only error text counts as no error.
     */
    public fun hasError(): Boolean {
        return !(inputFieldError).text.toString().isBlank()
    }

    /**
     * Delegates so that focus requests aimed at this container land on the input.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return inputField.requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * Recomputes the label color from the view's current focus via hasFocus().
     */
    public fun setDefaultLabelOnLostFocus(hasFocus: Boolean) {
        updateLabelColor(this.hasFocus())
    }

    public fun setDialogHeadingTextColor(newColor: String) {
    }

    public fun setDialogHeadingTextSize(textSize: Float) {
    }

    public fun setDialogTextColor(newColor: String) {
    }

    public fun setDialogTextSize(textSize: Float) {
    }

    public fun setDialogTypeface(dialogNewTypeface: Typeface?) {
    }

    public fun setDialogViewColor(newColor: String) {
    }

    public fun setDividerColor(newColor: String) {
    }

    public fun setErrorTextSize(textSize: Float) {
        inputFieldError.textSize = textSize
    }

    public fun setErrorTypeface(errorNewTypeface: Typeface?) {
        errorNewTypeface?.let { inputFieldError.typeface = errorNewTypeface }
    }

    public fun setFloatingDialogBackgroundColor(newColor: String) {
    }

    /**
     * A null typeface keeps the previous heading typeface.
     */
    public fun setHeadingTypeface(newTypeface: Typeface?) {
        newTypeface?.let { headingTypeface = it }
    }

    public fun setHintColorId(newColorId: Int) {
        inputField.setHintTextColor(newColorId)
    }

    public fun setIsFocusableInTouchMode(focusableInTouchMode: Boolean) {
        inputField.isFocusableInTouchMode = focusableInTouchMode
    }

    public fun setLabelTypeface(labelNewTypeface: Typeface?) {
        labelNewTypeface?.let { inputFieldLabel.typeface = labelNewTypeface }
    }

    public fun setTypeface(newTypeface: Typeface?) {
        newTypeface?.let { inputField.typeface = it }
    }

    public fun getAdapter(): ListAdapter? {
        return adapter
    }

    /**
     * With a null adapter every compound drawable is removed; otherwise rightIcon goes on the
     * right, then any stored color is reapplied to the new drawable.
     */
    public fun setAdapter(newAdapter: ListAdapter?) {
        adapter = newAdapter
        if (getAdapter() == null) {
            inputField.setCompoundDrawablesWithIntrinsicBounds(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE)
        } else {
            inputField.setCompoundDrawablesWithIntrinsicBounds(
                DEFAULT_VALUE,
                DEFAULT_VALUE,
                rightIcon,
                DEFAULT_VALUE
            )
        }
        rightDrawableColor?.let { setRightDrawableColor(it) }
    }

    public fun getRightIcon(): Int {
        return rightIcon
    }

    /**
     * Takes effect only on the next setAdapter with a non-null adapter.
     */
    public fun setRightIcon(newIcon: Int) {
        rightIcon = newIcon
    }

    public fun getRightDrawableClickListener(): OnRightDrawableClickListener? {
        return rightDrawableClickListener
    }

    public fun setRightDrawableClickListener(newRightDrawableClickListener: OnRightDrawableClickListener?) {
        rightDrawableClickListener = newRightDrawableClickListener
    }

    public fun getSelectItemListener(): OnSelectItemListener? {
        return selectItemListener
    }

    public fun setSelectItemListener(newSelectItemListener: OnSelectItemListener?) {
        selectItemListener = newSelectItemListener
    }

    /**
     * Receives the adapter position of the tapped row, after the field's text has been updated.
     */
    public interface OnSelectItemListener {
        public fun onItemSelected(position: Int)
    }

    public interface OnRightDrawableClickListener {
        public fun onRightDrawableClick()
    }
}
