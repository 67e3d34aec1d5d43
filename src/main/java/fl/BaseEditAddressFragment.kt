package fl

import account.AccountInfoViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.showMessageDialog
import com.aldania.core.extension.EditAddressConstraintLayout
import com.aldania.core.features.settings.personalinfo.NavigationResultHelper
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.contactverification.ContactVerificationConnection
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressRequest
import com.aldania.networkcorelib.connections.usermanagement.UserManagementConnection
import navhelper.NavigationHelper
import payment.PaymentInstrumentType
import ql.CardNotReceivedAddressChecked
import ql.CardNotReceivedAddressLoaded
import ql.CardNotReceivedViewModel
import qf.LoadingState

/**
 * A page that mails the account a new card (the account the manage card page holds in its activity's
 * [AccountInfoViewModel]) to the address on file, shown through [setAddress]. Another address is typed in
 * [getAddressLayout] ([editAddress]) and checked first: the address check page ([getNavigationActionId]) offers
 * its suggestions, and the row chosen comes back to [addressSelectedListener]. [submit] sends the request
 * ([requestCardReplacement]) once, while [isRequestInProgress].
 */
abstract class BaseEditAddressFragment<VM : CardNotReceivedViewModel> : BaseFragment() {
    abstract fun initViews()
    abstract fun setSubmitEnabled(isSubmitEnabled: Boolean)
    abstract fun requestCardReplacement()
    abstract fun setAddress(address: String)
    abstract fun resetViewState()
    abstract fun getAddressLayout(): EditAddressConstraintLayout
    /** The way to the address check page a typed address goes through. */
    abstract fun getNavigationActionId(): Int
    abstract fun getViewModelClass(): Class<VM>
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    private val pageViewModel: VM by lazy { ViewModelProvider(this)[getViewModelClass()] }
    private val accountInfo by lazy { ViewModelProvider(requireActivity())[AccountInfoViewModel::class.java] }

    fun getViewModel(): VM = pageViewModel
    val accountIdentifier: String get() = accountInfo.accountIdentifier.orEmpty()
    val paymentInstrumentType: PaymentInstrumentType get() = accountInfo.accountType
    /** The page the customer came from, as reports name it. */
    val reportSource: String get() = arguments?.getString("source").orEmpty()
    /** Whether the request for the new card is under way (a second tap sends nothing). */
    var isRequestInProgress = false
    /** Hears the row chosen on the address check page. */
    var addressSelectedListener: FragmentResultListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        initViews()
        addressSelectedListener?.let {
            parentFragmentManager.setFragmentResultListener(NavigationResultHelper.REQUEST_KEY_QA_LIST, viewLifecycleOwner, it)
        }
        val viewModel = getViewModel()
        if (viewModel.address.isEmpty()) {
            setSubmitEnabled(false)
            viewModel.launchApiCall(viewModel.addressLoadStatus, { UserManagementConnection().getUserProfile() },
                CardNotReceivedAddressLoaded(viewModel), LoadingState.SHOW_LOADING)
        } else {
            setAddress(viewModel.address)
        }
    }

    /** The address on file, the typed address's check and the address form's visibility. */
    open fun setupObservers() {
        val viewModel = getViewModel()
        viewModel.addressLoadStatus.observe(viewLifecycleOwner) { status ->
            val loaded = status.isSuccessWithFirstTime() ?: return@observe
            setAddress(viewModel.address)
            setSubmitEnabled(loaded && viewModel.address.isNotBlank())
            if (!loaded) showMessageDialog(this, message = getString(R.string.generic_error_msg))
        }
        viewModel.isEditMode.observe(viewLifecycleOwner) { editing ->
            getAddressLayout().visibility = if (editing == true) View.VISIBLE else View.GONE
        }
        // the typed address checked: the address check page offers its suggestions and the address as typed
        viewModel.verifyAddressResult.observe(viewLifecycleOwner) { status ->
            val checked = status.isSuccessWithFirstTime() ?: return@observe
            setSubmitEnabled(true)
            if (!checked) {
                showMessageDialog(this, message = getString(R.string.generic_error_msg))
                return@observe
            }
            val nav = NavHostFragment.findNavController(this)
            val extras = Bundle().apply { putSerializable("extra_personal_info_qas_list_data", viewModel.addressChoices) }
            NavigationHelper.navigateWithFallback(nav, nav, getNavigationActionId(), childFragmentManager, extras)
        }
    }

    /** Another address: its form shows, and the card waits for a complete one. */
    fun editAddress() {
        getViewModel().isEditMode.value = true
        setSubmitEnabled(getAddressLayout().isAddressComplete)
    }

    /** Back to the address on file: the form hides and the page returns to its first state. */
    fun cancelEdit() {
        val viewModel = getViewModel()
        viewModel.isEditMode.value = false
        resetViewState()
        setAddress(viewModel.address)
        setSubmitEnabled(viewModel.address.isNotBlank())
    }

    /** The row chosen on the address check page ([index] 0 is its message) becomes the address the card goes to. */
    fun onAddressSelected(index: Int) {
        val viewModel = getViewModel()
        val chosen = viewModel.addressChoices.getOrNull(index - 1) ?: return
        viewModel.address = listOf(chosen.addressLineOne, chosen.addressLineTwo).filterNot { it.isNullOrBlank() }.joinToString(", ") +
            ", ${chosen.city}, ${chosen.state} ${chosen.zipCode}"
        viewModel.isEditMode.value = false
        setAddress(viewModel.address)
        setSubmitEnabled(true)
    }

    /** Sends the new card to the address shown; a typed address is checked first. */
    fun submit() {
        if (isRequestInProgress) return
        val viewModel = getViewModel()
        if (viewModel.isEditMode.value == true) {
            val form = getAddressLayout()
            val request = VerifyAddressRequest(form.edtAddressText.trim(), form.edtAddressSimpleText.trim(),
                form.edtAddressCityText.trim(), form.edtAddressStateText.trim(), form.edtAddressZipCodeText.trim())
            setSubmitEnabled(false)
            viewModel.launchApiCall(viewModel.verifyAddressResult, { ContactVerificationConnection().verifyAddress(request) },
                CardNotReceivedAddressChecked(viewModel, request), LoadingState.SHOW_LOADING)
            return
        }
        if (viewModel.address.isBlank()) return
        isRequestInProgress = true
        requestCardReplacement()
    }
}
