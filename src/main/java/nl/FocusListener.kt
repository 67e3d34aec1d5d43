package nl

import android.view.View
import com.aldania.core.features.settings.managecard.ChangeATMPINFragment
import com.aldania.core.features.settings.managecard.ChangeATMPINFragment.Companion.tintField

/** The ATM PIN page's fields taking or losing focus: [kind] 0 the confirmation (tinted as its check says), 1 the new PIN. */
class FocusListener(private val fragment: ChangeATMPINFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (kind == 0) fragment.validateConfirmation()
        else fragment.binding.cpiNew.tintField(fragment.getFocusColor(hasFocus))
    }
}
