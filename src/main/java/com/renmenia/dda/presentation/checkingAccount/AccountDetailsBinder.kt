/*
 * Renders a loaded checking account into the fragment's views as the success callback for account
 * state. It formats the balance in US dollars and sets the continue and fee flags from whether the
 * balance is negative. It then titles the toolbar with the account number and loads the debit card
 * image. It attaches the lock view to the primary card, then shows the account content and hides
 * progress.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.commonui.ext.getCardTypeNameRes
import com.renmenia.commonui.ext.loadImageWithPlaceholder
import com.renmenia.core.data.AccountType
import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.dda.domain.model.CheckingAccountModel
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.StringRes
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class AccountDetailsBinder(
    private val fragment: CheckingAccountFragment,
) : Function1<CheckingAccountModel, Unit> {
    override fun invoke(accountModel: CheckingAccountModel) {
        fragment.run {
            // A missing amount counts as zero, so the title shows a zero balance and both
            // negative-balance flags below are false.
            val balance = accountModel.money?.amount ?: BigDecimal(0.0)
            val currency = Currency.getInstance(Locale.US)
            binding.title.text = CurrencyFormatter.formatCurrency(
                amount = balance,
                currency = currency,
            )

            // signum is -1 only for a negative balance; for example -12.50 enables continue, while
            // 0 or 12.50 disables it.
            binding.setContinueEnabled(balance.signum() < 0)
            // The fee also needs overdraft eligibility and the Overdraft feature on for this
            // account, with false as the default.
            binding.setFeeApplied(balance.signum() < 0 && accountModel.overdraftEligible
                    && isFeatureEnabled(FeatureKey.Overdraft, accountIdentifier, false))

            // takeLast(4) gives the last four characters, or the whole number if it is shorter.
            binding.toolbar.title = getString(
                StringRes.checkingAccountTitle,
                accountModel.accountNumber.takeLast(4)
            )

            // update the debit card from account
            binding.icon.loadImageWithPlaceholder(
                accountModel.primaryCard?.cardFrontUrl,
                AccountType.DEBIT.getCardTypeNameRes(),
                ".png"
            )

            // Without a primary card the lock view keeps whatever setup it already had.
            accountModel.primaryCard?.let { paymentInstrument ->
                with(binding.lockView) {
                    this.fragment = this@run
                    locked = paymentInstrument.isPaymentInstrumentLocked
                    updateCardClick = PaymentInstrumentToggleHandler(
                        fragment = this@run,
                        paymentInstrument = paymentInstrument,
                    )
                    onItemClick = LockCardEligibilityAction(
                        fragment = this@run,
                        cardLockView = this,
                    )
                }
            }

            // visible checking account details
            showCheckingRoot()

            hideProgress()
        }
    }
}
