package com.dalratix.idplus.device.internal.sigmaDeviceLocation.monitor

/** Watches for location changes between sessions. */
internal class LocationMonitor
