/*
 * Pairs the eligibility check errors with the issccapplicable flag.
 */
package com.aldania.networkcorelib.connections.scc.data

data class Eligibilitycheckresult(val eligibilitycheckerrors: Eligibilitycheckerrors, val issccapplicable: Boolean) {
    companion object {
        /**
         * Shared default result with no errors and issccapplicable set to false.
         */
        val empty = Eligibilitycheckresult(Eligibilitycheckerrors(listOf()), false)
    }
}
