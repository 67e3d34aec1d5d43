package vault

import androidx.lifecycle.ViewModel

/** The savings vault state the home pages share through their activity. */
class VaultDataViewModel : ViewModel()
