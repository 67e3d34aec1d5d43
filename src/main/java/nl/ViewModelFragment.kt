package nl

import account.AccountInfoViewModel
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseFragment
import payment.PaymentInstrumentType

/**
 * A page with a view model of its own ([viewModelClass]) about the account the manage card page holds in its
 * activity ([accountState]: its kind [paymentType], identifier [accountId]); [setupObservers] runs once the
 * page's view exists.
 */
abstract class ViewModelFragment<VM : ViewModel> : BaseFragment() {
    abstract fun viewModelClass(): Class<VM>

    private val model by lazy { ViewModelProvider(this)[viewModelClass()] }
    fun viewModel(): VM = model

    val accountState: AccountInfoViewModel by lazy { ViewModelProvider(requireActivity())[AccountInfoViewModel::class.java] }
    val paymentType: PaymentInstrumentType? get() = accountState.accountType.takeUnless { it == PaymentInstrumentType.UNKNOWN }
    val accountId: String get() = accountState.accountIdentifier.orEmpty()

    open fun setupObservers() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    fun showProgressDialog(messageRes: Int) = showLoading(messageRes)
    fun hideProgressDialog() = hideLoading()

    /** A message whose OK runs [onPositiveClick]. */
    fun showAlert(message: String, onPositiveClick: () -> Unit) = showAlertDialog(null, message, onPositiveClick)
}
