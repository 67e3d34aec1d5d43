package service

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import accounts.AccountRepository
import com.aldania.core.LoginActivity
import com.aldania.go2bank.R
import model.CardState
import java.util.TimeZone

/**
 * What the bill pay pages ask of the app around them: the page's toolbar title, the checking
 * account the bills are paid from (its last four, its available balance), the pages the dashboard
 * asks for ([open], heard through [notify]), the way back to the dashboard.
 */
class BillPayService(private val fragment: Fragment) {
    /** The bill pay page asked for: its page name (REQUEST_PAGE_NAME: payment_payee_list, payment_add_payee) and arguments. */
    val pageRequests = MutableLiveData<Bundle?>()

    /** The toolbar's title ([showUp]: with its up arrow). */
    fun setTitle(title: String, showUp: Boolean) {
        (fragment.activity as? LoginActivity)?.setToolbarTitle(title)
        (fragment.activity as? LoginActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(showUp)
    }

    /** [observer] hears the pages asked for while [owner] lives. */
    fun notify(owner: LifecycleOwner, observer: Observer<Bundle?>) = pageRequests.observe(owner, observer)

    fun open(page: Bundle) {
        pageRequests.value = page
    }

    /** The checking account's last four digits. */
    val accountNumber: String?
        get() = AccountRepository.ddaAccounts?.firstOrNull()?.last4pan

    /** The checking account's available balance. */
    val balance: CardState?
        get() = AccountRepository.ddaAccounts?.firstOrNull()?.availablebalance?.let { CardState(it.toPlainString()) }

    fun getTimeZone(): String? = TimeZone.getDefault().id

    /** Back to the bill pay dashboard (a payment was made: its list and the balance are loaded again). */
    fun navigateBack() {
        val controller = NavHostFragment.findNavController(fragment)
        if (!controller.popBackStack(R.id.bill_pay_fragment, false)) controller.popBackStack()
    }
}
