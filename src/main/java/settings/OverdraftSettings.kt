package settings

import overdraftconfig.Overdraft

/** How the overdraft pages describe the programme. */
object OverdraftSettings {
    /** Leaving the protection costs a fee: the pages say how much. */
    val isFeeDescriptionEnabled: Boolean
        get() = Overdraft.shouldChargeFee
}
