package conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.image.MessageStatus;
import app.conversation.dialogs.ChatListFragment;
import chat.message.ChatMessage;
import conversation.dialog.DialogHelper;
import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.base.ConversationSDKProvider;
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;
import com.aldania.conversationsdk.chatuikit.messages.MessageInput;
import com.aldania.conversationsdk.service.AgentConnectionService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The SDK's own entry: the host opens the conversation screen, the customer picks "chat with an
 * agent", the connection service starts (as Android would start it) and, through the help part's
 * network, gets the customer's chat token and a new conversation with the agent signed on; two
 * messages typed into the input box are listed in order and reach the agent; an empty one is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConversationScreenTest {
    private ActivityController<AppCompatActivity> host;
    private ServiceController<AgentConnectionService> service;
    private String conversationSid;

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        if (host != null) host.destroy();
        TwilioConversationManager.release();
        ConversationSDKProvider.destroy();
        ChatTestSupport.stopBackend();
    }

    /**
     * The screen's loading dots (CustomLoadingView) animate in an endless loop. With Robolectric's
     * default choreographer each frame moves the clock on and posts the next frame for "now", so
     * idling the main looper never ends; paused, frames come only as the test moves the clock.
     */
    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        forgetLastClick();
    }

    /**
     * The chat's buttons drop a tap within half a second of the last one (DpUtils.isFastClick), timed
     * on Robolectric's clock, which each test starts again; the last tap of an earlier test is forgotten.
     */
    static void forgetLastClick() throws Exception {
        java.lang.reflect.Field lastClick = util.DpUtils.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(util.DpUtils.INSTANCE, 0L);
    }

    /** Runs the main looper in bounded steps (about 30 s in all) until the value is there. */
    static <T> T await(Supplier<T> poll) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = poll.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("not reached in time");
    }

    static Fragment page(FragmentManager fm) {
        Fragment window = fm.findFragmentByTag("ContentWindow");
        return window == null || !window.isAdded() ? null : window.getChildFragmentManager().findFragmentByTag("BaseStateFragment");
    }

    /** The first view under root (depth first) that passes the test. */
    static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> listed(ChatListFragment chat) {
        List<String> texts = new ArrayList<>();
        for (ChatMessage message : chat.messagesAdapter.getMessages()) texts.add(message.getText());
        return texts;
    }

    private String agentView(String agent) {
        try {
            return ChatTestSupport.call("GET", "/chat/conversations/" + conversationSid + "/messages", agent, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the chat with the agent and waits for its history, as a person waits before typing. */
    private ChatListFragment openChat() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FragmentManager fm = host.get().getSupportFragmentManager();
        ConversationSDKProvider.startConversationService(true, fm);

        // the landing page offers the chat; choosing it opens the chat list and starts the service
        Fragment choice = await(() -> page(fm));
        find(choice.requireView(), v -> v instanceof ConstraintLayout && v.hasOnClickListeners()).performClick();
        ChatListFragment chat = (ChatListFragment) await(() -> page(fm) instanceof ChatListFragment ? page(fm) : null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        service = Robolectric.buildService(AgentConnectionService.class, started).create().startCommand(0, 1);
        await(() -> TwilioConversationManager.getInstance().synchronizationSuccess);
        conversationSid = ChatTestSupport.joinedConversation();
        // the service clears its list when the history arrives: type only once it has (as a person would)
        await(() -> ConversationSDKProviderDelegate.getConversationState() == connection.ConversationState.STATE_RECEIVED_MSG_HISTORIES);
        return chat;
    }

    @Test
    public void chatScreenListsTwoSentMessagesInOrderAndRefusesAnEmptyOne() throws Exception {
        ChatTestSupport.startHelpConversation();
        String agent = ChatTestSupport.agentOnline();
        ChatListFragment chat = openChat();

        MessageInput input = (MessageInput) find(chat.requireView(), v -> v instanceof MessageInput);
        input.getInputEditText().setText("hello");
        input.getMessageSendButton().performClick();
        input.getInputEditText().setText("second");
        input.getMessageSendButton().performClick();
        assertEquals("", input.getInputEditText().getText().toString());
        // an empty box: the send button is off, and a send anyway is refused
        assertFalse(input.getMessageSendButton().isEnabled());
        input.getMessageSendButton().performClick();

        try {
            await(() -> listed(chat).size() >= 2);
        } catch (AssertionError e) {
            throw new AssertionError("listed " + listed(chat) + ", service " + service.get().getMessages().size()
                    + ", agent sees " + agentView(agent) + ", state " + ConversationSDKProviderDelegate.getConversationState(), e);
        }
        assertEquals(List.of("hello", "second"), listed(chat));
        await(() -> agentView(agent).contains("second"));
        String agentView = agentView(agent);
        assertTrue(agentView, agentView.indexOf("hello") < agentView.indexOf("second"));
    }

    /** A text the network dropped, then a newer one: retrying the failed one sends it, listed once, after the newer one. */
    @Test
    public void aFailedTextRetriedAfterANewerOneIsSentOnceAfterIt() throws Exception {
        ChatTestSupport.startHelpConversation();
        String agent = ChatTestSupport.agentOnline();
        ChatListFragment chat = openChat();
        MessageInput input = (MessageInput) find(chat.requireView(), v -> v instanceof MessageInput);

        String backend = System.getProperty("backend.url");
        int closed;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        System.setProperty("backend.url", "http://127.0.0.1:" + closed);
        input.getInputEditText().setText("hello");
        input.getMessageSendButton().performClick();
        await(() -> chat.messagesAdapter.getMessages().size() == 1 && chat.messagesAdapter.getMessages().get(0).getStatus() == MessageStatus.ERROR);
        System.setProperty("backend.url", backend);
        input.getInputEditText().setText("second");
        input.getMessageSendButton().performClick();
        await(() -> agentView(agent).contains("second"));

        RecyclerView list = (RecyclerView) find(chat.requireView(), v -> v instanceof RecyclerView);
        View failed = await(() -> find(list, v -> v.getParent() == list && find(v, t -> t instanceof TextView && "hello".equals(((TextView) t).getText().toString())) != null));
        failed.findViewById(R.id.tv_retry).performClick();
        await(() -> agentView(agent).contains("hello"));
        await(() -> listed(chat).equals(List.of("second", "hello")));
        String agentView = agentView(agent);
        assertTrue(agentView, agentView.indexOf("second") < agentView.indexOf("hello"));
    }

    /** A sheet's primary (positive-text) button reports the positive id, its secondary the negative one. */
    @Test
    public void dialogSheetReportsWhichButtonWasTapped() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ViewGroup root = host.get().findViewById(android.R.id.content);
        DialogHelper.DialogParams params = new DialogHelper.DialogParams();
        params.positiveText = "Cancel";
        params.negativeText = "Leave chat";
        List<Integer> taps = new ArrayList<>();
        for (int button : new int[] {R.id.alertPrimaryButton, R.id.alertSecondaryButton}) {
            DialogHelper.showDialog(root, params, false, (v, which) -> taps.add(which));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            root.findViewById(button).performClick();
        }
        assertEquals(List.of(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE), taps);
    }
}
