package validation

import android.text.Editable
import android.text.TextWatcher
import cardactivation.FieldRule
import com.aldania.baseuilib.extension.TextInputField

/** [watcher] hears the field's text. */
fun TextInputField.addWatcher(watcher: TextWatcher) = addTextWatcher(watcher)

/** The field shows its error label while its text fails [rule]. */
fun TextInputField.addWatcher(rule: FieldRule) = addTextWatcher(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (rule.isValid(s?.toString())) hideBottomLabel() else showErrorLabel()
    }
})
