package accounts

import androidx.lifecycle.ViewModel

/** The account menu's accounts page state (its members come with the pages that read them). */
class AccountsViewModel : ViewModel()
