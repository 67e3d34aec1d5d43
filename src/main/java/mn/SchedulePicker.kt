package mn

import java.util.Calendar

/** The auto-pay form's choices: what is paid, another amount, the day. */
object SchedulePicker {
    interface Listener {
        /** Whether another amount above zero is chosen, and its text. */
        fun otherAmountState(): Pair<Boolean, String>
        fun openOtherAmount()
        fun onPaymentTypeSelected(type: String)
        fun onScheduleSelected(displayString: String?)
    }
}

/** A page that loads its data again when asked. */
object RefreshHost {
    interface Listener {
        fun onRefresh()
    }
}

/** The day the auto-pay form was opened on. */
object CalendarHolder {
    var today: Calendar = Calendar.getInstance()
}

/** The day of the month chosen for a repeating payment, kept while the form's pickers run. */
class MoneyMovementViewModel {
    companion object {
        var selectedCalendar: Calendar = Calendar.getInstance()
    }
}
