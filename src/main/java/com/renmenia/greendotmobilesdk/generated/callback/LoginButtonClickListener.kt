/*
 * Click handler for the pre-login screen's login button. It logs a LOGIN trigger and adjusts the
 * shared API config for one partner, then opens the legacy login path or the Greendot login screen
 * according to the configured login type.
 */
package com.renmenia.greendotmobilesdk.generated.callback

import android.view.View
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.databinding.PreLoginBindingImpl
import com.renmenia.greendotmobilesdk.features.prelogin.event.PreLoginTrigger

/**
 * The host must be a PreLoginBindingImpl or the click throws on the cast; with no fragment bound
 * the click does nothing.
 */
class LoginButtonClickListener(val host: LoginButtonHost) : View.OnClickListener{
    override fun onClick(view: View?) {
        (host as PreLoginBindingImpl).mFragment?.let {
            it.preLoginViewModel.logTriggerSource(PreLoginTrigger.LOGIN)
            // Partner-specific API configuration
            if(com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient.configuration.partnerAppName.equals("samplepartner", ignoreCase = true)){
                CommonApiConfig.institutionCode = "10005"
                CommonApiConfig.countryCode = "samplepartner"
            }
            if(com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient.configuration.loginType == com.renmenia.greendotmobilesdk.publicAccess.LoginType.LEGACY){
                it.openLoginPath()
            }else{
                it.findNavController().navigate(R.id.action_preLoginFragment_to_loginGreendot)
            }
        }
    }

    interface LoginButtonHost
}
