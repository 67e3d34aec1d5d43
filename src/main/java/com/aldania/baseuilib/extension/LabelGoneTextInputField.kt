/*
 * Numeric-input TextInputField whose labels collapse with GONE. The constructor hides the bottom
 * label, and only showErrorLabel brings it back.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

class LabelGoneTextInputField: TextInputField {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        hideBottomLabel()
        mEditTextView.setInputType(InputType.TYPE_CLASS_NUMBER)
    }

    override fun showErrorLabel() {
        if (mBottomLabelText.getVisibility() == GONE) {
            mBottomLabelText.setVisibility(VISIBLE)
        }
    }

    override fun hideTopLabel() {
        if (mTopLabelText.getVisibility() != GONE) {
            mTopLabelText.setVisibility(GONE)
        }
    }

    override fun hideBottomLabel() {
        // Only a VISIBLE label is hidden. An INVISIBLE one stays INVISIBLE, and showErrorLabel,
        // which acts only from GONE, leaves it so.
        if (mBottomLabelText.getVisibility() == VISIBLE) {
            mBottomLabelText.setVisibility(GONE)
        }
    }
}
