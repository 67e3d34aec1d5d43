package featurecontrol

import androidx.lifecycle.LiveData
import featurecontrolmodel.FeatureControl

/** Where feature controls come from: the controls by feature id, and whether a load is running. */
interface FeatureControlSource {
    val featureControls: LiveData<Map<String, FeatureControl>>
    val loading: LiveData<Boolean>
}
