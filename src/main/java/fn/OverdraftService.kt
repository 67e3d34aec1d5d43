package fn

import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import accounts.AccountRepository
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.overdraft.OverdraftConnection
import featureflags.FeatureFlags
import javax.inject.Inject
import overdraftconfig.Overdraft
import xf.AccountDataHolder

/**
 * What the overdraft pages ask of the app around them: the gateway connection, the customer, the
 * pages they lead to (the overdraft questions are answered on the Help page, direct deposit on the
 * app's direct deposit page).
 */
class OverdraftService @Inject constructor() {
    /** The logged-in customer. */
    val customerId: String
        get() = AccountRepository.customerId()

    /** The connection the overdraft calls go through. */
    fun createDataSource(): OverdraftConnection = OverdraftConnection()

    /** Drops the cached balance, so the pages after an enrolment show it fresh. */
    fun refresh() {
        AccountDataHolder.cardState = null
    }

    /** The agreement page's web client: the agreement and its links open in the page. */
    fun createWebViewClient(fragment: Fragment): WebViewClient = WebViewClient()

    /** True while the account is protected. */
    fun hasActiveOverdraft(): Boolean = AccountDataHolder.isOverdraftEnabled && !Overdraft.isSuspended

    /** Money may be added from a debit card of another bank. */
    fun canAddDebitCard(): Boolean = FeatureFlags.getInstance().isEnabled("FundAccountViaExternalDebitCard")

    /** The overdraft questions and answers. */
    fun getFaqDestination(): NavDirections = ActionOnlyNavDirections(R.id.help_fragment)

    /** "Learn more" of the opt-in and opt-out result. */
    fun getDirections(): NavDirections = getFaqDestination()

    /** "See FAQs" of the coverage on the intro. */
    fun coverageDirection(): NavDirections = getFaqDestination()

    /** Where a customer not yet able to join goes: setting up direct deposit. */
    fun enrolledDirection(): NavDirections = ActionOnlyNavDirections(R.id.direct_deposit_landing_fragment)
}
