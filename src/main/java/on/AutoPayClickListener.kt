/*
 * Drives the secured card auto-pay form. One click listener class serves five rows, with kind
 * choosing the branch, and the three choice rows open a ChoiceSheet whose pick is written back to
 * the page and its view model. ChoiceSheet builds its rows in code, closes itself before calling
 * back, and passes the picked row's position, which each caller maps to its own value. Kinds other
 * than 0 to 3 cancel auto-pay.
 */
package on

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.aldania.go2bank.R
import com.aldania.securedcard.fragment.SCCAutoPayFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import mn.MoneyMovementViewModel

/**
 * The auto-pay form's rows ([kind]): 0 what is paid, 1 the day of the month, 2 the account it comes
 * from (each a sheet of choices), 3 "Set up auto-pay" (the rule saved), 4 turning auto-pay off.
 */
class AutoPayClickListener(private val page: SCCAutoPayFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = page.viewModel
        when (kind) {
            // The four labels are indexes 0 to 3: indexes 0 to 2 take the matching key from the
            // three-item key list, and 3 opens the other-amount entry instead, so the key list
            // needs no fourth entry.
            0 -> ChoiceSheet(
                listOf(R.string.set_up_auto_pay_type_state, R.string.set_up_auto_pay_type_min, R.string.set_up_auto_pay_type_current, R.string.set_up_auto_pay_type_other).map { page.getString(it) }
            ) { index ->
                if (index == 3) page.openOtherAmount()
                else page.onPaymentTypeSelected(listOf("statementBalance", "minimumPayment", "currentBalance")[index])
            }.show(page.childFragmentManager, "amount")
            // Rows are days 1 to 31, so index 14 sets the 15th of the current month; Calendar's
            // default lenient mode rolls a day past the month's end forward, so 31 in a 30-day
            // month gives the 1st of the next.
            1 -> ChoiceSheet((1..31).map { page.getString(R.string.set_up_auto_pay_day, it) }) { index ->
                val day = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, index + 1) }
                // The day goes into both the shared selectedCalendar and this view model's
                // scheduleCalendar before the schedule text is rebuilt, and the page then gets the
                // rebuilt text.
                MoneyMovementViewModel.selectedCalendar = day
                viewModel.scheduleCalendar.value = day
                viewModel.scheduleText.value = viewModel.buildScheduleText()
                page.onScheduleSelected(viewModel.scheduleText.value)
            }.show(page.childFragmentManager, "day")
            // The extra last row links a bank: its index equals accounts.size, so getOrNull gives
            // null and addBank runs. With two accounts, rows 0 and 1 select them and row 2 adds a
            // bank.
            2 -> ChoiceSheet(viewModel.accounts.map { it.label } + page.getString(R.string.scc_payment_link_bank)) { index ->
                val source = viewModel.accounts.getOrNull(index)
                if (source == null) viewModel.addBank() else viewModel.selectSource(source)
            }.show(page.childFragmentManager, "source")
            // Save and the default cancel act at once, with no sheet.
            3 -> viewModel.save()
            else -> viewModel.cancel()
        }
    }
}

/** A sheet of [items], a row each; a row picked closes it and goes to [onPick] with its place. */
class ChoiceSheet(private val items: List<String>, private val onPick: (Int) -> Unit) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        items.forEachIndexed { index, item ->
            list.addView(TextView(inflater.context).apply {
                text = item
                setPadding(48, 24, 48, 24)
                setOnClickListener {
                    // The sheet is closed before onPick runs, so a pick that opens another sheet
                    // or page does not leave this one above it.
                    dismiss()
                    onPick(index)
                }
            })
        }
        // A ScrollView wraps the rows so all 31 day rows stay reachable on short screens.
        return android.widget.ScrollView(inflater.context).apply { addView(list) }
    }
}
