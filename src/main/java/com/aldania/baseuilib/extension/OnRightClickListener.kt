package com.aldania.baseuilib.extension

import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

/** The security code field's help icon: the page says where the code is. */
class OnRightClickListener(private val page: BaseFragment) : TextInputField.OnRightClickListener {
    override fun onRightClick() {
        page.showMessageDialog(text = page.getString(R.string.activate_card_cvv_help))
    }
}
