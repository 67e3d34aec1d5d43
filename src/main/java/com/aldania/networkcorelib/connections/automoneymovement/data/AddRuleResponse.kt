/*
 * Reply to adding a rule: a GatewayResponse plus the new rule's id, which defaults to null.
 */
package com.aldania.networkcorelib.connections.automoneymovement.data

import com.aldania.networkcorelib.gateway.GatewayResponse

@Suppress("unused")
class AddRuleResponse(val ruleid: String?=null): GatewayResponse()
