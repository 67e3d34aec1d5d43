/*
 * The states of a session: loadConfig sets RUNNING and fail sets STOPPED.
 */
package com.dalratix.idplus.device.internal.sigmaDeviceSession

enum class SessionState { INIT, RUNNING, STOPPED }
