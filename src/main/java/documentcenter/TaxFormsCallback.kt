package documentcenter

import com.aldania.core.features.settings.document.DocumentCenterFragment

/** The tax forms were asked for (answered or not): the page's tax part is ready. */
class TaxFormsCallback(private val fragment: DocumentCenterFragment) {
    fun onLoaded() {
        fragment.readyData.taxFormsReady = true
        fragment.readyState.value = fragment.readyData
    }
}
