package payload

import actions.MessageActionListener
import adapter.ViewHolderBinder
import chat.message.Message2

/**
 * Handed to a message row: the actions its buttons trigger and, once bound, how to redraw its
 * state.
 */
class MessagePayload {
    var actionListener: MessageActionListener<Message2>? = null
    @JvmField
    var binder: ViewHolderBinder? = null
}
