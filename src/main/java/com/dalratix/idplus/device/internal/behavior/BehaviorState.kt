/*
 * Whether behavioral collection of a session is running or stopped.
 */
package com.dalratix.idplus.device.internal.behavior

enum class BehaviorState { RUNNING, STOPPED }
