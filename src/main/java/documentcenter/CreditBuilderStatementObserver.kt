package documentcenter

import com.aldania.core.features.settings.document.DocumentCenterFragment

/** The loan's statements were asked for (answered or not): the credit builder's part is ready. */
class CreditBuilderStatementObserver(private val fragment: DocumentCenterFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.markReadinessComplete()
    }
}
