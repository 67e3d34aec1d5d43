/*
 * Holds a new payee's type, contact, account and merchant details for an add-payee call, and
 * implements Serializable.
 */
package com.aldania.networkcorelib.connections.billpay.data

import java.io.Serializable

class AddPayeeRequest : Serializable {
    var payeeIdentifier: String? = null
    var payeetype: String = ""

    // Payee information
    var name: String? = ""
    var address1: String? = ""
    var address2: String? = ""
    var city: String? = ""
    var state: String? = ""
    /**
     * country defaults to USA unless a caller sets it.
     */
    var country: String = "USA"
    var zip: String? = ""
    var accountnumber: String? = ""
    var email: String? = ""
    /**
     * payeestatus and merchantziprequired start as null, not empty.
     */
    var payeestatus: String? = null
    var merchantid: String? = ""
    var memo: String? = ""
    var merchantziprequired: Boolean? = null
}
