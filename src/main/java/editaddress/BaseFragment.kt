package editaddress

import account.AccountInfoViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.showMessageDialog
import com.aldania.core.extension.EditAddressConstraintLayout
import com.aldania.go2bank.R
import cardreport.CardReportLostViewModel

/**
 * A page that reports the card of the account the manage card page holds (its activity's [AccountInfoViewModel])
 * and mails a new one to the address on file; an address edited on the address check page ([actionId]) comes
 * back to [editAddressListener] (result key [ADDRESS_RESULT]). A refused report shows the gateway's reason under [titleRes].
 */
abstract class BaseFragment<VM : CardReportLostViewModel> : com.aldania.baseuilib.basecomponent.BaseFragment() {
    abstract val actionId: Int
    abstract val viewModelClass: Class<VM>
    abstract val titleRes: Int
    abstract val editAddressLayout: EditAddressConstraintLayout
    abstract fun reportLost()
    abstract fun setAddress(address: String)
    abstract fun setupViews()
    abstract fun setButtonEnabled(enabled: Boolean)
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View
    abstract fun clearError()

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass] }
    val accountIdentifier: String
        get() = ViewModelProvider(requireActivity())[AccountInfoViewModel::class.java].accountIdentifier.orEmpty()
    /** Why the card is reported: "lost" or "stolen". */
    var reportReason = "lost"
    var editAddressListener: FragmentResultListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupViews()
        editAddressListener?.let { parentFragmentManager.setFragmentResultListener(ADDRESS_RESULT, viewLifecycleOwner, it) }
    }

    /** A refused report: its reason shown, the error cleared once read. */
    open fun observeViewModel() {
        viewModel.errorCode.observe(viewLifecycleOwner) { code ->
            if (code == 0) return@observe
            setButtonEnabled(true)
            showMessageDialog(this, getString(titleRes), viewModel.errorMessage ?: getString(R.string.generic_error_msg))
            clearError()
        }
    }

    companion object {
        const val ADDRESS_RESULT = "edit_address_result"
    }
}
