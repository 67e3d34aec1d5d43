package com.aldania.core.managers.featurecontrol.core

import com.aldania.networkcorelib.connections.featuremanagement.FeatureManagementConnection
import com.aldania.networkcorelib.connections.featuremanagement.data.LibraryFeaturesResponse

/** The program's feature library, from the gateway. */
suspend fun fetchFeatureControls(): LibraryFeaturesResponse = FeatureManagementConnection().getFeatures()
