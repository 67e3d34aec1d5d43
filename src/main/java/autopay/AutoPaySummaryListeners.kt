package autopay

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import adapters.AutoPayListAdapter
import api.ApiCallHelper
import com.aldania.core.features.autopay.AutoPayAddFragment
import com.aldania.core.features.autopay.AutoPayEditFragment
import com.aldania.core.features.autopay.AutoPaySummaryFragment
import com.aldania.networkcorelib.connections.automoneymovement.AutoMoneyMovementConnection
import com.aldania.networkcorelib.connections.automoneymovement.data.UpdateRulePriorityRequest
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse

/** Opens [page] over the summary, in the summary's own container; back returns to the summary. */
private fun AutoPaySummaryFragment.open(page: Fragment) {
    parentFragmentManager.beginTransaction().replace((requireView().parent as View).id, page).addToBackStack(null).commit()
}

/** The summary's taps ([kind]): 0 the back arrow, 1 create a rule (after the highest priority), 2 edit the list (order and delete). */
class AutoPaySummaryClickListener(private val fragment: AutoPaySummaryFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.navigateBack()
            1 -> fragment.open(AutoPayAddFragment().apply {
                arguments = android.os.Bundle().apply { putInt("extra_rule_priority", AutoPaySummaryFragment.findMaxRulePriority(fragment) + 1) }
            })
            2 -> fragment.binding.rulesRecycler.run { visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        }
    }
}

/** A rule row's taps ([kind]): 0 opens the rule to edit, 1 deletes it. */
class RuleItemClickListener(
    private val fragment: AutoPaySummaryFragment,
    private val holder: AutoPaySummaryFragment.RulesAdapter.RuleViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val rule = fragment.rules?.getOrNull(holder.adapterPosition) ?: return
        when (kind) {
            0 -> fragment.open(AutoPayEditFragment().apply {
                arguments = android.os.Bundle().apply { putString("extra_rule_id", rule.ruleid?.toString()) }
            })
            1 -> {
                fragment.showLoading()
                fragment.viewModel.deleteRule(rule.ruleid)
            }
        }
    }
}

/** What the summary watches ([kind]): 0 whether a rule may be added, 1 the rules' load, 2 their new order saved, 3 a deletion. */
class AutoPaySummaryObserver(private val fragment: AutoPaySummaryFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            fragment.binding.cvCreateRule.visibility = if (value == true) View.VISIBLE else View.GONE
            return
        }
        val status = value as? APICallStatus ?: return
        fragment.hideLoading()
        if (!status.isSuccess) {
            fragment.showRetryDialog(kind)
            return
        }
        when (kind) {
            1 -> {
                fragment.rules = ArrayList(fragment.viewModel.rulesList.orEmpty())
                fragment.binding.autoPayViewpager.viewPager.adapter = AutoPayListAdapter(fragment.rules ?: arrayListOf())
                fragment.binding.rulesRecycler.run {
                    if (adapter == null) {
                        layoutManager = LinearLayoutManager(context)
                        adapter = fragment.RulesAdapter()
                        fragment.itemTouchHelper.attachToRecyclerView(this)
                    } else adapter?.notifyDataSetChanged()
                }
            }
            2 -> fragment.pendingPriorityRequest = null
        }
    }
}

/** The summary's pager: the rule shown is the one the list brings into view. */
class AutoPaySummaryPageChangeCallback(private val fragment: AutoPaySummaryFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.binding.rulesRecycler.scrollToPosition(position)
    }
}

/** The retry dialog's Try again: the call of [failedEventId] (1 the rules, 2 their order, 3 a deletion) again. */
class ErrorDialogRetryListener(private val fragment: AutoPaySummaryFragment, private val failedEventId: Int) : () -> Unit {
    override fun invoke() {
        fragment.actionDialog?.dismiss()
        val vm = fragment.viewModel
        fragment.showLoading()
        when (failedEventId) {
            2 -> fragment.pendingPriorityRequest?.let { ApiCallHelper.launchApiCall(vm, vm.updateRulePriorityEvent, UpdateRulePriorityBlock(vm, it, null)) }
            3 -> vm.deleteRule(vm.pendingDeleteId)
            else -> vm.getStartData()
        }
    }
}

/** The retry dialog's Cancel: the dialog closes. */
class ErrorDialogCancelListener(private val fragment: AutoPaySummaryFragment) : () -> Unit {
    override fun invoke() {
        fragment.actionDialog?.dismiss()
    }
}

/** Saves the rules' new order ([request]); the list keeps it on success. */
class UpdateRulePriorityBlock(
    private val viewModel: AutoPaySummaryViewModel,
    private val request: UpdateRulePriorityRequest,
    private val continuation: Any?
) : suspend () -> GatewayResponse {
    override suspend fun invoke(): GatewayResponse {
        val response = AutoMoneyMovementConnection().updateRulePriority(request) ?: GatewayResponse()
        if (response.isResponseSuccessful) request.rules?.forEach { p ->
            viewModel.rulesList?.find { it.ruleid == p.ruleid }?.rulepriority = p.rulepriority
        }
        return response
    }
}
