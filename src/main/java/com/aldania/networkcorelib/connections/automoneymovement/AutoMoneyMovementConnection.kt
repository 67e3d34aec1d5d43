/*
 * Exposes the gateway endpoints for rules (delete, list active, add, update, reorder by priority)
 * and for a user account lookup. Each suspend method builds a call on the inherited service,
 * passes the headers from getGatewayHeader, hands the call to fetch and returns what fetch
 * returns. Calls that name a response class are parsed into that type, while deleteRule and
 * updateRulePriority pass no class and return GatewayResponse. The class keeps no state of its
 * own.
 */
package com.aldania.networkcorelib.connections.automoneymovement

import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleRequest
import com.aldania.networkcorelib.connections.automoneymovement.data.AddRuleResponse
import com.aldania.networkcorelib.connections.automoneymovement.data.FindUserResponse
import com.aldania.networkcorelib.connections.automoneymovement.data.GetRulesResponse
import com.aldania.networkcorelib.connections.automoneymovement.data.UpdateRulePriorityRequest
import com.aldania.networkcorelib.connections.automoneymovement.data.UpdateRuleRequest
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class AutoMoneyMovementConnection : GatewayConnection() {
    /**
     * ruleid is forwarded unchecked, so a null id reaches the service call as null.
     */
    suspend fun deleteRule(ruleid: String?): GatewayResponse? {
        return fetch(
            service
                .deleteRule(headers = getGatewayHeader(), ruleId = ruleid)
        )
    }

    suspend fun getActiveRules(): GetRulesResponse? {
        return fetch(
            service
                .getActiveRules(headers = getGatewayHeader()),
            GetRulesResponse::class.java
        )
    }

    /**
     * userName may be null and is passed through as given.
     */
    suspend fun getFindUserAccount(userName: String?): FindUserResponse? {
        return fetch(
            service
                .getFindUserAccount(headers = getGatewayHeader(), userName = userName),
            FindUserResponse::class.java
        )
    }

    suspend fun postAddRule(addAutoMoneyMovementRule: AddRuleRequest?): AddRuleResponse? {
        return fetch(
            service
                .postAddAutoMoneyMovementRule(headers = getGatewayHeader(), request = addAutoMoneyMovementRule),
            AddRuleResponse::class.java
        )
    }

    /**
     * Unlike deleteRule, names GatewayResponse explicitly as the parse type.
     */
    suspend fun postUpdateRule(
        ruleId: String?,
        updateAutoMoneyMovementRule: UpdateRuleRequest?
    ):
            GatewayResponse? {
        return fetch(
            service
                .postUpdateAutoMoneyMovementRule(
                    headers = getGatewayHeader(),
                    ruleId = ruleId, request = updateAutoMoneyMovementRule
                ),
            GatewayResponse::class.java
        )
    }

    /**
     * The whole request object is sent, and a null request is forwarded rather than rejected.
     */
    suspend fun updateRulePriority(request: UpdateRulePriorityRequest?): GatewayResponse? {
        return fetch(service.updateRulePriority(headers = getGatewayHeader(), request = request))
    }
}
