package vk

import com.aldania.networkcorelib.connections.transactions.data.TransferDetailResponse

/** The gateway could not give the transfer's details: its reason goes to the page. */
class TransferDetailErrorHandler(private val viewModel: TransferDetailsViewModel) : (TransferDetailResponse) -> Unit {
    override fun invoke(response: TransferDetailResponse) {
        val error = response.errors?.firstOrNull()
        viewModel.errorLiveData.value = error?.message ?: error?.description ?: viewModel.getResString(com.aldania.go2bank.R.string.generic_error_msg)
    }
}
