package jo

import androidx.core.os.bundleOf
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import lo.VaultDetailViewModel

/**
 * The delete dialog of a vault's page: Delete closes the vault and has the page follow the
 * deletion's result ("request_key_from_detail_refresh_vaults"); Cancel closes the dialog.
 */
class MoneyMovementViewModel(private val fragment: BaseVaultDetailFragment<out VaultDetailViewModel>) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        fragment.vm.deleteVault()
        fragment.parentFragmentManager.setFragmentResult("request_key_from_detail_refresh_vaults", bundleOf())
    }

    override fun onNegativeClick() {
        (fragment.parentFragmentManager.findFragmentByTag("deleteDialog") as? BaseDialogHandle)?.dismiss()
    }
}
