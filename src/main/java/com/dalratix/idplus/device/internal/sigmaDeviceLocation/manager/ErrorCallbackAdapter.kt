/*
 * Wraps an error lambda as a function object that passes each SigmaDeviceError and its message
 * straight through to that lambda.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceLocation.manager

import com.dalratix.idplus.device.error.SigmaDeviceError

internal class ErrorCallbackAdapter (

    private val onError: (dalratixError: SigmaDeviceError, dalratixErrorMessage: String) -> Unit

    ) : (SigmaDeviceError, String) -> Unit {
    override fun invoke(dalratixError: SigmaDeviceError, dalratixErrorMessage: String) {
        onError.invoke(dalratixError, dalratixErrorMessage)
    }
}
