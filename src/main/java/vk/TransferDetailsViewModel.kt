package vk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.aldania.baseuilib.commoncomponent.transaction.TransferDetailModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.p2p.P2PConnection
import qf.ApiCallHelper
import qf.LoadingState
import zm.DateFormatter

/**
 * A transfer's details page: the transfer it shows ([transferDetailModel], from the row tapped, completed by the
 * gateway's details of it), the rows' names and the page's events (loading, a failure's message, leaving).
 */
class TransferDetailsViewModel(application: Application) : AndroidViewModel(application) {

    /** One row of the details: its label and value. */
    class DetailItem(val label: String, val value: String)

    var transferDetailModel: TransferDetailModel? = null
    val repository = P2PConnection()

    /** The transfer with the gateway's details in it. */
    val detailsLiveData = MutableLiveData<TransferDetailModel>()
    /** The gateway's reason when the details can't be had. */
    val errorLiveData = MutableLiveData<String?>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /** True: the page goes back. */
    val dismissLiveData = MutableLiveData<Boolean>()
    /** A page to go on to (its graph id). */
    val navigateLiveData = MutableLiveData<Int>()
    /** Text to share. */
    val shareLiveData = MutableLiveData<String>()
    /** A message and its title to show. */
    val dialogLiveData = MutableLiveData<Pair<String, String?>>()
    val toastLiveData = MutableLiveData<String>()
    /** The outcome the page closes with. */
    val resultLiveData = MutableLiveData<String>()
    /** Whether a pending payment can still be canceled. */
    val cancelVisible = MutableLiveData(false)

    /** The status a completed ("successful") transfer shows. */
    val statusText: String get() = getResString(R.string.p2p_request_status_completed)

    /** The transaction type whose status shows as its description, as the card's own types do. */
    val customTransactionType = "sccAutoPayment"

    fun getResString(id: Int): String = getApplication<Application>().getString(id)

    /** 1: a transfer with an outside bank (ACH), shown with its bank rows; 0: any other. */
    fun transferType(): Int = if (transferDetailModel?.transferMethod.let { it == "achPull" || it == "achOut" }) 1 else 0

    /** Asks the gateway for the details of transfer [id] on [accountId]. */
    fun fetchDetails(id: String, accountId: String) {
        ApiCallHelper.callApi(this, repository, LoadTransferDetailTask(this, id, accountId, null),
            TransferDetailSuccessHandler(this), TransferDetailErrorHandler(this), LoadingState.SHOW_LOADING)
    }

    private fun nameOf(first: String?, last: String?, merchant: String?, handle: String?): String? =
        listOfNotNull(first, last).filter { it.isNotEmpty() }.joinToString(" ").ifEmpty { null }
            ?: merchant?.ifEmpty { null } ?: handle?.ifEmpty { null }

    /** Who the money came from. */
    fun sourceName(): String? = transferDetailModel?.sourceInformation?.let { nameOf(it.firstname, it.lastname, it.merchantname, it.handle) }

    /** Who the money went to. */
    fun targetName(): String? = transferDetailModel?.targetInformation?.let { nameOf(it.firstname, it.lastname, it.merchantname, it.handle) }

    /** The other side: the recipient of what the customer sent, else the sender. */
    fun displayNameForSend(): String? =
        (if (transferDetailModel?.scheduled == true) targetName() else sourceName()) ?: transferDetailModel?.displayName

    fun counterpartyName(): String = displayNameForSend() ?: ""

    /** The transfer's date as the page writes it. */
    fun transferDate(): String? = transferDetailModel?.updatedDate?.takeIf { it.isNotEmpty() }?.let { DateFormatter.format(it, "MMMM d, yyyy") }

    /** A bill payment (it names where it was paid to). */
    fun isPayment(): Boolean = !transferDetailModel?.paymentTo.isNullOrEmpty()
}
