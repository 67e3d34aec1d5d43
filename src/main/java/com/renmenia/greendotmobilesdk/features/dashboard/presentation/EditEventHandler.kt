/*
 * Translates a contact update event into a GDState, reports it to the SDK client and hides the
 * host activity's progress bar.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.core.router.ContactUpdateType
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient
import com.renmenia.greendotmobilesdk.publicAccess.GDState

class EditEventHandler(
    private val fragment: DashboardFragment
) : Function1<ContactUpdateType, Unit> {
    override fun invoke(editEvent: ContactUpdateType) {
        // Email and address updates map directly; every other update type falls back to
        // UPDATE_PHONE.
        val state = when (editEvent) {
            ContactUpdateType.UpdateEmailAddress -> GDState.UPDATE_EMAIL
            ContactUpdateType.UpdateAddress -> GDState.UPDATE_ADDRESS
            else -> GDState.UPDATE_PHONE
        }
        // The state is reported first; the progress bar is then hidden only if the fragment's
        // activity is a GDBaseActivity.
        GDMobileClient.notifyState(state)
        (fragment.activity as? GDBaseActivity)?.hideProgressBar()
    }
}
