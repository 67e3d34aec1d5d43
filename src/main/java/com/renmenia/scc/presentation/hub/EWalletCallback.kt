/*
 * Forwards the wallet utility's callbacks to the hub fragment it is built with. Start and failure
 * both open the wallet error modal, success opens a modal with only the success title, and the two
 * id callbacks show or hide the fragment's progress indicator. The callback keeps no state of its
 * own, so every effect depends on that fragment being attached.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.data.remote.ApiException
import com.renmenia.ewallet.EWalletUtil
import com.renmenia.greendotmobilesdk.StringRes

class EWalletCallback(private val fragment: SCCHubFragment) : EWalletUtil.EWalletCallback {
        override fun onStarted() {
            fragment.showModal(
                title = fragment.getString(StringRes.walletErrorTitle),
                message = fragment.getString(StringRes.walletErrorMessage)
            )
        }

        override fun onFailure(exception: ApiException) {
            fragment.showModal(
                title = fragment.getString(StringRes.walletErrorTitle),
                message = fragment.getString(StringRes.walletErrorMessage)
            )
        }

        override fun onDeviceIdFailed() { fragment.showProgress() }

        override fun onWalletIdFailed() { fragment.hideProgress() }

        override fun onSucceeded() {
            fragment.showModal(
                title = fragment.getString(StringRes.walletSuccessTitle)
            )
        }
    }
