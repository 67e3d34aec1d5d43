/*
 * Holds plain UI switches for the conversation screen, each with a default.
 */
package com.aldania.conversationsdk.base

open class ConversationUIBuilder {
    var actionBarIntegrated: Boolean = false
    var shadowShown: Boolean = false
    var customLoadingAnimationEnabled = true
    var supportFloatView = true
}
