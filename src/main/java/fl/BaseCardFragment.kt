package fl

import account.AccountInfoViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.showMessageDialog
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.core.extension.EditAddressConstraintLayout
import com.aldania.core.features.settings.personalinfo.IntentKeys
import com.aldania.core.features.settings.personalinfo.NavigationResultHelper
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.contactverification.data.VerifyAddressRequest
import navhelper.NavigationHelper
import payment.PaymentInstrumentType
import qf.ApiCallHelper
import ql.CardReplaceViewModel
import ql.VerifyAddressCall
import ql.VerifyAddressSuccess

/**
 * A page that sends the account a new card (the account the manage card page holds in its activity's
 * [AccountInfoViewModel]) to the address on file; another address goes through the address check page
 * ([getAddressFragmentId]) first. [submit] sends it; a refusal shows the gateway's reason ([dialogListener] hears its OK).
 */
abstract class BaseCardFragment<VM : CardReplaceViewModel> : BaseFragment() {
    abstract fun getLayoutId(): Int
    /** The address check page a typed address goes through. */
    abstract fun getAddressFragmentId(): Int
    abstract fun getAddressLayout(): EditAddressConstraintLayout
    abstract val viewModelClass: Class<VM>
    abstract fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View?
    abstract fun setupViews()
    abstract override fun showProgress()
    abstract fun setAddress(address: String)
    abstract fun requestCardReplace()
    abstract fun setSubmitEnabled(enabled: Boolean)

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass] }
    private val accountInfo by lazy { ViewModelProvider(requireActivity())[AccountInfoViewModel::class.java] }
    val accountIdentifier: String get() = accountInfo.accountIdentifier.orEmpty()
    val paymentInstrumentType: PaymentInstrumentType get() = accountInfo.accountType
    var dialogListener: BaseDialogHandle.Listener? = null
    /** The address the new card goes to: the one on file. */
    val address: String get() = viewModel.address

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the address chosen on the address check page (its row: the message is row 0) is the one the card goes to
        parentFragmentManager.setFragmentResultListener(NavigationResultHelper.REQUEST_KEY_QA_LIST, viewLifecycleOwner) { _, result ->
            val chosen = viewModel.addressChoices.getOrNull(result.getInt(IntentKeys.INTENT_ADDRESS_QAS_SELECTED_IDX, -1) - 1)
                ?: return@setFragmentResultListener
            viewModel.address = listOf(chosen.addressLineOne, chosen.addressLineTwo).filterNot { it.isNullOrBlank() }.joinToString(", ") +
                ", ${chosen.city}, ${chosen.state} ${chosen.zipCode}"
            setAddress(address)
            getAddressLayout().visibility = View.GONE
            setSubmitEnabled(true)
        }
        observeState()
        setupViews()
    }

    /** The replacement's outcome: a refusal shows its reason and lets the customer try again. */
    open fun observeState() {
        viewModel.cardReplaceResult.observe(viewLifecycleOwner) { status ->
            if (status.isSuccessWithFirstTime() != false) return@observe
            view?.findViewById<View>(R.id.card_replace_loading)?.visibility = View.GONE
            setSubmitEnabled(true)
            showMessageDialog(this, message = viewModel.errorMessage ?: getString(R.string.generic_error_msg), okHandlerFunction = dialogListener)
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
            NavigationHelper.navigateWithFallback(nav, nav, getAddressFragmentId(), childFragmentManager, Bundle().apply {
                putSerializable("extra_personal_info_qas_list_data", viewModel.addressChoices)
            })
        }
    }

    /** Another address: its form shows, and the card waits for a complete one. */
    fun editAddress() {
        getAddressLayout().visibility = View.VISIBLE
        setSubmitEnabled(false)
    }

    /** Sends the new card to [address]; a typed address is checked first. */
    fun submit() {
        if (getAddressLayout().visibility == View.VISIBLE) {
            val form = getAddressLayout()
            val request = VerifyAddressRequest(form.edtAddressText.trim(), form.edtAddressSimpleText.trim(),
                form.edtAddressCityText.trim(), form.edtAddressStateText.trim(), form.edtAddressZipCodeText.trim())
            setSubmitEnabled(false)
            ApiCallHelper.executeRequest(viewModel, viewModel.verifyAddressResult, VerifyAddressCall(request),
                VerifyAddressSuccess(viewModel, request), loadingState = LoadingState.SHOW_LOADING)
            return
        }
        if (address.isBlank()) return
        setSubmitEnabled(false)
        showProgress()
        requestCardReplace()
    }
}
