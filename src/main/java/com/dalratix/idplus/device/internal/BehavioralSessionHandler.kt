/*
 * Starts a session from a session model, then samples whether behavioral collection runs for it.
 * When sampled in, it builds a BehaviorManager on the cached or newly created behavioral API
 * client, stores it on the manager and posts the session token to the behavior thread. Otherwise
 * it stops input tracking and drops buffered events.
 */
package com.dalratix.idplus.device.internal

import android.content.Context
import android.os.Message
import com.dalratix.idplus.device.context.SigmaDeviceContext
import com.dalratix.idplus.device.internal.behavior.BehaviorState
import com.dalratix.idplus.device.internal.behavior.manager.BehaviorManager
import com.dalratix.idplus.device.internal.common.utils.StringUtils
import com.dalratix.idplus.device.internal.sigmaDeviceConfig.model.SigmaDeviceConfigResponse
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel
import com.dalratix.idplus.device.internal.thread.DalratixThread
import kotlin.random.Random

class BehavioralSessionHandler(
	private val manager: SigmaDeviceSdk,
	private val context: Context,
	private val config: SigmaDeviceConfigResponse
) : (SigmaDeviceSessionModel) -> Unit {

	override fun invoke(sessionModel: SigmaDeviceSessionModel) {
		SigmaDeviceSdk.startSession(
			context,
			manager.sessionCallback,
			SigmaDeviceContext.Default(),
			manager,
			config,
			sessionModel
		)
		// Behavioral collection runs only for a sampled share of sessions
		val sample = IntRange(0, 100).random(Random.Default) / 100.0f
		// sample is one of 101 values from 0.00 to 1.00 and passes when it is at most sampleRate:
		// a rate of 0.25 admits 0 to 25, which is 26 of 101, and a rate of 0 still admits 0.0.
		if (config.isBehaviorEnabled && !(sample > config.behavioral.sampleRate)) {
			val behavioral = config.behavioral
			val apiHolder = manager.apiClientHolder
			var api = apiHolder.behavioralApi
			if (api == null) {
				api = apiHolder.createApi(config.behavioral.host)
				apiHolder.behavioralApi = api
			}
			val inputTracker = manager.inputTracker
			val behaviorThread = manager.behaviorThread
			val behaviorManager = BehaviorManager(context, behavioral, api, inputTracker, behaviorThread)
			// Replaces any BehaviorManager the manager held from an earlier session.
			manager.behaviorManager = behaviorManager
			val sessionToken = sessionModel.sessionToken
			if (behaviorManager.state != BehaviorState.STOPPED) {
				StringUtils.log("DeviceBehaviorManager", "Setting session token")
				// This cast throws if behaviorThread is not a DalratixThread. A null handler
				// silently drops the message.
				val thread = behaviorThread as DalratixThread
				val message = Message.obtain()
				message.what = 1
				message.obj = sessionToken
				thread.handler?.sendMessage(message)
			}
		} else {
			// Sessions not sampled in turn collection off and discard events already tracked.
			val inputTracker = manager.inputTracker
			inputTracker.isCollecting = false
			inputTracker.events.clear()
		}
	}
}
