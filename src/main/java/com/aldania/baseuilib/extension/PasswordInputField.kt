/*
 * A text field with an eye icon on the right that toggles the password between hidden and shown.
 * The icons default to library drawables, and styled attributes can replace them. The field
 * registers itself as its own right-click listener and starts with passwordVisible false and the
 * open-eye icon.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import com.aldania.go2bank.R
import androidx.core.content.ContextCompat
import styleable.StyleableAttrs

class PasswordInputField(mContext: Context, attr: AttributeSet) :
    TextInputField(mContext, attr), TextInputField.OnRightClickListener {

    private var eyeIcon: Drawable? = null
    private var eyeCloseIcon: Drawable? = null
    private var passwordVisible = false

    init {
        eyeIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_eye)
        eyeCloseIcon = ContextCompat.getDrawable(mContext, R.drawable.ic_eye_close)

        val attrs = context.obtainStyledAttributes(attr, StyleableAttrs.PasswordInputField)


        attrs.getDrawable(1)?.let {
            eyeIcon = it
        }

        attrs.getDrawable(0)?.let {
            eyeCloseIcon = it
        }

        attrs.recycle()

        setRightClickListener(this)
        eyeIcon?.let { setRightIcon(it) }
    }

    /**
     * The cursor position is saved because replacing the transformation method re-applies the text
     * and can move the cursor. While the password is visible, the closed-eye icon shows.
     */
    override fun onRightClick() {
        val selection = mEditTextView.selectionStart
        passwordVisible = !passwordVisible
        if (passwordVisible) {
            mEditTextView.transformationMethod = HideReturnsTransformationMethod.getInstance()
            eyeCloseIcon?.let { setRightIcon(it) }
        } else {
            mEditTextView.transformationMethod = PasswordTransformationMethod.getInstance()
            eyeIcon?.let { setRightIcon(it) }
        }
        mEditTextView.setSelection(selection)
    }
}
