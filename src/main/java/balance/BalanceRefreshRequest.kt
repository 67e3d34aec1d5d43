package balance


/** A refresh of the balances of [accountIdentifier]'s customer, queued on [viewModel]'s request queue. */
class BalanceRefreshRequest(private val viewModel: BalanceViewModel, val accountIdentifier: String, val onDone: (() -> Unit)?) : Runnable {
    override fun run() {
        viewModel.refresh(onDone)
    }
}
