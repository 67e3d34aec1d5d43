package conversation;

/**
 * Credentials for the chat connection, read when the manager connects: the access token and the
 * chat session (conversation) id.
 */
public interface CredentialProvider {
    String getChatSessionId();

    String getAccessToken();
}
