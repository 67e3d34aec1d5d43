/*
 * Commands the fragment sends to EWalletViewModel, which are to load wallet status, add the card,
 * or reset state.
 */
package com.renmenia.ewallet.presentation

import com.google.android.gms.common.api.GoogleApiClient

sealed class EWalletIntent {

  object ClearStateIntent : EWalletIntent()

  data class InitWalletStatus(
    val googleApiClient: GoogleApiClient,
    val accountId: String,
    val last4Pan: String
  ) : EWalletIntent()

  data class ClickAddWalletButton(
    val googleApiClient: GoogleApiClient
  ) : EWalletIntent()
}
