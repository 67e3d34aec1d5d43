/*
 * Decides whether a wallet's cards are visible in Google Pay and reports the answer through
 * onResult, or reports problems through onError. Invoking it as a (String) -> Unit with a wallet
 * id runs checkWalletVisible, which first requires the external wallet feature for featureKey. It
 * then fetches token ids from the repository in the given scope and checks the local added flag
 * for sourceId. When the flag is not set, it asks Tap and Pay for each returned token's status and
 * reports true once every status callback has arrived.
 */
package com.renmenia.ewallet

import android.util.Log
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tapandpay.TapAndPay
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.di.DispatcherType
import com.renmenia.core.logger.GDLogger
import com.renmenia.ewallet.domain.usecase.GetTokenIdUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.qualifier.named

class CheckWalletVisible (
    private val featureKey:String,
    private val scope:CoroutineScope,
    private val onError:((Throwable) -> Unit)?,
    private val accountId:String,
    private val sourceId:String,
    private val onResult:(Boolean) -> Unit,
    private val googleApiClient: GoogleApiClient,

    ):(String)->Unit{
    fun checkWalletVisible(walletID:String) {
        val message = "isWalletVisible   "+EWalletUtil.isExternalWalletEnabled(featureKey)
        // Direct Log.d output happens only when the logger level's ordinal is 3 or more, and any
        // exception from formatting or logging is swallowed.
        if (GDLogger.logLevel.ordinal >= 3) {
            try {
                Log.d("GDLogger", String.format(message))
            } catch (e: Exception) {
                print("Logger Error")
            }
        }
        if (EWalletUtil.isExternalWalletEnabled(featureKey)) {
            scope.launch {
                // The fetch runs before the added check, so a failing repository call still yields
                // onResult(true) when the flag is set.
                val response = GetTokenIdUseCase(
                    repository = EWalletUtil.get<PaymentInstrumentRepository>(),
                    dispatcher = EWalletUtil.get<CoroutineDispatcher>(named(DispatcherType.IO))
                ).invoke(
                    accountId,
                    walletID,
                    sourceId
                )
                val isAdded = EWalletUtil.isAddedToGooglePay(featureKey,sourceId)
                if (isAdded)
                {
                    GDLogger.debug("isGooglePayAdded   Yes ")
                    onResult(true)
                }
                else {
                    GDLogger.debug("isGooglePayAdded  No  ")
                    if (response is ApiResult.Success) {
                        // Null data or null tokens leave checked null, which gives onResult(false)
                        // below; an empty list calls onResult(false) here and starts no status
                        // requests.
                        val checked = response.data?.tokens?.let { list ->
                            var tokenStatuses = ArrayList<TapAndPay.GetTokenStatusResult>()
                            if (list.isEmpty()) {
                                onResult.invoke(false)
                            }
                            for (token in list) {
                                // Token service provider: 4 for Visa, 3 for any other network
                                val tokenServiceProvider = if (token.paymentNetworkOperator.equals("Visa", true)) 4 else 3
                                TapAndPay.TapAndPay.getTokenStatus(
                                    googleApiClient,
                                    tokenServiceProvider,
                                    token.dpanId
                                ).setResultCallback { result ->
                                    tokenStatuses.add(result)
                                    // Only the number of results is compared, not their contents:
                                    // with two tokens, the second callback brings the size to 2
                                    // and reports true.
                                    if (tokenStatuses.size == list.size) {
                                        onResult.invoke(true)
                                    }
                                }
                            }
                        }
                        if (checked == null) {
                            onResult(false)
                        }
                    } else {
                        onError?.invoke((response as ApiResult.Failure).error)
                    }
                }
            }
        }
        else {
            onError?.invoke(Throwable("MobileWalletExternal is not enable"))
        }
    }

    override fun invoke(walletID: String) {
        checkWalletVisible(walletID = walletID)
    }
}
