/*
 * Renders a successful balance load on the card replacement screen. It unpacks the balance text,
 * address and card option, works out the fee and passes them to showAccount. Then, only when a
 * card option exists, it adjusts the lost-card header and shows or hides the fee footer.
 */
package com.renmenia.managecard.presentation.cardreplacement

import android.view.View
import com.renmenia.commonapi.domain.model.account.Address
import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.CardOption
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.greendotmobilesdk.StringRes
import java.math.BigDecimal
import java.text.DecimalFormat

internal class CardReplacementBalanceRenderer(private val fragment: CardReplacementFragment) : (Triple<String, Address?, CardOption?>) -> kotlin.Unit {
    override fun invoke(balanceData: Triple<String, Address?, CardOption?>): kotlin.Unit {
        val currentBalanceAsString: kotlin.String = balanceData.component1()
        val accountAddress: Address? = balanceData.component2()
        val cardOption: CardOption? = balanceData.component3()
        // The fee stays zero unless the option exists, is not free-eligible and charges more than
        // zero. A 5.00 fee gives 5.00, but the same fee with isFreeEligible true gives 0.
        val fee: BigDecimal = if (cardOption != null && !cardOption.isFreeEligible && cardOption.fee.compareTo(BigDecimal.ZERO) > 0) {
                cardOption.fee
        } else {
            BigDecimal.ZERO
        }
        fragment.showAccount(currentBalanceAsString, accountAddress, fee)
        if (cardOption != null) {
            if (fragment.isLost()) {
                // Starts as the bundled support number and is replaced only when the cached FAQ
                // holds a non-null care phone number; only the npnr header uses it.
                var managecaresupportWorldwideNumber: kotlin.String = fragment.getResources().getString(StringRes.managecare_support_worldwide_number)
                val faq: ContactUsResponse? = ContactUsUseCase.cachedFaq
                if (faq != null) {
                    val carePhoneNumber: kotlin.String? = faq.carePhoneNumber
                    if (carePhoneNumber != null) {
                        managecaresupportWorldwideNumber = carePhoneNumber
                    }
                }
                // Later checks that match overwrite this header, so an account that is both temp
                // perso approved and npnr ends with the npnr text. Both checks fall back to the
                // fragment's accountIdentifier when no card is selected.
                fragment.binding.balanceView.setText(fragment.getString(StringRes.card_replacement_lost_header))
                if (fragment.eligibilityViewModel.isTempPersoApprovedAccount(fragment.selectedCard?.accountIdentifier ?: fragment.accountIdentifier)) {
                    fragment.binding.balanceView.setText(fragment.getString(StringRes.card_replacement_temp_perso_header))
                    fragment.binding.balanceView.setCustomColor(fragment.themeModel.highlightColor)
                    fragment.binding.logoView.setVisibility(View.GONE)
                }
                if (fragment.eligibilityViewModel.isNpnrAccount(fragment.selectedCard?.accountIdentifier ?: fragment.accountIdentifier)) {
                    fragment.binding.balanceView.setText(fragment.getString(StringRes.card_replacement_npnr_header, managecaresupportWorldwideNumber))
                    fragment.binding.balanceView.setCustomColor(fragment.themeModel.highlightColor)
                    fragment.binding.priceView.setVisibility(View.GONE)
                }
            }
            // Uses the same test as the fee above, so the footer shows exactly when a non-zero fee
            // was passed to showAccount.
            if (cardOption.fee.signum() > 0 && !cardOption.isFreeEligible) {
                fragment.binding.setShowFooter(true)
                val optionFee: BigDecimal? = cardOption.fee
                // The pattern groups thousands and keeps two decimals, so 1234.5 prints as
                // 1,234.50.
                fragment.binding.statusView.setText(fragment.getString(StringRes.card_replacement_fee_footer, if (optionFee == null) "0.00" else DecimalFormat("###,##0.00").format(optionFee)))
            } else {
                fragment.binding.setShowFooter(false)
            }
        }
    }
}
