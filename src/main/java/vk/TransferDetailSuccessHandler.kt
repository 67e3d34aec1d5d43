/*
 * Merges the gateway's details into the view model's transfer model, building a new one when none
 * is held, then stores it back and posts it to detailsLiveData. Fields written with a fallback
 * keep the model's earlier value when the gateway omits them; the others are overwritten, even
 * with null.
 */
package vk

import com.aldania.baseuilib.commoncomponent.transaction.TransferDetailModel
import com.aldania.networkcorelib.connections.transactions.data.TransferDetailResponse

/** The gateway's details of the transfer go into the page's transfer: its type, amount, sides, memo, status and dates. */
class TransferDetailSuccessHandler(private val viewModel: TransferDetailsViewModel) : (TransferDetailResponse) -> Unit {
    override fun invoke(response: TransferDetailResponse) {
        // A response without a transfer leaves the model and the page as they were: nothing is
        // posted.
        val transfer = response.transfer ?: return
        val model = viewModel.transferDetailModel ?: TransferDetailModel()
        model.transferId = transfer.transferIdentifier ?: model.transferId
        model.transferMethod = transfer.transferType ?: model.transferMethod
        model.amount = transfer.transactionAmount ?: model.amount
        model.toAccount = transfer.transferStatus?.lowercase() ?: model.toAccount
        // The reason wins over the bare status; with neither, the description becomes null.
        model.statusDescription = transfer.transferStatusReason ?: transfer.transferStatus
        model.transferType = transfer.memo
        model.note = transfer.memo
        model.location = transfer.location
        if (!transfer.description.isNullOrEmpty()) model.displayName = transfer.description
        // The customer sent it: the page names the recipient (the target).
        model.scheduled = transfer.isSource == true
        transfer.sourceInformation?.let { model.sourceInformation = TransferDetailModel.ConsumerMapper.toSourceInformation(it) }
        transfer.targetInformation?.let { model.targetInformation = TransferDetailModel.ConsumerMapper.toTargetInformation(it) }
        model.updatedDate = transfer.date ?: model.updatedDate
        model.createdDate = transfer.expectedfundingdate
        // Only the first detail entry is read; giftFrom joins its sender's non-null names with a
        // space, so a first name alone gives just that name.
        transfer.transDetails?.firstOrNull()?.let { gift ->
            model.purchasedItem = gift.purchaseitem
            model.giftFrom = gift.sourceInformation?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }
        }
        viewModel.transferDetailModel = model
        viewModel.detailsLiveData.value = model
    }
}
