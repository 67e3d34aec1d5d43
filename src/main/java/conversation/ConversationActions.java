package conversation;

import androidx.annotation.NonNull;

/**
 * Outgoing conversation operations. The errorType for reportFailure is declared non-null.
 */
public interface ConversationActions {

    void updateMessage(String sid, String text);

    void sendMessage(String messageBody);

    void setMuted(String type, String value, boolean isMuted);

    void reportFailure(String sid, String alternativeText, @NonNull MessageErrorType errorType, String mediaType);
}
