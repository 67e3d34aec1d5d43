package com.aldania.core.managers.featurecontrol.core

/** How a feature-control load ended; each source names its own failures. */
sealed class FeatureControlLoadResult {
    open class Failure : FeatureControlLoadResult()
}
