/*
 * Extension helpers for bank-transfer screens: finishing the host activity, showing a retryable
 * error modal, checking whether either external-debit-card feature is visible for the stored
 * account, running a one-shot API flow behind a progress indicator, and time-throttling a flow.
 */
package com.renmenia.banktransfer.util

import androidx.fragment.app.Fragment
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.StringRes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

fun Fragment.finishHostActivity() {
    activity?.finish()
}

fun BaseFragment.showErrorDialog(onRetry: () -> Unit) {
    handleError(null, null) {
        // Nothing is shown while the fragment has no activity; onRetry becomes the modal's primary
        // callback.
        activity?.let { act ->
            act.showModalResult(
                style = ModalStyle.ERROR,
                title = getString(StringRes.error_title),
                message = getString(StringRes.error_message),
                primaryCallback = onRetry,
            )
        }
    }
}

fun KoinComponent.isExternalCardFeatureEnabled(): Boolean {
    val featureControl by inject<FeatureControlRepository>()
    // A stored value that is missing or not a String becomes an empty identifier.
    val accountIdentifier by lazy {
        (getKoin().get<SharedPrefsStore>().read(
            clazz = String::class,
            key = "account_identifier",
            defaultValue = "",
        ) as? String) ?: ""
    }
    // The second key is checked only if the first is not visible.
    return listOf(
        FeatureKey.TransferFromAccountToExternalDebitCard,
        FeatureKey.FundAccountViaExternalDebitCard,
    ).any { featureControl.isFeatureVisible(accountIdentifier, it) }
}

suspend fun BaseFragment.handleSimpleIntent(
    flow: Flow<ApiResult<Any?>>,
    onSuccess: (Any?) -> Unit,
    onFailure: (() -> Unit)? = null,
) {
    val result = flow
        .onStart { showProgress() }
        .onCompletion { hideProgress() }
        .catch { }
        .firstOrNull()

    // Only the first emission counts; other ApiResult subtypes are ignored.
    when (result) {
        is ApiResult.Success -> onSuccess(result.value)
        is ApiResult.Failure -> onFailure?.invoke()
        null -> onFailure?.invoke()
        else -> Unit
    }
}

// Items matching [predicate] always pass; others are dropped within [windowDuration] ms of the last emission.
fun Flow<Any?>.throttleFirst(
    predicate: ((Any?) -> Boolean)? = null,
    windowDuration: Long = 1000L,
): Flow<Any?> = flow {
    // Starting at zero lets the first item pass, as current epoch millis far exceed any normal
    // window.
    var lastEmitTime = 0L
    collect { upstream ->
        val currentTime = System.currentTimeMillis()
        // Strictly greater: with the 1000 ms default, an item exactly 1000 ms after the last
        // emission is dropped, one at 1001 ms passes.
        val shouldPass = predicate?.invoke(upstream) == true ||
            (currentTime - lastEmitTime > windowDuration)

        if (shouldPass) {
            // Items passing via the predicate also restart the window.
            lastEmitTime = currentTime
            emit(upstream)
        }
    }
}
