package input

import android.widget.EditText

/** Input read from the app's text fields. */
object EditTextHelper {
    /** How many characters were typed, leading and trailing spaces not counted. */
    @JvmStatic
    fun getInputLength(editText: EditText): Int = editText.text?.trim()?.length ?: 0
}
