/*
 * Actions on a conversation: sending text, reporting sent media, participant changes, and failures
 * classified by MessageErrorType.
 */
package conversation;

import androidx.annotation.NonNull;

public interface ConversationActions {

    void onMediaMessageSent(String sid, String text);

    void sendMessage(String messageBody);

    void onParticipantChanged(String type, String value, boolean isMuted);

    void reportFailure(String sid, String alternativeText, @NonNull MessageErrorType errorType, String mediaType);
}
