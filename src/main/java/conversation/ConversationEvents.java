package conversation;

/**
 * Participant and sync events. onParticipantLeft receives no chatAddress, unlike join and change.
 */
public interface ConversationEvents {
    void onSyncComplete();

    void onParticipantJoined(String chatAddress, String participantName);

    void onParticipantLeft(String participantName);

    void onParticipantChanged(String chatAddress, String participantName, boolean isMuted);
}
