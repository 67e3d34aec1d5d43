/*
 * Hands a loaded config response to SigmaDeviceSdk.loadConfig, with a BehavioralSessionHandler
 * built from the same response as the session step and SessionErrorReset for failures.
 */
package com.dalratix.idplus.device.internal

import android.content.Context
import com.dalratix.idplus.device.internal.sigmaDeviceConfig.model.SigmaDeviceConfigResponse

class BehavioralConfigHandler(
	private val manager: SigmaDeviceSdk,
	private val onError: SessionErrorReset,
	private val context: Context
) : (SigmaDeviceConfigResponse) -> Unit {

	override fun invoke(response: SigmaDeviceConfigResponse) {
		SigmaDeviceSdk.loadConfig(
			manager,
			response,
			BehavioralSessionHandler(manager, context, response),
			onError
		)
	}
}
