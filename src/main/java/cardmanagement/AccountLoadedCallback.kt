package cardmanagement

import account.AccountInfoViewModel

/** The manage card page's account loaded: the page shows its card and draws its rows again. */
class AccountLoadedCallback(private val accountInfo: AccountInfoViewModel, private val viewModel: ManageCardViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAccountLoaded(accountInfo.accountType)
    }
}
