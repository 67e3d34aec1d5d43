/*
 * Serializable payee record with name, address, account and merchant data; most fields are
 * read-only vals.
 */
package com.aldania.networkcorelib.connections.billpay.data

import java.io.Serializable

class BillPayee : Serializable {
    val payeeidentifier: String = ""
    val payeestatus: String = ""
    val payeetype: String = ""
    val name: String = ""
    val nickname: String = ""
    /**
     * accountnumber, memo and upLetter stay publicly writable.
     */
    var accountnumber: String? = ""
    var address1: String? = null
        /**
         * Address, zip and merchantziprequired have private setters, so outside code can read them
         * but not assign them.
         */
        private set
    var address2: String? = null
        private set
    var city: String? = null
        private set
    var state: String? = null
        private set
    val country: String = "USA"
    var zip: String? = null
        private set
    val phonenumber: String = ""
    val email: String = ""
    var upLetter = ""
    val merchantid: String = ""
    var memo: String? = ""
    var merchantziprequired: Boolean? = null
        private set
}
