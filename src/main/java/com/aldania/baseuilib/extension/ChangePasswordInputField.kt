/*
 * Password entry field built on TextInputField, with a right-hand eye icon that toggles masking. A
 * replaceable checkMethod sets mPasswordIsValid and returns whether the bottom label may stay
 * hidden. While typing, afterTextChanged2 only hides the label once the check passes. The error
 * label appears only on focus loss through runCheck, unless byPassedValidation is set, and
 * afterTextChange receives the current text on both paths.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.aldania.go2bank.R
import java.util.HashSet

open class ChangePasswordInputField : TextInputField {

    var ifMask = true
    var mPasswordIsValid = false
    /**
     * Valid means 8 to 16 characters with a digit and both upper and lower case. Empty text also
     * returns true, so an untouched field shows no error. The score bands 1-3 are computed but
     * never change validity. Example: "Abcdefg1" has 8 distinct characters and length 8, giving 8
     * + 0 + 3 class points = 11, which is band 2, and it is valid.
     */
    var checkMethod: () -> Boolean = {
        val value = originEditText.text.toString()
        // 4: empty, 6: too short, 7: no digit, 5: missing upper or lower case, 1-3: by score
        var value1 = 0
        if (value.length == 0) value1 = 4
        else if (value.length < 8) value1 = 6
        else {
            var score = 0
            val labelSet = HashSet<Char>()
            var isNumber = false
            var isUp = false
            var isLow = false
            for (curChar in value.toCharArray()) {
                if (!labelSet.contains(curChar))
                    labelSet.add(curChar)
                if (Character.isLowerCase(curChar)) isLow = true
                if (Character.isUpperCase(curChar)) isUp = true
                if (Character.isDigit(curChar)) isNumber = true
            }
            score += labelSet.size + value.length - 8
            if (isUp) ++score
            if (isNumber) ++score
            if (isLow) ++score

            val ifLetter = isLow && isUp
            if (!isNumber) value1 = 7
            else
                value1 = if (!ifLetter) 5 else if (score >= 12) 1 else if (score >= 8) 2 else 3
        }
        mPasswordIsValid = (value != "" && value.length in 8..16 && value1 != 5 && value1 != 7)
        value == "" || mPasswordIsValid
    }
    var afterTextChange: (String) -> Unit = {}
    var byPassedValidation = false
    /**
     * Icons shown while masked and while unmasked. Subclasses may reassign them but must call
     * refreshRightIcon for the change to appear.
     */
    var openRes = R.drawable.ic_eye
    var closeRes = R.drawable.ic_eye_close
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hideTopLabel()
        originEditText.inputType = InputType.TYPE_CLASS_TEXT
        originEditText.filters = arrayOf<InputFilter>(PasswordInputFilter())
        setRightClickListener(object : TextInputField.OnRightClickListener {
            override fun onRightClick() {
                ifMask = !ifMask
                refreshRightIcon()
            }
        })
        refreshRightIcon()
    }

    public override fun afterTextChanged2(s: Editable) {
        super.afterTextChanged2(s)
        if (checkMethod()) hideBottomLabel()

        afterTextChange(originEditText.text.toString())
    }

    /**
     * Gaining focus does nothing. Losing it shows or hides the error label and reports the text,
     * unless byPassedValidation is true.
     */
    public override fun notifyFocusChange(inFocus: Boolean) {
        if (!inFocus) {
            if (!byPassedValidation) {
                runCheck(checkMethod)
                afterTextChange(originEditText.text.toString())
            }
        }
    }

    fun refreshRightIcon() {
        // Replacing the transformation method would otherwise move the cursor, so the selection
        // start is saved here and restored afterwards.
        val curPoi = originEditText.selectionStart
        if (ifMask) {
            setRightIcon(ContextCompat.getDrawable(context, openRes) as Drawable)
            originEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            setRightIcon(ContextCompat.getDrawable(context, closeRes) as Drawable)
            originEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        originEditText.setSelection(curPoi)
    }

    fun runCheck(method: () -> Boolean) {
        if (method()) hideBottomLabel()
        else showErrorLabel()
    }

    /**
     * Colors only the edit text, not the labels.
     */
    public override fun setTextColor(color: Int) {
        originEditText.setTextColor(color)
    }

    /**
     * TextView.textSize is interpreted in sp, so the top label is sized in sp.
     */
    fun setTextSizeForLabelGD(sizeSp: Float) {
        mTopLabelText.textSize = sizeSp
    }
}
