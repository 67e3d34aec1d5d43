/*
 * Callback that receives a message object together with the channel it arrived on.
 */
package unnamed;

public interface MessageListener {
    void onMessage(final TermAcceptance channel, final Object message);
}
