/*
 * Logs the user out: it resets any active account survey, can call the server logout and record
 * the outcome in analytics, then clears local session state. invoke runs on the injected
 * dispatcher. clearSession is the teardown both paths share. With callLogoutApi false the result
 * is always Success(Unit). Otherwise the server's response is returned as is, and a failed logout
 * still clears local state.
 */
package com.renmenia.greendotmobilesdk.features.signin.logic.usecase

import com.renmenia.banktransfer.logic.sendRouteEvent
import com.renmenia.commonapi.DebugFlags
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.autologout.AutoLogoutState
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.survey.SurveyTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LogoutUseCase(
    private val authRepository: AuthRepository,
    private val sharedStorage: SharedPrefsStore,
    private val featureControl: FeatureControlRepository,
    val dispatcher: CoroutineDispatcher,
    private val analyticsUtils: AnalyticsTracker,
    private val surveyManager: SurveyTracker,
) {
    /**
     * callLogoutApi picks server logout or local-only teardown. isAutomatic only sets the
     * analytics type, "auto-logout" or "confirm".
     */
    suspend operator fun invoke(callLogoutApi: Boolean, isAutomatic: Boolean): ApiResult<Unit> =
        withContext(dispatcher) {

            val loginSurvey = surveyManager.accountSurvey.value

            if (loginSurvey != null) {
                // onReset is nullable, so a survey with no reset callback is left untouched.
                loginSurvey.onReset?.invoke()
            }

            // Without a server call only the local session is cleared
            if (!callLogoutApi) {
                clearSession()
                return@withContext ApiResult.Success(Unit)
            }
            // Whatever this returns, including a failure, is tracked, followed by clearSession and
            // then passed back to the caller.
            val logoutResponse = authRepository.logout()

            analyticsUtils.trackApiResult(
                eventName = "Logout_Action",
                type = if (isAutomatic) "auto-logout" else "confirm",
                resultResponse = logoutResponse
            )
            clearSession()

            logoutResponse
        }

    /**
     * Synchronous, with no return value, and each step resets one piece of per-user state.
     */
    private fun clearSession() {
        sharedStorage.memoryCache.clear()

        // Passing null detaches later analytics events from the account that just logged out.
        analyticsUtils.updateAccountIdentifier(null)
        // Post UPDATE_TILES on the application-scoped event bus
        val updateEvent = UiUpdateEvent.UPDATE_TILES
        sendRouteEvent<UiUpdateEvent>(
            updateEvent,
            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java),
            updateEvent,
            0L
        )

        featureControl.clear()
        // These caches are static objects that outlive this use case, so they must be nulled here
        // or the previous user's values would remain.
        SecuredCreditCardRepository.SecuredCardCache.cardsResponse = null
        AccountRepository.AccountCache.accounts = null
        AccountRepository.AccountCache.selectedAccount = null
        AccountRepository.AccountCache.account = null
        // Resetting both auto-logout flags means the next session starts with no running timer and
        // no shown warning.
        AutoLogoutState.isTimerRunning = false
        AutoLogoutState.isWarningShown = false
        // Debug mode is switched off on every logout, whichever path invoke took.
        DebugFlags.enabled = false
    }
}
