package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class SecuredCreditCardResponse(
    var sccaccounts: List<Sccaccount>? = null,
    val eligibilitycheckresult: Eligibilitycheckresult? = null
) : GatewayResponse() {

    // The no-argument form starts from an empty list and an empty eligibility result
    constructor() : this(emptyList(), Eligibilitycheckresult.empty)

    companion object {
        val empty: SecuredCreditCardResponse = SecuredCreditCardResponse(
            emptyList(),
            Eligibilitycheckresult.empty
        )
        // Returns a new empty instance; sccaccounts is a var, so changing it affects
        // only that caller.
        fun newInstance(): SecuredCreditCardResponse = SecuredCreditCardResponse()
    }
}
