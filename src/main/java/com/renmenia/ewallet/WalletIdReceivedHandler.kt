/*
 * Runs the Google Pay connect request once a wallet id arrives and routes its outcome. Invoking it
 * with a walletID launches a coroutine in scope that calls onStarted. It then builds
 * ConnectGooglePayUseCase from the repository, profile use case and IO dispatcher resolved through
 * EWalletUtil.get. A successful PushTokenizeRequest goes to onTokenized, and a failure's
 * ApiException goes to onFailed.
 */
package com.renmenia.ewallet

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.di.DispatcherType
import com.renmenia.ewallet.domain.usecase.ConnectGooglePayUseCase
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.qualifier.named

class WalletIdReceivedHandler(
    private val scope: CoroutineScope,
    private val onStarted:()->Unit,
    private val walletId: String,
    private val cardId: String,
    private val deviceId: String,
    private val onTokenized:suspend (PushTokenizeRequest)->Unit,
    private val onFailed:suspend (ApiException)->Unit,
): (String) -> Unit {
    override fun invoke(walletID: String) {
        // A cancelled scope skips the request entirely, so onStarted is not called.
        if (scope.isActive) {
            scope.launch {
                onStarted.invoke()
                // The arguments map as written: walletId goes to walletType, deviceId to
                // deviceType, and the received walletID to deviceId.
                val result = ConnectGooglePayUseCase(
                    repository = EWalletUtil.get<PaymentInstrumentRepository>(),
                    userProfileUseCase = EWalletUtil.get<GetUserProfileUseCase>(),
                    dispatcher = EWalletUtil.get<CoroutineDispatcher>(named(DispatcherType.IO))
                ).invoke(
                    cardId = cardId,
                    deviceType = deviceId,
                    walletType = walletId,
                    deviceId = walletID
                )
                if (result is ApiResult.Success) {
                    onTokenized(result.value)
                } else if (result is ApiResult.Failure) {
                    onFailed(result.error)
                }
            }
        }

    }
}
