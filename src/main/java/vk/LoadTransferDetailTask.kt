package vk

import com.aldania.networkcorelib.connections.p2p.P2PConnection
import com.aldania.networkcorelib.connections.transactions.data.TransferDetailResponse

/** Loads transfer [transferId] of [accountId] from the gateway; the page waits meanwhile ([purpose]: unused by this page). */
class LoadTransferDetailTask(
    private val viewModel: TransferDetailsViewModel,
    private val transferId: String,
    private val accountId: String,
    private val purpose: String?
) : suspend (P2PConnection) -> TransferDetailResponse {
    override suspend fun invoke(repository: P2PConnection): TransferDetailResponse {
        viewModel.loadingLiveData.value = true
        try {
            return repository.getTransactionDetailsForTransferByAccount(transferidentifier = transferId, accountId = accountId)
        } finally {
            viewModel.loadingLiveData.value = false
        }
    }
}
