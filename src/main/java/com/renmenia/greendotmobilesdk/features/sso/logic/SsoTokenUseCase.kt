/*
 * Registers the user with the SDK token request, copies fields from the response config into
 * static settings, then fetches the theme, and reports the outcome as an ApiResult. fetchSdkToken
 * runs these steps in a fixed order: registerUser, then saveSessionData, then loadTheme, so the
 * static config is already written when the theme is fetched. The shared state is global, because
 * BrandingApi, CommonApiConfig and AutoLogoutState are changed in place, and a later call
 * overwrites values from an earlier one.
 */
package com.renmenia.greendotmobilesdk.features.sso.logic

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.BrandingApi
import com.renmenia.commonapi.domain.model.auth.request.SdkTokenRequest
import com.renmenia.commonapi.domain.model.auth.response.AuthBehavior
import com.renmenia.commonapi.domain.model.auth.response.SdkTokenResponse
import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.core.autologout.AutoLogoutState
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.publicAccess.InitDependencies
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * Stores the SDK token response into process-wide config and then loads the theme. Callers get an
 * ApiResult instead of a thrown exception, except that cancellation is rethrown.
 */
internal class SsoTokenUseCase(
    val authRepository: AuthRepository,
    private val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) {
    suspend fun fetchSdkToken(
        sdkTokenRequest: SdkTokenRequest
    ): ApiResult<SdkTokenResponse> {
        // An ApiException from registering, saving or theme loading keeps its own message. Any
        // other exception except cancellation becomes a generic ApiException, so its detail is dropped.
        return try {
            // getOrThrow turns a failed registration into an exception, which the catch blocks
            // below map to a Failure; saving and theme loading are then skipped.
            val data = ApiResult.Success(
                authRepository.registerUser(sdkTokenRequest).getOrThrow()
            )
            saveSessionData(data.value)
            // The theme's ApiResult is discarded, so a theme Failure still returns Success with
            // the token; only an exception thrown from loadTheme changes the outcome.
            loadTheme()
            data
        } catch (e: ApiException) {
            ApiResult.Failure(e)
        } catch (e: CancellationException) {
            // This catch has to stay ahead of the generic Exception one. CancellationException is
            // an Exception, so otherwise it would be turned into a Failure and coroutine
            // cancellation would stop propagating.
            throw e
        } catch (e: Exception) {
            ApiResult.Failure(ApiException("fetch sdk token exception !"))
        }
    }

    suspend fun loadTheme(): ApiResult<ThemeModel> {
        // InitDependencies is looked up from Koin on every call, so it must already be registered,
        // or the lookup throws.
        val initDependencies = KoinHolder.INSTANCE.get<InitDependencies>()
        // The theme is fetched on the dispatcher from InitDependencies, not on this use case's
        // dispatcher.
        return withContext(initDependencies.dispatcher) {
            initDependencies.fetchTheme()
        }
    }
    /**
     * Each non-null config field overwrites its static counterpart, and a null field leaves the
     * earlier value in place. A null config skips every block except the end-session one.
     */
    private fun saveSessionData(model: SdkTokenResponse) {
        model.config?.themeUrl?.let {
            BrandingApi.Companion.brandingUrl = it
        }
        model.config?.applicationId?.let {
           CommonApiConfig.institutionCode = it
        }
        model.config?.programCode?.let {
            CommonApiConfig.countryCode = it
        }
        model.config?.productCode?.let {
            CommonApiConfig.authToken = it
        }
        model.config?.partnerHomeUrl?.let {
           CommonApiConfig.websiteHost = it
        }
        // This uses a plain let rather than ?.let, so the block always runs. When config or
        // endsessionbehavior is null, auto-logout is turned off and authResponse becomes null.
        model.config?.endsessionbehavior.let {
            // Only BEHAVIOR_LOGOUT enables auto-logout; any other behavior disables it.
            AutoLogoutState.isEnabled = it == AuthBehavior.BEHAVIOR_LOGOUT
            CommonApiConfig.authResponse = it
        }
        model.config?.loginIdentifierType?.let {
           CommonApiConfig.defaultRecoveryMethod = it
        }
    }
}
