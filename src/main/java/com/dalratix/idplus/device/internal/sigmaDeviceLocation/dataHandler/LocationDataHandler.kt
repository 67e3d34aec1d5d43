package com.dalratix.idplus.device.internal.sigmaDeviceLocation.dataHandler

/** Holds the location data of the current session. */
internal class LocationDataHandler
