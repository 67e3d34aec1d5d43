package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.model.AccountCardUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference named onItemDeleteClick; invoking it passes the model to
 * showRemoveWarning on the bound fragment.
 */
internal class ItemDeleteClickReference(
    receiver: LinkAccountDashboardFragment
) : FunctionReferenceImpl(
    1,
    receiver,
    LinkAccountDashboardFragment::class.java,
    "onItemDeleteClick",
    "onItemDeleteClick(Lcom/renmenia/linkaccount/model/AccountCardUIModel;)V",
    0
), Function1<AccountCardUIModel, Unit> {
    override fun invoke(model: AccountCardUIModel) {
        LinkAccountDashboardFragment.showRemoveWarning(receiver as LinkAccountDashboardFragment, model)
    }
}
