/*
 * Derives a session's behavioral state from the configuration's enabled flag. At construction it
 * turns the shared InputTracker's collection on or off to match.
 */
package com.dalratix.idplus.device.internal.behavior.manager

import android.content.Context
import com.dalratix.idplus.device.internal.api.ApiClient
import com.dalratix.idplus.device.internal.behavior.BehaviorState
import com.dalratix.idplus.device.internal.behavior.InputTracker
import com.dalratix.idplus.device.internal.sigmaDeviceConfig.model.SigmaDeviceConfigResponse

/** Behavioral collection of one session; runs while the configuration enables it. */
class BehaviorManager(
    context: Context,
    behavioral: SigmaDeviceConfigResponse.Behavioral,
    val api: ApiClient,
    inputTracker: InputTracker,
    val thread: Thread
) {
    var state: BehaviorState = if (behavioral.enabled) BehaviorState.RUNNING else BehaviorState.STOPPED

    init {
        // Only the state at construction sets isCollecting. Changing state later leaves
        // inputTracker as it was.
        inputTracker.isCollecting = state == BehaviorState.RUNNING
    }
}
