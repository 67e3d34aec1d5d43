/*
 * Turns a FormEditText into a search field with a dropdown of suggestions. setupAdapter must be
 * called to attach a filterable adapter, show the search icon and install the item-click and IME
 * handlers; until then, only the onTextChanged forwarding works. Both handlers defer clearFocus by
 * 50 ms with postDelayed. The search action also closes the dropdown and runs the callback set
 * through setViewEditorActionListener.
 */
package com.renmenia.commonui.components

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Filterable
import android.widget.ListAdapter
import android.widget.TextView
import com.renmenia.commonui.components.editText.GDAutocompleteEditText
import com.renmenia.greendotmobilesdk.ResourceIds

class AutoCompleteFormEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormEditText(context, attrs, defStyleAttr) {

    private var onEnterCallback: (() -> Unit)? = null
    var onTextChanged: ((String) -> Unit)? = null

    /**
     * Callers see the new text before the base class processes it. A null editable reaches
     * onTextChanged as the string "null", because Kotlin's toString on a null receiver returns
     * that.
     */
    override fun onTextEdited(editable: Editable?) {
        val newValue = editable.toString()
        onTextChanged?.invoke(newValue)
        super.onTextEdited(editable)
    }

    fun <T> setupAdapter(adapter: T, verticalOffset: Int) where T : ListAdapter, T : Filterable {
        val editText = binding.inputField
        binding.searchIcon.visibility = VISIBLE
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // A threshold of 1 makes the dropdown filter from the first typed character.
        editText.threshold = 1
        editText.setDropDownBackgroundResource(ResourceIds.dropDownBackground)
        editText.setAdapter(adapter)
        editText.dropDownVerticalOffset = verticalOffset

        editText.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            onItemClickHandler(editText, parent, view, position, id)
        }
        editText.setOnEditorActionListener { textView, actionId, keyEvent ->
            handleEditorAction(this, editText, textView, actionId, keyEvent)
        }
    }

    fun setViewEditorActionListener(onClick: (() -> Unit)?) {
        onEnterCallback = onClick
    }

    companion object {
        private fun handleEditorAction(
            formEditText: AutoCompleteFormEditText,
            editText: GDAutocompleteEditText,
            textView: TextView?,
            actionId: Int,
            event: KeyEvent?,
        ): Boolean {
            // Returns false even after handling search, so the view's default editor-action
            // processing still runs; the callback is optional and is skipped when null.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                formEditText.binding.inputField.dismissDropDown()
                editText.postDelayed({ editText.clearFocus() }, 50)
                formEditText.onEnterCallback?.invoke()
            }
            return false
        }

        private fun onItemClickHandler(
            editText: GDAutocompleteEditText,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Focus is cleared on a task posted 50 ms later, after the current click dispatch has
            // returned, rather than inside it.
            editText.postDelayed({ editText.clearFocus() }, 50)
        }
    }
}
