package payload

import actions.MessageActionListener
import adapter.ViewHolderBinder
import chat.message.ChatMessage

/**
 * Handed to a message row: the actions its buttons trigger and, once bound, how to redraw its
 * state.
 */
class MessagePayload {
    var actionListener: MessageActionListener<ChatMessage>? = null
    @JvmField
    var binder: ViewHolderBinder? = null
}
