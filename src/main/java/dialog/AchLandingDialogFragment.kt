package dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R

/**
 * Offers to link a bank: its button opens the bank-linking page for the page [sourceScreenId]
 * (which the linking's result pages go back to).
 */
class AchLandingDialogFragment(private val sourceScreenId: Int) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ach_pull_landing_title)
            .setMessage(R.string.ach_pull_bank_transfer_faqs)
            .setPositiveButton(R.string.ach_pull_landing_continue) { _, _ ->
                requireParentFragment().findNavController()
                    .navigate(R.id.ach_pull_web_view_fragment, bundleOf("sourceScreenId" to sourceScreenId))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
