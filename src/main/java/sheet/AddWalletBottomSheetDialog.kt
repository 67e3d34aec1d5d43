/*
 * Shows a bottom sheet built from the dialog_scc_add_wallet layout. Its add-wallet button closes
 * the sheet and then runs the action passed to the constructor.
 */
package sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.go2bank.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Offers to add the card to the phone's wallet; its button runs [action]. */
class AddWalletBottomSheetDialog(private val action: () -> Unit) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_scc_add_wallet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the btn_add_wallet view has a listener, so other parts of the sheet do not run the
        // action.
        view.findViewById<View>(R.id.btn_add_wallet).setOnClickListener {
            // The sheet is asked to close before the action runs, so the action does not have to
            // dismiss it.
            dismiss()
            action()
        }
    }
}
