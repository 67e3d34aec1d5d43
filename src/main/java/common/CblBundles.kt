package common

import android.os.Bundle
import androidx.core.os.bundleOf

/** Arguments of the credit builder loan pages. */
object CblBundles {
    fun paymentBundle(loan: Any?, loanAccountId: String): Bundle =
        bundleOf("cbl_navigator" to "cbl_nav_make_payment", "accountIdentifier" to loanAccountId)
}
