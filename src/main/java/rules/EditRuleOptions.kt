package rules

import android.content.Context
import android.widget.ArrayAdapter
import com.aldania.networkcorelib.connections.automoneymovement.data.UpdateRuleRequest

/** How often a scheduled rule sends money. */
enum class RecurrenceFrequency { ONCE, WEEKLY, MONTHLY }

/** How a rule ends: never, on a date, or once an amount has moved. */
enum class EndOption { UNTIL_THE_END_OF_TIME, ENDING_ON_SPECIFIC_DATE, UNTIL_SPECIFIED_AMOUNT_TRANSFERRED }

/** A choice of a list field: its [value] shown as [label]. */
class SelectOption<T>(val value: T, val label: String) {
    override fun toString(): String = label
}

/** The choices of a list field; [tag] names the list for automation. */
class GEditListAdapter<T>(context: Context, options: List<SelectOption<T>>, val tag: String) :
    ArrayAdapter<SelectOption<T>>(context, android.R.layout.simple_list_item_1, options)

/** The rule [ruleId] to be saved as [request]. */
class UpdateRuleAction(val ruleId: String, val request: UpdateRuleRequest, private val continuation: Any?)
