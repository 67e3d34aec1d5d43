package documentcenter

import com.aldania.core.features.settings.document.DocumentCenterFragment
import com.aldania.networkcorelib.connections.cbl.data.response.LoanDetailResponse

/** The loan was asked for: with an answer the credit builder's part goes on (its statements), without one it is done. */
class LoanDetailObserver(private val fragment: DocumentCenterFragment) : (LoanDetailResponse?) -> Unit {
    override fun invoke(value: LoanDetailResponse?) {
        if (value == null) fragment.markReadinessComplete() else fragment.loadCreditBuilderData()
    }
}
