/*
 * Callback run with the account details after a successful SSO. It caches them in
 * AccountRepository.AccountCache, pauses auto-logout, turns DebugFlags on and starts the
 * activity's session timeout scheduler, then hides the progress indicator and navigates from the
 * SSO screen to home.
 */
package com.renmenia.greendotmobilesdk.features.sso.presentation

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.DebugFlags
import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.autologout.AutoLogoutState
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity

class AccountDetailsReference(private val fragment: SsoFragment) :
    Function1<AccountDetailsResponse, kotlin.Unit> {
    override fun invoke(accountDetailsResponse: AccountDetailsResponse) {
        AccountRepository.AccountCache.account = accountDetailsResponse

        //Pause autologout check after successful SSO
        AutoLogoutState.isPaused = true
        DebugFlags.enabled = true
        // The cast requires the fragment to be attached to a GDSdkActivity; otherwise it throws.
        val activity = (fragment.activity as GDSdkActivity)
        activity.sessionTimeOutService.startScheduler(activity)

        val bundle = Bundle()
        fragment.hideProgress()
        fragment.findNavController().navigate(R.id.action_ssoFragment_to_home, bundle)
    }
}
