/*
 * Builds the screen for adding an auto-pay rule. onCreateView inflates the binding and creates the
 * reporting event. onViewCreated then reads the rule priority and transfer type from the
 * arguments, gets the view model and wires up the UI. If no transfer type is recognised, the user
 * picks one from a selector; otherwise the screen goes straight to one rule path. Each view-model
 * LiveData is observed through an AutoPayObserver that is given the fragment and its own code, and
 * the companion helper only works after onViewCreated has set the binding and view model.
 */
package com.aldania.core.features.autopay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import lh.ActionClickListener
import oi.AutoPayDefaultState
import oi.AutoPayObserver
import oi.TransferType
import oi.TransferTypeAdapter
import oi.TransferTypeItem
import oi.TransferTypeSelectListener
import qh.AutoPayErrorObserver
import rh.FragmentAutoPayAddBinding
import xh.RuleData

class AutoPayAddFragment : BaseFragment() {
    /**
     * Points at the fragment itself, so it can be passed to listeners, observers and the child
     * fragment from inside run blocks, where this means the Bundle or the binding instead.
     */
    val self = this
    var rulePriority : Int = DEFAULT_RULE_PRIORITY
    /**
     * Stays null unless the arguments carry exactly SAVE or SPEND, and null selects the
     * type-picker branch below.
     */
    var transferType : TransferType ?= null
    lateinit var fragmentAutoPayAddBinding: FragmentAutoPayAddBinding
    lateinit var autoPayAddViewModel: AutoPayAddViewModel
    var progressDialog: BaseDialogHandle? = null
    var reportingEvent: AutoPayReportingEvent? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        fragmentAutoPayAddBinding = FragmentAutoPayAddBinding.inflate(inflater, container, false)
        fragmentAutoPayAddBinding.lifecycleOwner = viewLifecycleOwner
        fragmentAutoPayAddBinding.baseVm = baseViewModel()
        // Created here, before onViewCreated gives it to the view model, so the fragment and the
        // view model share one instance.
        reportingEvent = AutoPayReportingEvent()
        return fragmentAutoPayAddBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // Falls back to 0 when the extra_rule_priority key is missing.
            rulePriority = getInt("extra_rule_priority", DEFAULT_RULE_PRIORITY)
            // Matching is exact and case-sensitive: "save" or a missing key leaves transferType
            // null.
            val transferTypeArg = getString("extra_rule_transfer_type", null)
            when (transferTypeArg) {
                "SAVE" -> transferType = TransferType.SAVE
                "SPEND" -> transferType = TransferType.SPEND
            }
        }

        fragmentAutoPayAddBinding.run {
            transferTypeSelector.setIsFocusableInTouchMode(false)
        }

        // Scoped to this fragment, so the same view model is returned across configuration
        // changes; it must be assigned before showOtherTransferRule runs, because that helper
        // reads it.
        autoPayAddViewModel = ViewModelProvider(self).get(AutoPayAddViewModel::class.java)

        autoPayAddViewModel.reportingEvent = reportingEvent

        // Built on every path, but only used by the selector listener or by the branch that
        // observes its ruleState.
        val ruleData = RuleData(null, null)
            .apply {
                setDefault(AutoPayDefaultState(null))
            }

        // Branches follow the declaration order of TransferType
        when (transferType?.ordinal) {
            // No preset type: both choices are offered, SPEND listed before SAVE, and the listener
            // gets the same list along with ruleData.
            null -> {
                val items = arrayOf(
                    TransferTypeItem(TransferType.SPEND, getString(R.string.auto_pay_transfer_to_other)),
                    TransferTypeItem(TransferType.SAVE, getString(R.string.auto_pay_transfer_to_vault)))
                val transferTypeItems = items.toList()
                val adapter = TransferTypeAdapter(
                    requireContext(), transferTypeItems, "AutoPayAddFragment")
                fragmentAutoPayAddBinding.transferTypeSelector.run {
                    this.setAdapter(adapter)
                    this.setSelectItemListener(TransferTypeSelectListener(transferTypeItems, self, ruleData))
                }
            }
            0 -> showOtherTransferRule(self, false)
            1 -> ruleData.ruleState.observe(viewLifecycleOwner,
                AutoPayObserver(self, 6))
        }

        fragmentAutoPayAddBinding.addButton.setOnClickListener(ActionClickListener(6, self))

        // Because the observers are bound to the view lifecycle, they are removed when the view is
        // destroyed and are not stacked up when the view is recreated.
        autoPayAddViewModel.criteriaState.observe(viewLifecycleOwner,
            AutoPayObserver(self, 0))
        autoPayAddViewModel.accountState.observe(viewLifecycleOwner,
            AutoPayObserver(self, 1))
        autoPayAddViewModel.sourceAccount.observe(viewLifecycleOwner,
            AutoPayObserver(self, 2))
        autoPayAddViewModel.destinationAccount.observe(viewLifecycleOwner,
            AutoPayObserver(self, 3))
        autoPayAddViewModel.transferState.observe(viewLifecycleOwner,
            AutoPayObserver(self, 4))
        autoPayAddViewModel.enrollState.observe(viewLifecycleOwner,
            AutoPayObserver(self, 5))
        autoPayAddViewModel.errorEvent.observe(viewLifecycleOwner,
            AutoPayErrorObserver(1))
    }

    companion object {
        const val DEFAULT_RULE_PRIORITY = 0

        /**
         * Reads the lateinit binding and view model, so calling it before onViewCreated assigns
         * them throws; childOption is passed unchanged to the new PaymentRuleFragment.
         */
        @JvmStatic
        fun showOtherTransferRule(fragment: AutoPayAddFragment, childOption: Boolean) {
            fragment.fragmentAutoPayAddBinding.transferTypeSelector.setText(fragment.getString(R.string.auto_pay_transfer_to_other_desc))
            fragment.autoPayAddViewModel.triggerState.onChange(RuleDisplayState.RuleTriggerState.Idle(null))
            fragment.replaceChildFragment(PaymentRuleFragment(fragment.self, childOption), R.id.payment_rule_child_fragment)
        }
    }
}
