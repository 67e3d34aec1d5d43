package achflow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.achpull.AchPullConnection
import com.aldania.networkcorelib.connections.achpull.data.AchDeliveryDateRequest
import com.aldania.networkcorelib.connections.achpull.data.AchDeliveryDateResponse
import com.aldania.networkcorelib.connections.achpull.data.AchPullExternalBankAccountsResponse
import com.aldania.networkcorelib.connections.achpull.data.AchTransferAssessmentRequest
import com.aldania.networkcorelib.connections.achpull.data.BankAccount
import com.aldania.networkcorelib.connections.achpull.data.ExternalBankAccountStatus
import com.aldania.networkcorelib.connections.achpull.data.Frequency
import com.aldania.networkcorelib.connections.achpull.data.Limit
import com.aldania.networkcorelib.connections.achpull.data.TransferAssessmentResponse
import com.aldania.networkcorelib.connections.achpull.data.Type
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The bank transfer (ACH) flow of the move-money page: which step it starts with rests on the
 * customer's linked outside bank accounts, loaded from the gateway ([getAchFlow]); the transfer page
 * then reads the linked [accounts] and the limits of a pull ([subsequentLimits]) and of a transfer
 * out ([limits]) from the assessments ([fetchAssessments]).
 */
class AchFlowViewModel : ViewModel() {
    /** The page's busy state while the accounts load. */
    val loadingState = MutableLiveData(LoadingState.NONE)

    /** The last answer of the linked banks, and its banks that are not removed. */
    var externalAccounts: AchPullExternalBankAccountsResponse? = null
    var accounts: ArrayList<BankAccount>? = null

    /** The limits of a transfer out to the bank, and of a pull from it (the first and the later ones). */
    var limits: List<Limit> = emptyList()
    var subsequentLimits: List<Limit> = emptyList()

    /** The directions the last assessment asked for: 1 pull only, 2 out only, 3 both. */
    var mode = 0

    /** Whether the flow is under way (its start, or a transfer page opened before): the page's view asks for the assessment. */
    var isProgress = false

    private val bankAccounts = MutableLiveData<List<BankAccount>>()
    val bankAccountsState: LiveData<List<BankAccount>> get() = bankAccounts
    private val assessment = MutableLiveData<Throwable?>()
    /** Posted after each assessment: null when it arrived, else why it failed. */
    val assessmentState: LiveData<Throwable?> get() = assessment

    /** The customer's linked bank accounts, once (a refused answer is handed on as it came). */
    fun getAchFlow(loading: LoadingState): Flow<AchPullExternalBankAccountsResponse> = flow {
        loadingState.value = loading
        val response = AchPullConnection().getExternalBankAccounts()
        loadingState.value = LoadingState.HIDE
        if (response.isResponseSuccessful) keepAccounts(response)
        emit(response)
    }

    private fun keepAccounts(response: AchPullExternalBankAccountsResponse) {
        externalAccounts = response
        accounts = ArrayList(response.bankaccounts.orEmpty().filter { it.bankaccountstatus != ExternalBankAccountStatus.DELETED.id })
        accounts?.let { list ->
            xf.AccountDataHolder.externalPullPrimaryAccountReferenceId =
                (list.firstOrNull { it.islastused == true } ?: list.firstOrNull())?.bankaccountreferenceid.orEmpty()
        }
        bankAccounts.value = accounts
    }

    /** The linked banks again, then the limits of the asked directions with their delivery dates. */
    suspend fun fetchAssessments(
        pull: Pair<AchTransferAssessmentRequest, AchDeliveryDateRequest>?,
        out: Pair<AchTransferAssessmentRequest, AchDeliveryDateRequest>?
    ): Pair<Pair<TransferAssessmentResponse?, AchDeliveryDateResponse?>, Pair<TransferAssessmentResponse?, AchDeliveryDateResponse?>> {
        val connection = AchPullConnection()
        val banks = connection.getExternalBankAccounts()
        if (banks.isResponseSuccessful) keepAccounts(banks)
        mode = (if (pull != null) 1 else 0) + (if (out != null) 2 else 0)
        return connection.transferAssessmentWithDateAll(
            pull?.let { Pair(it.first, it.second) }, out?.let { Pair(it.first, it.second) })
    }

    /** Keeps the limits each answered direction gave and tells the page. */
    fun handleAssessmentResult(
        result: Pair<Pair<TransferAssessmentResponse?, AchDeliveryDateResponse?>, Pair<TransferAssessmentResponse?, AchDeliveryDateResponse?>>
    ) {
        result.first.first?.takeIf { it.isResponseSuccessful }?.let { subsequentLimits = it.limits.orEmpty() }
        result.second.first?.takeIf { it.isResponseSuccessful }?.let { limits = it.limits.orEmpty() }
        pullDeliveryDate = result.first.second?.achdeliverydate
        outDeliveryDate = result.second.second?.achdeliverydate
        assessment.value = null
        bankAccounts.value = accounts.orEmpty()
    }

    fun handleAssessmentError(error: Throwable) {
        assessment.value = error
    }

    /** The assessment's failure not yet shown, once. */
    fun takeAssessmentError(): Throwable? = assessment.value?.also { assessment.value = null }

    /** When a pull (or a transfer out) made today arrives, as the last assessment gave it. */
    var pullDeliveryDate: String? = null
    var outDeliveryDate: String? = null

    /** Whether the next pull is the customer's first (the first pull's limit is still open). */
    fun isInitialPull(): Boolean =
        subsequentLimits.any { it.type == Type.InitAchPullType && it.initialtransferdatetime == null }

    /**
     * The lowest and highest amount a transfer may have now: out ([isOut]) by its per-use limit and
     * what is left of the week's; a first pull by the first pull's limit; a later pull by the day's
     * limit and what is left of the day's and the month's.
     */
    fun getLimitsFor(isOut: Boolean): Pair<BigDecimal, BigDecimal> {
        val list = if (isOut) limits.filter { it.type == Type.ACHOutLimit } else subsequentLimits
        if (list.isEmpty()) return Pair(BigDecimal.ZERO, BigDecimal.ZERO)
        val usable = when {
            isOut -> list
            isInitialPull() -> list.filter { it.type == Type.InitAchPullType }
            else -> list.filter { it.type == Type.SubSequentAchPullType }
        }
        val lower = usable.firstOrNull { it.frequency != Frequency.Monthly && it.frequency != Frequency.Weekly }?.minimummount
            ?: usable.first().minimummount
        val upper = usable.minOf { it.maximumamount.min(it.amountremaining) }
        return Pair(lower, upper)
    }
}
