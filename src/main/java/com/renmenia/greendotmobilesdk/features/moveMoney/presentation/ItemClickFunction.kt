/*
 * Routes a tapped move money item to its feature by its type. Most branches gate the feature
 * through the fragment's showFeatureOrWarning or checkEligibility, pairing a feature key with a
 * predicate and an action to run when allowed. The bank transfer, debit card and check deposit
 * branches repeat the calls made by the matching deep link classes, so those classes must change
 * together with this one.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.ECashRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.features.moveMoney.models.MoveMoneyItem
import com.renmenia.greendotmobilesdk.features.moveMoney.models.MoveMoneyType

// Dispatches a click on a move money item to the matching feature.
class ItemClickFunction(private val receiver: MoveMoneyFragment) : Function1<MoveMoneyItem, Unit> {

    override fun invoke(item: MoveMoneyItem) {
        when (item.type) {
            // Runs the ACH eligibility check only after this gate allows the feature, so
            // navigation happens inside that coroutine, not here.
            MoveMoneyType.BankTransfer -> {
                receiver.showFeatureOrWarning(
                    FeatureKey.FundAccountViaExternalBankAccount,
                    FeatureKey.TransferFromAccountToExternalBankAccount,
                    R.string.bank_transfer_title,
                    R.string.feature_unavailable_message,
                    AchEligibilityLaunchLambda(receiver)
                )
            }
            MoveMoneyType.DirectDeposit -> {
                receiver.checkEligibility(
                    libraryFeatureName = FeatureKey.DD_Info_Show,
                    predicate = NormalFeatureFilter,
                    featureAllowed = NavigateSupportAction
                )
            }
            MoveMoneyType.DebitCardTransfer -> {
                receiver.showFeatureOrWarning(
                    FeatureKey.FundAccountViaExternalDebitCard,
                    FeatureKey.TransferFromAccountToExternalDebitCard,
                    R.string.debit_card_transfer_title,
                    R.string.feature_unavailable_message,
                    MoveMoneyBaseAction(receiver)
                )
            }
            MoveMoneyType.CheckDeposit -> {
                receiver.checkEligibility(
                    FeatureKey.MobileCheckCashing,
                    featureAllowed = MoveMoneyDepositAction(receiver)
                )
            }
            // Cash deposit opens its route directly with no feature or status check.
            MoveMoneyType.DepositCash -> {
                ArouterNavigator.navigate(ECashRoute.instance)
            }
            // AtmEligibilityFilter returns true for every status, so this predicate never blocks
            // the locator and only the check on ATM_Retail_Locator can.
            MoveMoneyType.AtmLocation -> {
                receiver.checkEligibility(
                    libraryFeatureName = FeatureKey.ATM_Retail_Locator,
                    predicate = AtmEligibilityFilter.getInstance(),
                    featureAllowed = AtmLocatorNavigation.getInstance()
                )
            }
            // Bill pay opens only when the account's access level is Normal, as
            // BillPayEligibilityFilter requires.
            MoveMoneyType.BillPay -> {
                receiver.checkEligibility(
                    libraryFeatureName = FeatureKey.BillPay,
                    predicate = BillPayEligibilityFilter.getInstance(),
                    featureAllowed = BillPayNavigation.getInstance()
                )
            }
            MoveMoneyType.TaxCenter -> {
                receiver.checkEligibility(
                    libraryFeatureName = FeatureKey.TaxInfo,
                    predicate = NormalFeaturePredicate,
                    featureAllowed = NavigateTransferRouteAction
                )
            }

            else -> Unit
        }
    }
}
