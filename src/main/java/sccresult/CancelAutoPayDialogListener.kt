package sccresult

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import viewmodel.SecuredCardViewModel

/** The "turn off auto pay?" question over [page]: yes turns the card's auto-pay off (the page hears the outcome). */
class CancelAutoPayDialogListener(private val page: Fragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        ViewModelProvider(page.requireActivity())[SecuredCardViewModel::class.java].cancelAutoPay()
    }
}
