package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.aldania.go2bank.R

/** Asks [message]; yes runs [onConfirm]. */
class ActionDialogFragment(
    private val message: String,
    private val onConfirm: () -> Unit,
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.goBankShop_status_cancel_order_yes) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.goBankShop_status_cancel_order_no, null)
            .create()
}
