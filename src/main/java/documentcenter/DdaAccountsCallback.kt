package documentcenter

import com.aldania.core.features.settings.document.DocumentCenterFragment

/** The customer's accounts were asked for: the page's checking account part is ready. */
class DdaAccountsCallback(private val fragment: DocumentCenterFragment) : () -> Unit {
    override fun invoke() {
        fragment.readyData.ddaDataReady = true
        fragment.readyState.value = fragment.readyData
    }
}
