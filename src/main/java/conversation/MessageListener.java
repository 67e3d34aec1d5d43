/*
 * Callbacks that bracket message loading and deliver loaded and newly received messages.
 */
package conversation;

import com.twilio.conversations.Message;

import java.util.List;

public interface MessageListener {

    void onLoadStarted();

    void onLoadEnded();

    void onMessagesLoaded(List<Message> messages);

    void onMessageReceived(Message message);
}
