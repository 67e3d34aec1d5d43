package com.dalratix.idplus.device.internal.behavior

/** Buffers the user's input events while behavioral collection is on. */
class InputTracker {
    @Volatile var isCollecting: Boolean = true
    val events: MutableList<Map<String, Any>> = java.util.Collections.synchronizedList(mutableListOf())
}
