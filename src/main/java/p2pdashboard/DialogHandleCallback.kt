package p2pdashboard

import androidx.navigation.NavController
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.go2bank.R

/**
 * The OK of the limited-feature notice (the feature needs the physical card activated): the notice
 * closes and the card activation page opens from the page that showed it.
 */
class DialogHandleCallback(private val navController: NavController) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        navController.navigate(R.id.auto_activate_card_fragment)
    }
}
