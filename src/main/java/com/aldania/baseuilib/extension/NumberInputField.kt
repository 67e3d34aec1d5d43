/*
 * A text input field whose keyboard takes digits only; otherwise it is unchanged from
 * TextInputField.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

class NumberInputField(context: Context, attr: AttributeSet?) : TextInputField(context, attr) {
    init {
        setInputType(InputType.TYPE_CLASS_NUMBER)
    }
}
