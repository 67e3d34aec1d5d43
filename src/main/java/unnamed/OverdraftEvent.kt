package unnamed

import android.os.Bundle

/** Where the overdraft introduction sends the customer: [type] one of the kinds below, [arguments] for the page. */
class OverdraftEvent(val type: String, val arguments: Bundle?) {
    companion object {
        const val BACK = "back"
        const val AGREEMENT = "agreement"
        const val ENROLLED = "enrolled"
        const val SET_UP_DIRECT_DEPOSIT = "set_up_direct_deposit"
    }
}

/** The number of an introduction event's kind, which the page navigates by (0: unknown). */
object OverdraftEventKind {
    fun ordinalOf(type: String): Int = when (type) {
        OverdraftEvent.BACK -> 1
        OverdraftEvent.AGREEMENT -> 2
        OverdraftEvent.ENROLLED -> 3
        OverdraftEvent.SET_UP_DIRECT_DEPOSIT -> 4
        else -> 0
    }
}

/**
 * The protected account's state (OverdraftViewModel.overdraftState) as the page shows it: 0
 * protected, 1 overdrawn with coverage left, 2 coverage used up, 3 paused.
 */
object OverdraftStateMapper {
    fun stateIndex(state: Int): Int = when (state) {
        0, 1, 2 -> state
        3, 4 -> 3
        else -> -1
    }
}
