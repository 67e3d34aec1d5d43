package cardmanagement

/** The manage card page's account could not be loaded: the page says so. */
class AccountLoadFailedCallback(private val viewModel: ManageCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAccountLoadFailed()
    }
}
