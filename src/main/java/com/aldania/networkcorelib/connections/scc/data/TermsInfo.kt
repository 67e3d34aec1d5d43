/*
 * Mutable terms holder that starts with an empty term and unaccepted.
 */
package com.aldania.networkcorelib.connections.scc.data

class TermsInfo {
    var term: String

    var isAccepted = false

    init {
        term = "";
    }
}
