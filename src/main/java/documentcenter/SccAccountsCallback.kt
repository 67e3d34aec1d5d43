package documentcenter

import com.aldania.core.features.settings.document.DocumentCenterFragment

/** The secured card accounts were asked for (answered or not): the page's secured card part is ready. */
class SccAccountsCallback(private val fragment: DocumentCenterFragment) {
    fun onLoaded() {
        fragment.readyData.sccDataReady = true
        fragment.readyState.value = fragment.readyData
    }
}
