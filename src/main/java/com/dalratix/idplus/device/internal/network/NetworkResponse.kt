package com.dalratix.idplus.device.internal.network

/** A failed call: the HTTP status (-1 when none came back) and its message. */
class NetworkResponse(val code: Int, val message: String?)
