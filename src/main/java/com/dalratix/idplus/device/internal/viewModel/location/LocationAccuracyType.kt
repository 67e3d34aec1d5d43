/*
 * Selects which optional accuracy LocationAccuracyUtils.getAccuracy reads from a fix.
 */
package com.dalratix.idplus.device.internal.viewModel.location

enum class LocationAccuracyType { VERTICAL_ACCURACY, BEARING_ACCURACY, SPEED_ACCURACY }
