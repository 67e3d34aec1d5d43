package pg

import androidx.lifecycle.MutableLiveData
import com.aldania.baseuilib.extension.TextInputField

/** A form field's check: [rule] on its text; [value] is the view model's copy of the field. */
class InputValidation(val value: MutableLiveData<String>, private val rule: (String) -> Boolean) {
    var isValid = false
        private set

    fun check(text: String): Boolean {
        isValid = rule(text)
        return isValid
    }
}

/** Ties a form field to its check. */
object InputValidationBinder {
    /**
     * [field]'s text is checked as it changes (its error shows while it has text that fails) and
     * goes to the view model's copy when the field loses the focus.
     */
    @JvmStatic
    fun bind(field: TextInputField, validation: InputValidation) {
        field.setOnTextAfterChangedListener { editable ->
            val text = editable?.toString().orEmpty()
            field.mStateError = !validation.check(text) && text.isNotEmpty()
            field.refreshErrorState()
        }
        field.setOnLoseFocusListener(object : TextInputField.OnLoseFocusListener {
            override fun onLoseFocus() {
                val text = field.getInputText(false)
                if (validation.value.value != text) validation.value.value = text
            }
        })
    }
}
