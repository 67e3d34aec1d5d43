/*
 * After an identity verification result, reloads the user profile into the view model's
 * contactUsMessage.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.core.router.ResultStatus
import com.renmenia.greendotmobilesdk.features.dashboard.logic.GetUserProfileContinuation

class IdvEventHandler(
    private val fragment: DashboardFragment
) : Function1<ResultStatus, Unit> {
    override fun invoke(idvEventType: ResultStatus) {
        when(idvEventType) {
            // Failure and success both trigger the same profile reload; any other status is
            // ignored.
            ResultStatus.FAILED,ResultStatus.SUCCESS -> {
                val viewModel = fragment.viewModel
                viewModel.launchWithLiveData(
                    GetUserProfileContinuation(viewModel),
                    viewModel.contactUsMessage
                )
            }
            else ->{}
        }
    }
}
