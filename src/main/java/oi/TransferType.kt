package oi

import android.content.Context
import android.widget.ArrayAdapter
import com.aldania.baseuilib.extension.GEditListField
import com.aldania.core.features.autopay.AutoPayAddFragment
import com.aldania.go2bank.R
import xh.RuleData

/** Where an auto-pay rule sends money: to someone else (spend) or into a vault (save). */
enum class TransferType { SPEND, SAVE }

/** A transfer type as the selector lists it. */
class TransferTypeItem(val type: TransferType, val label: String) {
    override fun toString(): String = label
}

/** The transfer types of the add page's selector; [tag] names the list for automation. */
class TransferTypeAdapter(context: Context, items: List<TransferTypeItem>, val tag: String) :
    ArrayAdapter<TransferTypeItem>(context, android.R.layout.simple_list_item_1, items)

/** A type picked in the selector: the page shows the rule form for it. */
class TransferTypeSelectListener(
    private val items: List<TransferTypeItem>,
    private val fragment: AutoPayAddFragment,
    private val ruleData: RuleData
) : GEditListField.OnSelectItemListener {
    override fun onItemSelected(position: Int) {
        val type = items[position].type
        fragment.transferType = type
        fragment.autoPayAddViewModel.transferState.value = type
        when (type) {
            TransferType.SPEND -> AutoPayAddFragment.showOtherTransferRule(fragment, false)
            TransferType.SAVE -> {
                fragment.fragmentAutoPayAddBinding.transferTypeSelector.setText(fragment.getString(R.string.auto_pay_transfer_to_vault))
                ruleData.ruleState.removeObservers(fragment.viewLifecycleOwner)
                ruleData.ruleState.observe(fragment.viewLifecycleOwner, AutoPayObserver(fragment, 6))
            }
        }
    }
}
