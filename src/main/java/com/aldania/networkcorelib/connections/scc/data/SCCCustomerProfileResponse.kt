/*
 * Holds a gateway reply listing a customer's profile extensions and two upload eligibility flags.
 */
package com.aldania.networkcorelib.connections.scc.data

import com.aldania.networkcorelib.gateway.GatewayResponse

data class SCCCustomerProfileResponse(
    val consumerProfileExtensions:List<ConsumerProfileExtension>,
    val mLAUploadEligible:Boolean,
    val sCRAUploadEligible:Boolean
):GatewayResponse()
