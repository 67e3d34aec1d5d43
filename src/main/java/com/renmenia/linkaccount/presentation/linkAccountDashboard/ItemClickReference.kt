package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.model.AccountCardUIModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound one-argument reference named itemClick; invoking it passes the model to handleAddClick on
 * the bound fragment.
 */
internal class ItemClickReference(
    receiver: LinkAccountDashboardFragment
) : FunctionReferenceImpl(
    1,
    receiver,
    LinkAccountDashboardFragment::class.java,
    "itemClick",
    "itemClick(Lcom/renmenia/linkaccount/model/AccountCardUIModel;)V",
    0
), Function1<AccountCardUIModel, Unit> {
    override fun invoke(model: AccountCardUIModel) {
        LinkAccountDashboardFragment.handleAddClick(receiver as LinkAccountDashboardFragment, model)
    }
}
