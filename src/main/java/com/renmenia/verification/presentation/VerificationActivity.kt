package com.renmenia.verification.presentation

import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.AppResources
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.verification.di.module as verificationModule
import org.koin.core.component.get

@Route(path = "/verification/VerificationActivity")
class VerificationActivity: GDBaseActivity()  {

    override fun onSessionReady() {
        // Loaded on every session start and unloaded in onActivityFinishing, so the two calls must
        // stay paired.
        getKoin().loadModules(listOf(verificationModule))
        pendingNavGraphId = ViewIds.VIEW_NAV_GRAPH

        this.navArgs = intent.extras

        val featureControlRepository: FeatureControlRepository = get()
        // DalratixIDV access wins over any destination passed in the intent extras.
        val startDestinationId = if (featureControlRepository.hasFeatureAccess(FeatureKey.DalratixIDV)) {
            AppResources.DALRATIX_IDV_DESTINATION
        } else {
            // Only "destination_continue_registration" changes the start destination; a missing
            // extra or any other value starts verification.
            when (intent?.extras?.getString("navigation_destination")) {
                "destination_continue_registration" ->
                    AppResources.CONTINUE_REGISTRATION_DESTINATION
                else -> AppResources.VERIFICATION_START_DESTINATION
            }
        }
        pendingStartDestId = startDestinationId
    }

    /** Takes the progress off the page again (before a failure is shown). */
    fun resetUi() = hideProgressBar()

    /** Shows the progress with its title and message while the pictures are sent. */
    fun showProgressDialog(titleId: Int, messageId: Int) {
        setProgressMessage(titleId, messageId)
        showProgressBar()
    }

    override fun onActivityFinishing() {
        getKoin().unloadModules(listOf(verificationModule))
    }
}
