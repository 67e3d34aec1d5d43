package uk

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.p2p.transferdetails.TransferDetailsFragment

/**
 * The transfer details page hears its view model ([kind]: 0 the outcome it closes with, 1 leave, 2 a page to go on
 * to, 3 text to share, 4 loading, 5 a message, 6 a toast, 7 the transfer's details arrived).
 */
class StateObserver(private val fragment: TransferDetailsFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == null) return
        when (kind) {
            0 -> fragment.finishWithResult(value.toString())
            1 -> if (value == true) NavHostFragment.findNavController(fragment).popBackStack()
            2 -> NavHostFragment.findNavController(fragment).navigate(value as Int)
            3 -> fragment.startActivity(Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, value.toString()), null))
            4 -> if (value == true) fragment.showLoading() else fragment.hideLoading()
            5 -> (value as Pair<*, *>).let { fragment.showMessageDialog(it.second as String?, it.first as String?) }
            6 -> Toast.makeText(fragment.requireContext(), value.toString(), Toast.LENGTH_SHORT).show()
            7 -> if (fragment.viewModel.transferType() == 1) fragment.populateDetailList(1) else fragment.updateDetailsModel()
        }
    }
}
