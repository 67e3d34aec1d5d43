/*
 * Specializes the password field for a numeric ATM PIN. After the parent setup it swaps in
 * number-only input and PinInputFilter. It also replaces checkMethod with DateFormatter.check,
 * whose pair supplies the validity flag and the string resource for the bottom label.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import com.aldania.go2bank.R
import zm.DateFormatter

class ChangeATMPINInputField : ChangePasswordInputField {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        closeRes = R.drawable.ic_eye_close
        openRes = R.drawable.ic_eye
        refreshRightIcon()
        // Unlike the parent's default, the label text is set on every check, valid or not. The
        // flag is returned as is, with no separate empty-input case in this lambda.
        checkMethod = {
            val s = originEditText.text.toString()
            mPasswordIsValid = DateFormatter.check(s).first
            mBottomLabelText.setText(resources.getText(DateFormatter.check(s).second))
            mPasswordIsValid
        }
        originEditText.inputType = InputType.TYPE_CLASS_NUMBER
        originEditText.filters = arrayOf<InputFilter>(PinInputFilter())
        originEditText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Re-applying the icon on each edit also reapplies the mask or plain transformation
            // and restores the cursor through refreshRightIcon.
            override fun afterTextChanged(s: Editable) {
                closeRes = R.drawable.ic_eye_close
                openRes = R.drawable.ic_eye
                refreshRightIcon()
            }
        })
    }
}
