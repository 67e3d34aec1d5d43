package com.aldania.baseuilib.extension

/** Passes a click on the right icon of an amount field's input to the field's listener. */
class RightDrawableClickAdapter(private val field: GEditAmountField) : TextInputField.OnRightClickListener {
    override fun onRightClick() {
        field.rightDrawableClickListener?.onClick()
    }
}
