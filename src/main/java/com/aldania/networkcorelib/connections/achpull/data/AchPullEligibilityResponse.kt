/*
 * Response holding an account's eligibility status, which stays null until a value is set.
 */
package com.aldania.networkcorelib.connections.achpull.data

import com.aldania.networkcorelib.gateway.GatewayResponse

class AchPullEligibilityResponse : GatewayResponse() {

    var eligibilitystatus: EligibilityStatus? = null // the account eligibility status
}
