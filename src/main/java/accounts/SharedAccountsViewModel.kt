package accounts

import androidx.lifecycle.ViewModel

/** The accounts state the home pages share through their activity. */
class SharedAccountsViewModel : ViewModel()
