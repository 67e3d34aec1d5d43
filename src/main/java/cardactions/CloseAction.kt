package cardactions

import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.features.settings.managecard.ManageCardFragment

/** The manage card page's "not eligible" dialog: its Close button closes it. */
class CloseAction(private val fragment: ManageCardFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
    }
}
