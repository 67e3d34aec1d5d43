package documentcenter

import com.aldania.core.features.settings.document.DocumentCenterFragment
import featureflags.FeatureFlags

/** The feature library loaded: the page's feature part is ready and the credit builder's part loads. */
class FeatureControlObserver(private val fragment: DocumentCenterFragment) : (FeatureFlags) -> Unit {
    override fun invoke(value: FeatureFlags) {
        fragment.readyData.featuresControlDataReady = true
        fragment.readyState.value = fragment.readyData
        fragment.loadCreditBuilderData()
    }
}
