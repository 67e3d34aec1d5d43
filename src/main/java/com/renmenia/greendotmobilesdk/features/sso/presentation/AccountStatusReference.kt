/*
 * Callback that ignores the status string it gets and launches GetAccountDetailsCoroutine on the
 * SSO view model, posting the result to accountDetailsStateView.
 */
package com.renmenia.greendotmobilesdk.features.sso.presentation

import com.renmenia.greendotmobilesdk.features.sso.logic.GetAccountDetailsCoroutine

class AccountStatusReference(private val fragment: SsoFragment) :
    Function1<String, kotlin.Unit> {
    override fun invoke(accountStatusResponse: String) {
        val viewModel = fragment.viewModel
        viewModel.launchWithLiveData(block = { GetAccountDetailsCoroutine(viewModel).run() }, liveData = viewModel.accountDetailsStateView)
    }
}
