package fl

import account.AccountInfoViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.showMessageDialog
import com.aldania.core.extension.EditAddressConstraintLayout
import com.aldania.go2bank.R
import payment.PaymentInstrumentType
import ql.CardReplaceViewModel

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
        observeState()
        setupViews()
    }

    /** The replacement's outcome: a refusal shows its reason and lets the customer try again. */
    open fun observeState() {
        viewModel.cardReplaceResult.observe(viewLifecycleOwner) { status ->
            if (status.isSuccessWithFirstTime() != false) return@observe
            view?.findViewById<View>(R.id.card_replace_loading)?.visibility = View.GONE
            showMessageDialog(this, message = viewModel.errorMessage ?: getString(R.string.generic_error_msg), okHandlerFunction = dialogListener)
        }
    }

    /** Sends the new card to [address]. */
    fun submit() {
        if (address.isBlank()) return
        setSubmitEnabled(false)
        showProgress()
        requestCardReplace()
    }
}
