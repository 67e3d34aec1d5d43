/*
 * Callbacks for the chat client's lifecycle, sync and errors; only onStart has an empty default.
 */
package conversation;

import com.twilio.util.ErrorInfo;

public interface ClientListener {
    default void onStart() {

    }

    void onShutdown();

    void onSyncComplete();

    void onConversationDeleted();

    void onError(ErrorInfo errorInfo);

    void onTokenExpired();

    void onSynchronizationError(ErrorInfo errorInfo);
}
