/*
 * Holds conversation settings as a chainable builder: each setter returns the same instance, and
 * each value is read back through a matching property. The settings count as valid only when the
 * HTTP code given at construction is exactly 200.
 */
package com.aldania.conversationsdk.base

open class ConversationConfigs(val configHttpCode: Int?) {
    private var chatAgentAvailable = false
    private var leaveMessageAvailable = false
    private var agentMessage = ""
    private var ewtTime: Int? = 0
    private var supportTime = ""
    private var inactiveInterval = ""

    val isConversationConfigValid: Boolean
        get() = configHttpCode != null && validHttpCode == configHttpCode

    fun setChatAgentSupported(enable: Boolean?) = this.apply {
        chatAgentAvailable = enable ?: false
        // Turning chat agents on also turns leave-message on, but turning them off leaves it
        // alone. Call setLeaveMessageSupported after this one if the two must differ.
        if (enable == true) {
            leaveMessageAvailable = true
        }
    }

    val chatAgentSupported: Boolean
        get() = chatAgentAvailable

    fun setConversationEwtTime(ewt: Int) = this.apply { ewtTime = ewt }
    val conversationEwtTime: Int
        get() = ewtTime ?: 0

    fun setConversationSupportHours(supportHours: String) = this.apply { supportTime = supportHours }
    val conversationSupportHours: String
        get() = supportTime

    fun setLeaveAgentMessage(leaveAgentMessage: String) = this.apply { agentMessage = leaveAgentMessage }
    val leaveAgentMessage: String
        get() = agentMessage

    fun setLeaveMessageSupported(enable: Boolean?) = this.apply { leaveMessageAvailable = enable ?: false }
    val leaveMessageSupported: Boolean
        get() = leaveMessageAvailable

    fun setUserInactiveInterval(userInactiveInterval: String) = this.apply { inactiveInterval = userInactiveInterval }
    val userInactiveInterval: String
        get() = inactiveInterval

    companion object {
        const val validHttpCode = 200
    }
}
