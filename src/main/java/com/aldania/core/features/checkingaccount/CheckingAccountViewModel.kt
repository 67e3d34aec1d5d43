package com.aldania.core.features.checkingaccount

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo
import loading.LoadingState

/** The checking (deposit) account a page shows: [viewVisibility] is VISIBLE once it has one. */
class CheckingAccountViewModel : ViewModel() {
    var accountInfo: DDAAccountInfo? = null
    val viewVisibility = MutableLiveData(View.GONE)

    fun loadAccountDetails(refresh: Boolean, silent: Boolean, loadingState: LoadingState) {
        viewVisibility.value = if (accountInfo != null) View.VISIBLE else View.GONE
    }
}
