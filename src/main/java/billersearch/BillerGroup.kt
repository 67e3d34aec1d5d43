package billersearch

import com.aldania.networkcorelib.connections.billpay.data.BillPayee

/** The billers found under one name (one for each address the biller takes payments at). */
class BillerGroup {
    var name: String = ""
    var payees: ArrayList<BillPayee> = ArrayList()
}
