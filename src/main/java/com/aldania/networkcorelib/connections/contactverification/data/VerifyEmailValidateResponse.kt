package com.aldania.networkcorelib.connections.contactverification.data

import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * Reply to an email validation; the outcome is carried by the status and errors of GatewayResponse.
 */
class VerifyEmailValidateResponse : GatewayResponse()
