package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.aldania.go2bank.R

/** The send-money pages' dialogs. */
object P2PDialogs {
    /**
     * Asks whether to pay with the linked card named by the "card_id" argument; yes hands the card
     * to the "callback" argument (the page that shows the dialog, card id, network type: none known
     * here).
     */
    class P2PAccountDestinationDialogFragment : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val cardId = requireArguments().getString("card_id").orEmpty()
            @Suppress("UNCHECKED_CAST")
            val callback = requireArguments().getSerializable("callback") as? (Fragment, String, String) -> Unit
            return AlertDialog.Builder(requireContext())
                .setMessage(R.string.p2p_pay_with_linked_card)
                .setPositiveButton(R.string.money_movement_continue) { _, _ -> callback?.invoke(requireParentFragment(), cardId, "") }
                .setNegativeButton(R.string.cancel, null)
                .create()
        }
    }
}
