package featurecontrolmodel

import com.aldania.core.managers.featurecontrol.core.model.FeatureControlStatus

/** One feature control: the feature's id and whether it is on, off or left to the app. */
data class FeatureControl(val id: String, val controlStatus: FeatureControlStatus)
