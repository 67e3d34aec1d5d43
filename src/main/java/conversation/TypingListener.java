/*
 * Callback fired when typing starts at a chat address.
 */
package conversation;

public interface TypingListener {
    void onTypingStarted(String chatAddress);
}
