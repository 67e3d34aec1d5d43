package com.aldania.core.features.rewards

import android.content.Context
import android.util.AttributeSet
import com.aldania.baseuilib.extension.TextInputField

/**
 * The gift's recipient field: it checks the typed recipient ([CommonUserName]) and shows its error
 * label when the recipient is not valid.
 */
class RecipientInputField(context: Context, attrs: AttributeSet?) : TextInputField(context, attrs) {
    private var checkValidCallback: ((String) -> Boolean)? = null

    /** With [check], every change of the text checks it again (the error shows as the customer types). */
    fun setCheckWhenInputText(check: Boolean) {
        textChangedCallback = if (check) {
            { isValidate(CommonUserName(it), true, null) }
        } else {
            {}
        }
    }

    /** Decides validity instead of the recipient's own check (e.g. whether a recipient was found). */
    fun setCheckValidCallback(callback: (String) -> Boolean) {
        checkValidCallback = callback
    }

    /**
     * Whether [name] is a valid recipient: [valid] when given, else the check callback, else the
     * name's own form. With [showError] an invalid one shows the error label; a valid one always
     * clears it.
     */
    fun isValidate(name: CommonUserName, showError: Boolean, valid: Boolean?): Boolean {
        val result = valid ?: checkValidCallback?.invoke(name.value) ?: name.isValid()
        mStateError = showError && !result
        refreshErrorState()
        return result
    }
}
