/*
 * Applies the colors of a ThemeModel to a text input row made of a label, a container, a
 * TextInputLayout, a cancel text view and an autocomplete search field. Changes are tracked in a
 * dirty-flag word that is read and written under synchronized(this). setModel and invalidateAll
 * set a bit and request a rebind. executeBindings later clears the bits and pushes five color
 * strings from the model through the theme adapters and the cursor and hint helpers.
 */
package com.renmenia.commonui.databinding

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.textfield.TextInputLayout
import com.renmenia.commonui.components.editText.GDAutocompleteEditText
import com.renmenia.commonui.components.textView.GDTextView
import com.renmenia.commonui.components.textView.bindTextColor
import com.renmenia.greendotmobilesdk.DimenIds
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel

/**
 * The superclass views are taken from the mapped array by slot: 6 label, 0 container, 1
 * inputLayout, 3 cancelButton and 2 searchInput.
 */
open class TextInputThemeBinding(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : InputFieldBinding(
    component, view,
    os[6] as GDTextView?,
    os[0] as LinearLayout?,
    os[1] as TextInputLayout?,
    os[3] as GDTextView?,
    os[2] as GDAutocompleteEditText?
) {
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true before the first
     * executeBindings; bit 0x1 marks a model change and bit 0x2 a full invalidate.
     */
    private var dirtyFlags: Long = -1

    /**
     * mapBindings fills an array of seven slots, finding three of them through viewIndexMap, and
     * the result goes to the primary constructor.
     */
    constructor(
        component: DataBindingComponent?,
        view: View
    ) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 7, null, viewIndexMap)
    )

    /**
     * This runs after the superclass has received the views, and ending with invalidateAll makes
     * the first rebind apply every color.
     */
    init {
        container.tag = null
        inputLayout.tag = null
        cancelButton.tag = null
        searchInput.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only variable id 57 is accepted and routed to setModel; any other id returns false, so the
     * caller knows the variable was not taken.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (57 == variableId) {
            setModel(variable as ThemeModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setModel(theme: ThemeModel?) {
        this.mModel = theme
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(57)
        super.requestRebind()
    }

    override fun executeBindings() {
        var secondaryColor: String? = null
        var errorColor: String? = null
        var primaryColor: String? = null
        var errorStrokeColor: String? = null
        var textColor: String? = null
        var flags: Long
        // Reading and clearing the flags in one locked step means a setModel call made during
        // binding sets a fresh bit and gets another pass.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        val theme = mModel
        // The mask 0x3 covers both the model bit and the invalidate bit, so either one triggers
        // the color pass; with a null theme all five strings stay null and are still handed to the
        // adapters.
        val dataDirtyCheck = flags and 0x3L
        val _dataDirtyCheck = dataDirtyCheck != 0L
        var hintColor: Int? = null
        if (_dataDirtyCheck) {
            if (theme != null) {
                textColor = theme.textColor
                primaryColor = theme.primaryColor
                errorStrokeColor = theme.errorStrokeColor
                secondaryColor = theme.secondaryColor
                errorColor = theme.errorColor
            }
        }
        if (dataDirtyCheck != 0L) {
            ThemeBindingAdapters.bindTextColor(inputLayout, textColor)
            // Example: "#11223344" becomes "#44112233"; other strings go to Color.parseColor
            // unchanged, and it throws on any format it cannot parse.
            val errorColorInt = errorColor?.let {
                // "#RRGGBBAA" is reordered to "#AARRGGBB" before parsing
                val _colorString = if (it.length == 9 && it.contains("#")) {
                    val __colorString = StringBuilder()
                    __colorString.append("#")
                    __colorString.append(it.removePrefix("#").substring(6, 8))
                    __colorString.append(it.removePrefix("#").substring(0, 6))
                    __colorString.toString()
                } else {
                    it
                }
                Color.parseColor(_colorString)
            }
            // When errorColor is null the end-icon tint is left as it was.
            errorColorInt?.let {
                ColorStateList.valueOf(errorColorInt)
            }?.let {
                if (inputLayout is TextInputLayout){
                    inputLayout.setEndIconTintList(it)
                }
            }
            bindTextColor(cancelButton, secondaryColor)
            bindTextColor(searchInput, primaryColor)
            ThemeBindingAdapters.bindDrawableTint(searchInput, errorStrokeColor)
            // The hint color is built from errorStrokeColor with the same reordering and is
            // applied by whichever branch matches searchInput's runtime type; nothing happens when
            // the color is null or neither type matches.
            val hintView: View = searchInput
            searchInput.let {
                hintColor = errorStrokeColor?.let { color ->
                    val _colorString = if (color.length == 9 && color.contains("#")) {
                        val __colorString = StringBuilder()
                        __colorString.append("#")
                        __colorString.append(color.removePrefix("#").substring(6, 8))
                        __colorString.append(color.removePrefix("#").substring(0, 6))
                        __colorString.toString()
                    } else {
                        color
                    }
                    Color.parseColor(_colorString)
                }
                hintColor
            }?.let {
                if (hintView is TextInputLayout){
                    hintView.setDefaultHintTextColor(ColorStateList.valueOf(it))
                }
                else if (hintView is EditText){
                    hintView.setHintTextColor(it)
                }
            }
            // The cursor is tinted with errorColor and sized from the cursorWidth and cursorHeight
            // dimension resources.
            ThemeBindingAdapters.bindCursor(searchInput, errorColor, searchInput.getResources().getDimension(DimenIds.cursorWidth),
                    searchInput.getResources().getDimension(DimenIds.cursorHeight))
        }
    }

    companion object {
        /**
         * Maps three view ids to slots 4, 5 and 6 of the array; slot 6 is passed to the superclass
         * as the label.
         */
        private val viewIndexMap = SparseIntArray()
        init {
            viewIndexMap.put(ViewIds.inputFieldRow, 4)
            viewIndexMap.put(ViewIds.inputFieldContainer, 5)
            viewIndexMap.put(ViewIds.inputFieldLabel, 6)
        }
    }
}
