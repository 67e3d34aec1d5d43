package connection

import android.os.Binder
import app.chat.image.MessageType
import chat.message.ChatMessage
import com.aldania.conversationsdk.service.AgentConnectionService
import conversation.MessageErrorType

/**
 * Handed out by the connection service (and carried in its broadcasts) so the chat screen can read
 * the service's messages and last errors.
 */
class ConversationBinder(private val service: AgentConnectionService) : Binder() {

    fun getService(): AgentConnectionService = service

    /** The service's messages in order (typing placeholders included). */
    fun getHistoricalMessages(): List<ChatMessage> = ArrayList(service.messages)

    /** The last message with that id and its position, or null. */
    fun findMessage(msgId: String): Pair<Int, ChatMessage>? {
        val list = service.messages
        for (i in list.size - 1 downTo 0) {
            if (list[i].msgId == msgId) return Pair(i, list[i])
        }
        return null
    }

    /** The last media error (slot 2 of the service's errors). */
    fun getMediaError(index: Int): MessageErrorType? = service.getErrorEnumAt(index)

}
