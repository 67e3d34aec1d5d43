/*
 * Callbacks for conversation events: sync completion, participants joining or leaving, and failed
 * text messages.
 */
package conversation;

public interface ConversationEvents {
    void onLoadCompletedInSync();

    void onParticipantJoined(String chatAddress, String participantName, boolean isRetry);

    void onTextMessageFailed(String chatAddress, String participantName);

    void onParticipantLeft(String participantName);

}
