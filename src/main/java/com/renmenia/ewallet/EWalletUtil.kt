/*
 * Wraps Google Pay Tap and Pay calls for push provisioning and wallet status checks, and records
 * which account and card pairs were added. A GoogleApiClient built by buildGoogleApiClient follows
 * the fragment lifecycle and is then passed to the provisioning and status functions. Each of
 * those functions first asks for the stable hardware id, and only on success asks for the active
 * wallet id, handing both results to a handler. Added pairs are kept as one string array in shared
 * preferences under a single key, and dependencies come from the app's own Koin instance.
 */
package com.renmenia.ewallet

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.logger.GDLogger
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * get<T>() calls resolve through the overridden getKoin, so any use before KoinHolder.koin is set
 * throws UnsupportedOperationException.
 */
object EWalletUtil : KoinComponent {

    interface EWalletCallback {
        fun onStarted()
        fun onFailure(error: ApiException)
        fun onDeviceIdFailed()
        fun onWalletIdFailed()
        fun onSucceeded()
    }

    /**
     * A null uid is checked as an empty string instead of short-circuiting to false. The result is
     * whatever the feature repository decides for MobileWalletExternal.
     */
    @JvmStatic
    fun isExternalWalletEnabled(uid: String?): Boolean {
        val featureControlRepository = get<FeatureControlRepository>()
        return featureControlRepository.isFeatureVisible(uid ?: "", FeatureKey.MobileWalletExternal)
    }
    /**
     * Connects in onCreate and disconnects in onDestroy. If the fragment is already past creation
     * when the observer is added, the lifecycle replays onCreate, so connect still runs once.
     */
    fun buildGoogleApiClient(fragment: Fragment): GoogleApiClient {
        val googleApiConnectionLogger = GoogleApiConnectionLogger()
        val mGoogleApiClient = GoogleApiClient.Builder(fragment.requireContext())
            .addApi(TapAndPay.TAP_AND_PAY_API)
            .addConnectionCallbacks(googleApiConnectionLogger)
            .addOnConnectionFailedListener { logConnectionFailure(it) }
            .build()
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                mGoogleApiClient.connect()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                mGoogleApiClient.disconnect()
                super.onDestroy(owner)
            }
        })
        return mGoogleApiClient
    }

    /**
     * Runs two chained lookups. A hardware id failure calls onDeviceIdFail and stops. Otherwise
     * the id goes into a WalletIdReceivedHandler together with the card data and API callbacks,
     * and that handler is given to the active wallet id lookup, whose failure path is
     * onWalletIdFail.
     */
    fun startPushProvisioning(
        coroutineScope: CoroutineScope,
        mGoogleApiClient: GoogleApiClient,
        accountIdentifier: String,
        last4Pan: String,
        onDeviceIdFail: () -> Unit,
        onWalletIdFail: () -> Unit,
        onApiStart: () -> Unit,
        onApiSuccess: suspend (PushTokenizeRequest) -> Unit,
        onApiFail: suspend (ApiException) -> Unit,
    ) {

            TapAndPay.TapAndPay.getStableHardwareId(mGoogleApiClient)
                .setResultCallback(
                    StableHardwareIdCallback(
                        {
                            val pushProvisioningCoroutine = WalletIdReceivedHandler(
                                coroutineScope,
                                onApiStart,
                                it,
                                last4Pan,
                                accountIdentifier,
                                onApiSuccess,
                                onApiFail
                            )

                            // Started only inside the hardware id callback, because the handler
                            // built above needs that id.
                            TapAndPay.TapAndPay.getActiveWalletId(mGoogleApiClient)
                                .setResultCallback(
                                    ActiveWalletIdCallback<TapAndPay.GetActiveWalletIdResult>(
                                        pushProvisioningCoroutine,
                                        onWalletIdFail
                                    )
                                )
                        },
                        onDeviceIdFail
                    )
                )
    }

    /**
     * A missing active wallet is routed to WalletIdNotFoundHandler built on onSuccess, not to
     * onFailure. A hardware-id failure is reported to onFailure.
     */
    fun checkEWalletStatus(
        coroutineScope: CoroutineScope,
        googleApiClient: GoogleApiClient,
        accountIdentifier: String,
        last4Pan: String,
        onFailure: ((Throwable) -> Unit)?,
        onSuccess: (Boolean) -> Unit
    ) {
        GDLogger.instance.debug("checkEWalletStatus   ")
        TapAndPay.TapAndPay.getStableHardwareId(googleApiClient).setResultCallback(
            StableHardwareIdCallback({ stableHardwareId ->
                val walletIdNotFoundHandler = WalletVisibilityFalseCallback(onSuccess)
                // Built per call, so each status check captures its own hardware id, scope and
                // callbacks.
                val ewalletCoroutine = CheckWalletVisible(
                    accountIdentifier,
                    coroutineScope,
                    onFailure,
                    stableHardwareId,
                    last4Pan,
                    onSuccess,
                    googleApiClient
                )
                TapAndPay.TapAndPay.getActiveWalletId(googleApiClient)
                    .setResultCallback(
                        ActiveWalletIdCallback<TapAndPay.GetActiveWalletIdResult>(
                            ewalletCoroutine, walletIdNotFoundHandler
                        )
                    )
            }, {
                // onFailure is nullable, so with no callback this failure is dropped without any
                // signal to the caller.
                onFailure?.invoke(IllegalStateException("Stable hardware id lookup failed"))
            })
        )
    }

    /**
     * Keys are accountIdentifier and last4Pan joined with an underscore; for example, A1 and 1234
     * give A1_1234. Null inputs appear as the text null, so null and 1234 check for null_1234. A
     * stored value that is not a string array counts as not added.
     */
    fun isAddedToGooglePay(accountIdentifier: String?, last4Pan: String?): Boolean {
        val keyToCheck = "${accountIdentifier}_${last4Pan}"
        val googlePayAddedStatus =
            get<SharedPrefsStore>()
                .read(
                    Array<String>::class,
                    "google_pay_added_status",
                    emptyArray<String>()
                ) as? Array<String>

        return googlePayAddedStatus?.contains(keyToCheck) ?: false
    }

    /**
     * Prepends the key to the stored array so the newest entry comes first, and writes nothing if
     * the key is already present.
     */
    fun recordGooglePayAdded(accountIdentifier: String, last4Pan: String) {
        val keyToAdd = "${accountIdentifier}_${last4Pan}"
        val googlePayAddedStatus =
            get<SharedPrefsStore>().read(
                Array<String>::class,
                "google_pay_added_status",
                emptyArray<String>()
            ) as? Array<String> ?: emptyArray()

        if (!googlePayAddedStatus.contains(keyToAdd)) {
            get<SharedPrefsStore>().cache(
                "google_pay_added_status",
                arrayOf(keyToAdd, *googlePayAddedStatus)
            )
        }

    }

    /**
     * Logs only a fixed error line with the class name.
     */
    private fun logConnectionFailure(it: ConnectionResult) {
        GDLogger.instance.error(
            EWalletUtil::class.java.simpleName +
                    " --> google_api_client_connection_failed: "
        )
    }

    // Uses the app's own Koin instance instead of the global context
    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

}
