package featuremapping

import com.aldania.go2bank.R
import com.renmenia.featurecontrol.core.FeatureKey

/** The library's features ([keys]) that a page of the app ([featureId], its graph id) rests on. */
class FeatureToKeys(val featureId: Int, val keys: List<FeatureKey>)

object FeatureKeyMapping {
    private val bankTransfer = listOf(FeatureKey.FundAccountViaExternalBankAccount, FeatureKey.TransferFromAccountToExternalBankAccount)

    val featureKeys: List<FeatureToKeys> = listOf(
        FeatureToKeys(R.id.ach_landing_fragment, bankTransfer),
        FeatureToKeys(R.id.ach_make_transfer, bankTransfer),
        FeatureToKeys(R.id.debit_card_transfer_fragment,
            listOf(FeatureKey.FundAccountViaExternalDebitCard, FeatureKey.TransferFromAccountToExternalDebitCard))
    )
}
