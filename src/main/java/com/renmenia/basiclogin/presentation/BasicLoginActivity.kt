package com.renmenia.basiclogin.presentation

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.basiclogin.di.basicLoginModule
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.greendotmobilesdk.AppResources
import com.renmenia.greendotmobilesdk.ViewIds

@Route(path = "/basiclogin/BasicLoginActivity")
class BasicLoginActivity : GDBaseActivity() {
    override fun onSessionReady() {
        getKoin().loadModules(listOf(basicLoginModule))
        pendingNavGraphId = AppResources.NAV_GRAPH_LOG_IN
        /** Check if we received any extras and determine navigation destination */
        pendingStartDestId = when (intent?.extras?.getString("navigation_destination")) {
            "destination_enrollment" -> ViewIds.fragment_enroll
            "destination_reset_password" -> ViewIds.fragment_reset_password
            "destination_activation" -> ViewIds.fragment_activation
            else -> ViewIds.fragment_login
        }
        navArgs = intent.extras

    }

    override fun onSessionRestored(data: Bundle) = Unit
}
