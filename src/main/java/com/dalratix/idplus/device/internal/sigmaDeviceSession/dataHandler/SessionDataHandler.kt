package com.dalratix.idplus.device.internal.sigmaDeviceSession.dataHandler

/** The token of the session in use. */
internal class SessionDataHandler {
    var current: String? = null
}
