package securedcard

import android.os.Bundle
import androidx.navigation.NavArgs

/** The credit score agreement's argument (secured_card_nav_graph): the product it is opened from, "scc" or "cbl". */
class CreditScoreAgreementArgs(val sourceType: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditScoreAgreementArgs = CreditScoreAgreementArgs(bundle.getString("sourceType") ?: "scc")
    }
}
