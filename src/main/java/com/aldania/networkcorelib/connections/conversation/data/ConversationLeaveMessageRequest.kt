/*
 * Request body for leaving a message; account defaults to empty and devicetype is fixed at Mobile.
 */
package com.aldania.networkcorelib.connections.conversation.data

class ConversationLeaveMessageRequest {
    var account = ""

    var message: String? = null

    val devicetype : String? = "Mobile"
}
