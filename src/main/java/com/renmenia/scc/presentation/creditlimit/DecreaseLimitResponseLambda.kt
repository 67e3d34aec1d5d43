/*
 * Handles a payments response by building a CreditLineModel from the balance and the fragment's
 * maximum decrease amount. It then embeds a DecreaseFoundingFragment holding that model as a child
 * and binds the child's loading state to the back button. Progress is hidden first, so it also
 * ends when the response has no balance.
 */
package com.renmenia.scc.presentation.creditlimit

import android.os.Bundle
import androidx.core.os.bundleOf
import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse
import com.renmenia.core.data.Money
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.modal.CreditLineModel
import java.math.BigDecimal

internal class DecreaseLimitResponseLambda(private val _owner: DecreaseCreditLimitFragment) : Function1<GetCreditPaymentsResponse, Unit> {
    override operator fun invoke(response: GetCreditPaymentsResponse) {
        _owner.hideProgress()
        val sccBalance = response.sccBalance ?: return
        val bundle: Bundle = bundleOf(
            "credit_limit" to CreditLineModel(
                Money(sccBalance.totalCredit),
                Money(sccBalance.postedBalance),
                Money(BigDecimal.ONE),
                Money(_owner.maxAllowedDecreaseAmount as BigDecimal)
            )
        )
        val newInstance = DecreaseFoundingFragment()
        newInstance.arguments = bundle
        with(_owner) {
            // The child's view model is stored as component before it is observed, and the
            // observation follows viewLifecycleOwner.
            component = newInstance.viewModel
            component?.isLoading?.observe(viewLifecycleOwner, androidx.lifecycle.Observer(
                DecreaseLimitButtonEnabledLambda(_owner) as Function1<Boolean, Unit>
            ))
            // replace swaps out any child already in founding_fragment_container, so a repeated
            // response does not stack fragments.
            childFragmentManager.beginTransaction().replace(
                ViewIds.founding_fragment_container,
                newInstance,
                "FoundingFragment_CLD"
            ).commit()
        }
    }
}
