/*
 * Tests TwilioConversationManager directly, without the screen. setUp starts the backend, signs on
 * a fresh agent identity and creates a conversation with that agent in it. connect() then gives
 * the manager one Recorder for every listener, plus credentials naming that conversation and a
 * chosen token. Each report becomes a label in events or a Message in received, and tests wait on
 * those lists. The agent's side is driven and read over HTTP with the agent token.
 */
package conversation;

import static conversation.ChatTestSupport.await;
import static conversation.ChatTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.twilio.conversations.Message;
import com.twilio.util.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the chat rests on: connect, ordered delivery to both sides, refusals and failures. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConversationManagerRulesTest {

    /** Records what the manager reports, the way the connection service hears it. */
    static class Recorder implements MessageListener, ClientListener, ConversationEvents, ConversationActions {
        /**
         * Tests match these labels exactly; for example, a synchronisation error with code 401 is
         * recorded as "syncError:401".
         */
        final List<String> events = new ArrayList<>();
        /**
         * Holds messages in the order the manager delivers them, the customer's own sends
         * included.
         */
        final List<Message> received = new ArrayList<>();

        public void onLoadStarted() { events.add("typing"); }
        public void onLoadEnded() { events.add("typingEnded"); }
        public void onMessagesLoaded(List<Message> messages) { events.add("history:" + messages.size()); }
        public void onMessageReceived(Message message) { received.add(message); }
        public void onShutdown() { events.add("syncLost"); }
        public void onSyncComplete() { events.add("synced"); }
        public void onConversationDeleted() { events.add("deleted"); }
        public void onError(ErrorInfo errorInfo) { events.add("error:" + errorInfo.getCode()); }
        public void onTokenExpired() { events.add("tokenExpired"); }
        public void onSynchronizationError(ErrorInfo errorInfo) { events.add("syncError:" + errorInfo.getCode()); }
        public void onLoadCompletedInSync() { events.add("sent"); }
        public void onParticipantJoined(String body, String id, boolean retry) { events.add("sending:" + body); }
        public void onTextMessageFailed(String body, String id) { events.add("failed:" + body); }
        public void onParticipantLeft(String id) { events.add("removed:" + id); }
        public void onMediaMessageSent(String key, String id) { events.add("mediaSent"); }
        public void sendMessage(String id) { events.add("deleted:" + id); }
        public void onParticipantChanged(String key, String id, boolean retry) { events.add("uploading"); }
        public void reportFailure(String key, String id, MessageErrorType type, String code) { events.add("mediaFailed:" + type); }
    }

    private final Recorder customer = new Recorder();
    private String agentToken;
    private String sid;

    @Before
    public void setUp() throws Exception {
        ChatTestSupport.startBackend();
        // The nanoTime suffix gives each test its own agent identity.
        agentToken = ChatTestSupport.token("agent-" + System.nanoTime());
        sid = ChatTestSupport.conversationWithAgent(agentToken);
    }

    @After
    public void tearDown() {
        TwilioConversationManager.release();
        ChatTestSupport.stopBackend();
    }

    /**
     * The credential provider returns this test's sid and the given token, valid or not, so one
     * helper serves both the good and the refused connection.
     */
    private TwilioConversationManager connect(String token) {
        TwilioConversationManager manager = TwilioConversationManager.getInstance();
        manager.connect(RuntimeEnvironment.getApplication(), customer, customer, customer, customer,
                new CredentialProvider() {
                    public String getChatSessionId() { return sid; }
                    public String getAccessToken() { return token; }
                });
        return manager;
    }

    @Test
    public void sentMessagesArriveInOrderOnBothSidesAndEmptyIsRefused() throws Exception {
        TwilioConversationManager manager = connect(ChatTestSupport.token("customer"));
        await(() -> manager.synchronizationSuccess);
        assertTrue(customer.events.contains("synced"));

        // Only two messages arrive, and "second" has index 1, so the empty body took no index on
        // the server.
        manager.sendTextMessage("", "m0", false, null);
        manager.sendTextMessage("hello", "m1", false, null);
        manager.sendTextMessage("second", "m2", false, null);
        await(() -> customer.received.size() == 2);
        assertEquals("hello", customer.received.get(0).getBody());
        assertEquals("second", customer.received.get(1).getBody());
        assertEquals(1, customer.received.get(1).getMessageIndex());
        assertTrue(customer.events.contains("sending:hello"));
        assertTrue(customer.events.contains("sent"));

        // the agent's side reads the same two messages, in order; the empty one was never sent
        String agentView = call("GET", "/chat/conversations/" + sid + "/messages", agentToken, null);
        assertTrue(agentView, agentView.indexOf("hello") < agentView.indexOf("second"));
        // agentView is "200 [...]". substring(4) drops the code, and wrapping the array in an
        // object lets json() parse it, giving a length of 2.
        assertEquals(2, ChatTestSupport.json("200 {\"a\":" + agentView.substring(4) + "}").getJSONArray("a").length());

        // the agent answers and the customer receives it after its own
        call("POST", "/chat/conversations/" + sid + "/messages", agentToken, "{\"body\":\"how can I help\"}");
        // The agent's reply arrives third, after the customer's two messages.
        await(() -> customer.received.size() == 3);
        assertEquals("how can I help", customer.received.get(2).getBody());
    }

    @Test
    public void unknownTokenFailsTheConnectionAndClosingReportsDeletion() throws Exception {
        TwilioConversationManager manager = connect("no-such-token");
        // An unknown token is reported as a synchronisation error with code 401.
        await(() -> customer.events.contains("syncError:401"));
        assertTrue(!manager.synchronizationSuccess);

        // Released before a new manager connects with a valid token to the same conversation.
        TwilioConversationManager.release();
        TwilioConversationManager again = connect(ChatTestSupport.token("customer"));
        await(() -> again.synchronizationSuccess);
        call("POST", "/chat/conversations/" + sid + "/end", agentToken, "{\"endBy\":\"agent\"}");
        // The agent ending the conversation reaches the customer as a deletion.
        await(() -> customer.events.contains("deleted"));
        // a closed conversation takes no more messages
        again.sendTextMessage("anyone there?", "m3", false, null);
        await(() -> customer.events.contains("failed:anyone there?"));
    }
}
