package picker

import com.aldania.networkcorelib.connections.achpull.data.BankAccount

/** A row of the account picker: a linked bank ([type] 2), the checking account (3) or "add a bank" (1). */
class AccountPickerItem(val account: BankAccount?, var selected: Boolean, val type: Int)
