/*
 * Attaches two validators to the fragment's amount input, a balance check and a range check, each
 * paired with its own error string.
 */
package com.renmenia.egift.presentation.product

import com.renmenia.core.data.Money
import com.renmenia.greendotmobilesdk.R

class AmountValidationAction(
    private val fragment: EGiftRewardsProductInfoFragment,
    private val minLimit: Money,
    private val maxLimit: Money,
) : () -> Unit {

    override fun invoke() {
        with(fragment) {
            // Validators are registered only once
            if (!binding.amountInput.hasNoValidators()) {
                return
            }

            // The balance check is given the fragment itself, so it can read the fragment's state
            // whenever it runs.
            binding.amountInput.addValidator(
                getString(R.string.amount_input_available_error),
                BalanceSufficiencyCheck(this),
            )

            // The range bounds come from this action's constructor, not from the fragment.
            binding.amountInput.addValidator(
                getString(R.string.fix_amount_input_error),
                AmountInRangeValidator(minLimit, maxLimit),
            )
        }
    }
}
