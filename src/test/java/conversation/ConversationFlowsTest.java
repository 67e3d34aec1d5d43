/*
 * Drives the conversation screen end to end under Robolectric. Each test opens a bare
 * AppCompatActivity, asks the SDK provider to show the conversation screen in its fragment
 * manager, then follows the pages inside the "ContentWindow" fragment by polling page() from
 * ConversationScreenTest. Setup pauses the choreographer, clears the remembered last tap and
 * starts the backend with the customer logged in and the help network injected; teardown undoes
 * all of this. Server-side steps go through ChatTestSupport.call over HTTP: signing an agent on,
 * posting agent messages, ending a conversation and reading left messages. The app side is
 * observed by running the main looper.
 */
package conversation;

import static conversation.ConversationScreenTest.await;
import static conversation.ConversationScreenTest.find;
import static conversation.ConversationScreenTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.base.ConversationBaseFragment;
import app.conversation.dialogs.ChatListFragment;
import chat.message.ChatMessage;
import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.base.ConversationConfigs;
import com.aldania.conversationsdk.base.ConversationSDKProvider;
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;
import com.aldania.conversationsdk.holders.CustomOutComingImageViewHolder;
import com.aldania.conversationsdk.iface.IGenericCallback;
import com.aldania.conversationsdk.model.ConversationResponse;
import com.aldania.conversationsdk.service.AgentConnectionService;
import com.aldania.conversationsdk.view.ConversationCustomButton;
import conversation.dialog.InputDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import org.json.JSONArray;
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
 * The conversation screen's other flows, through the help part's network against the stand-in:
 * leaving a message when no agent chats (its length rule, a send the gateway refuses that keeps the
 * text, then the sent page and the message with the agents), a refused chat token that ends on the
 * failure page, an agent who ends the conversation, and a minimised chat reopened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ConversationFlowsTest {
    /**
     * Held as fields so tearDown can destroy whatever a test created; service stays null in the
     * leave-a-message test, which never opens the chat.
     */
    private ActivityController<AppCompatActivity> host;
    private ServiceController<AgentConnectionService> service;

    @Before
    public void setUp() throws Exception {
        // Paused so the endless loading animation cannot keep main-looper idling from ending;
        // frames then advance only with the test's clock moves.
        ShadowChoreographer.setPaused(true);
        // The tap timer is shared across tests, so without this the first tap of a test could be
        // dropped as too soon after an earlier test's last one.
        ConversationScreenTest.forgetLastClick();
        // Must run before open(), because the SDK provider needs the injected network, theme and
        // analytics, and backend.url must name the server just started.
        ChatTestSupport.startHelpConversation();
    }

    @After
    public void tearDown() {
        // The service and the activity are destroyed first, then the manager singleton and the SDK
        // provider are released, and the backend is stopped last.
        if (service != null) service.destroy();
        if (host != null) host.destroy();
        TwilioConversationManager.release();
        ConversationSDKProvider.destroy();
        ChatTestSupport.stopBackend();
    }

    /**
     * Builds the activity through its full lifecycle and returns the fragment manager that page()
     * reads the current page from.
     */
    private FragmentManager open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FragmentManager fm = host.get().getSupportFragmentManager();
        ConversationSDKProvider.startConversationService(true, fm);
        return fm;
    }

    /** A tap, well after the last one (the chat's buttons drop taps less than half a second apart). */
    private static void tap(View button) {
        // Moving Robolectric's clock 600 ms forward puts each tap past the 500 ms window, so
        // back-to-back taps in one test both count; idling also runs any main-thread work due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        button.performClick();
    }

    private static TextView text(Fragment page, String value) {
        // Returns null while no visible TextView under the page shows exactly that string; await
        // keeps polling until the result is non-null.
        return (TextView) find(page.requireView(), v -> v instanceof TextView && v.getVisibility() == View.VISIBLE && value.equals(((TextView) v).getText().toString()));
    }

    @Test
    public void aLeftMessageNeedsThirtyCharactersAndAFailedSendKeepsIt() throws Exception {
        // No agent signed on: the configuration offers leaving a message.
        FragmentManager fm = open();
        // Also waits for the page's view, because requireView throws before the fragment has
        // created it.
        Fragment offer = await(() -> page(fm) instanceof InputDialog && page(fm).getView() != null ? page(fm) : null);
        tap(find(offer.requireView(), v -> v instanceof ConversationCustomButton));

        // Must differ from the offer page, or the wait would return the InputDialog still on
        // screen.
        Fragment input = await(() -> page(fm) != offer && page(fm) instanceof InputDialog && page(fm).getView() != null ? page(fm) : null);
        EditText box = (EditText) find(input.requireView(), v -> v instanceof EditText);
        View send = find(input.requireView(), v -> v instanceof ConversationCustomButton);
        // Send starts disabled. The nine characters of "too short" keep it off, and the
        // 45-character message turns it on.
        assertFalse(send.isEnabled());
        box.setText("too short");
        assertFalse(send.isEnabled());
        String message = "Please call me back about my card, thank you.";
        box.setText(message);
        assertTrue(send.isEnabled());

        // The session has ended: the gateway refuses the message.
        ChatHost.setBearer("ended-session");
        // With the ended bearer, the send is refused by the gateway.
        tap(send);
        // The error text appearing on the same page shows the refusal was handled.
        await(() -> text(input, input.getString(R.string.conversation_leave_message_send_msg_error)));
        // After a refused send, the same InputDialog stays on top, the typed text stays in the
        // box, and nothing is stored among the customer's left messages.
        assertSame(input, page(fm));
        assertEquals(message, box.getText().toString());
        assertTrue(ChatHost.getApp().customer.messagesLeft.isEmpty());

        // With the real session back, the same button and text are sent again.
        ChatHost.setBearer(ChatHost.getSession());
        tap(send);
        // Any new page with a view counts as the sent page; its confirmation text is checked next.
        Fragment sent = await(() -> page(fm) != input && page(fm) != null && page(fm).getView() != null ? page(fm) : null);
        assertNotNull(await(() -> text(sent, sent.getString(R.string.conversation_leave_message_msg_send))));
        // The agent side sees the message the customer left.
        String left = ChatTestSupport.call("GET", "/chat/leave-message", null, null);
        // The response is also the assertion message, so a failure prints what the server holds;
        // it must contain both the text and the customer's user name.
        assertTrue(left, left.contains(message) && left.contains(ChatHost.getApp().customer.userName));
    }

    /**
     * Clicks the first clickable ConstraintLayout on the landing page and waits for the chat page.
     * Robolectric only records the service start, so the service is built here from the recorded
     * intent and run through create and onStartCommand, which starts the connection. The
     * controller is kept for tearDown.
     */
    private ChatListFragment chat(FragmentManager fm) throws InterruptedException {
        Fragment choice = await(() -> page(fm) != null && page(fm).getView() != null ? page(fm) : null);
        find(choice.requireView(), v -> v instanceof androidx.constraintlayout.widget.ConstraintLayout && v.hasOnClickListeners()).performClick();
        ChatListFragment chat = (ChatListFragment) await(() -> page(fm) instanceof ChatListFragment ? page(fm) : null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand passes no flags and start id 1.
        service = Robolectric.buildService(AgentConnectionService.class, started).create().startCommand(0, 1);
        return chat;
    }

    @Test
    public void aRefusedChatTokenEndsOnTheFailurePage() throws Exception {
        // With an agent online, the landing page offers the chat, so chat() can choose it.
        ChatTestSupport.agentOnline();
        // The session has ended: the gateway gives no chat token.
        ChatHost.setBearer("ended-session");
        FragmentManager fm = open();
        chat(fm);
        // The failure text is sought in the ContentWindow itself, not in its inner page.
        Fragment window = fm.findFragmentByTag("ContentWindow");
        assertNotNull(await(() -> text(window, window.getString(R.string.conversation_server_failure))));
        // With no chat token, the manager never synchronises.
        assertFalse(TwilioConversationManager.getInstance().synchronizationSuccess);
    }

    @Test
    public void anAgentWhoEndsTheConversationEndsItOnTheScreen() throws Exception {
        String agent = ChatTestSupport.agentOnline();
        FragmentManager fm = open();
        chat(fm);
        // Waiting for synchronisation first makes sure joinedConversation has a conversation to
        // read.
        await(() -> TwilioConversationManager.getInstance().synchronizationSuccess);

        // Ended from the agent's side with its token; the app must replace the chat with an
        // InputDialog that shows the ended text.
        ChatTestSupport.call("POST", "/chat/conversations/" + ChatTestSupport.joinedConversation() + "/end", agent, "{\"endBy\":\"agent\"}");
        Fragment ended = await(() -> page(fm) instanceof InputDialog && page(fm).getView() != null ? page(fm) : null);
        assertNotNull(await(() -> text(ended, ended.getString(R.string.conversation_ended))));
    }

    /** Minimised before the conversation was joined, then two messages while minimised: reopened, both are listed in order. */
    @Test
    public void aChatMinimisedWhileConnectingReopensWithItsHistoryInOrder() throws Exception {
        String agent = ChatTestSupport.agentOnline();
        FragmentManager fm = open();
        ChatListFragment chat = chat(fm);
        ConversationBaseFragment<?> window = (ConversationBaseFragment<?>) fm.findFragmentByTag("ContentWindow");
        // Tapping the badge minimises the chat: the ContentWindow fragment goes away, while the
        // service keeps connecting.
        tap(window.binding.badgeImageView);
        await(() -> fm.findFragmentByTag("ContentWindow") == null);
        await(() -> TwilioConversationManager.getInstance().synchronizationSuccess);
        String messages = "/chat/conversations/" + ChatTestSupport.joinedConversation() + "/messages";
        // Both messages are posted after synchronisation, while no chat page exists, so only the
        // service can hold them, as the size check confirms.
        ChatTestSupport.call("POST", messages, agent, "{\"body\":\"first\"}");
        ChatTestSupport.call("POST", messages, agent, "{\"body\":\"second\"}");
        await(() -> service.get().getMessages().size() == 2);

        // Reopening must give a new ChatListFragment, not the minimised one, that lists the
        // service's two messages in arrival order.
        ConversationSDKProvider.startConversationService(true, fm);
        ChatListFragment reopened = (ChatListFragment) await(() -> page(fm) instanceof ChatListFragment && page(fm) != chat && page(fm).getView() != null ? page(fm) : null);
        await(() -> listed(reopened).size() == 2);
        assertEquals(List.of("first", "second"), listed(reopened));
    }

    /**
     * A picture picked through the attachment menu's gallery row: the permission granted, the system's picker answers
     * with a content Uri; the picture goes to the agent's chat as media and its outgoing bubble shows.
     */
    @Test
    public void aPicturePickedFromTheGalleryReachesTheAgentAndShowsItsBubble() throws Exception {
        String agent = ChatTestSupport.agentOnline();
        FragmentManager fm = open();
        ChatListFragment chat = chat(fm);
        // The test waits for the history state first, because the service clears its list when the
        // history arrives.
        await(() -> ConversationSDKProviderDelegate.getConversationState() == connection.ConversationState.STATE_RECEIVED_MSG_HISTORIES);
        AppCompatActivity activity = host.get();
        View icon = find(chat.requireView(), v -> v.isShown() && chat.getString(R.string.conversation_attach_picture).equals(v.getContentDescription()));
        // The icon is found by its content description; the tap goes to its parent, which opens
        // the attachment popup.
        tap((View) icon.getParent());
        // The menu is a PopupWindow outside the page's view tree, so it is reached through the
        // shadow application.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(find(menu, v -> v instanceof TextView && chat.getString(R.string.conversation_attachment_choose_photo).equals(((TextView) v).getText().toString())));

        // The system asks for the permission; allowed, the answer goes to the page through its activity.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The names come from the request intent, so the granted set matches exactly what was
        // asked for.
        String[] permissions = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        // Granting in the shadow application alone is not enough: the result is delivered back to
        // the activity so that the page's permission callback runs.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED}));
        // The system's picker answers with the picture's content Uri.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // After the grant, the app opens a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        File picture = new File(activity.getCacheDir(), "picture.png");
        // A real 320×320 PNG in the cache directory gives the app actual image bytes to read and
        // upload through the FileProvider Uri.
        ImageIO.write(new BufferedImage(320, 320, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", picture)));

        String messages = "/chat/conversations/" + ChatTestSupport.joinedConversation() + "/messages";
        // Polls the agent's message list until one message carries a single image/png media item.
        await(() -> sentAsMedia(messages, agent, "image/png"));
        RecyclerView list = (RecyclerView) find(chat.requireView(), v -> v instanceof RecyclerView);
        // Matches only shown direct children of the list whose holder is the outgoing-image
        // holder.
        assertNotNull(await(() -> find(list, v -> v.isShown() && v.getParent() == list && list.getChildViewHolder(v) instanceof CustomOutComingImageViewHolder)));
    }

    /** Whether the agent's side of the chat holds a message with one picture of [type]. */
    private static boolean sentAsMedia(String messages, String agent, String type) {
        try {
            // call returns "<code> <body>", for example "200 [...]"; the regex strips the code and
            // space before the array is parsed.
            JSONArray list = new JSONArray(ChatTestSupport.call("GET", messages, agent, null).replaceFirst("^\\d+ ", ""));
            for (int i = 0; i < list.length(); i++) {
                JSONArray media = list.getJSONObject(i).getJSONArray("media");
                // A message counts only if it has exactly one media item of that type; a message
                // with several or none is skipped.
                if (media.length() == 1 && type.equals(media.getJSONObject(0).getString("contentType"))) return true;
            }
            return false;
        } catch (Exception e) {
            // Checked exceptions become AssertionError because the Supplier polled by await cannot
            // throw them.
            throw new AssertionError(e);
        }
    }

    /**
     * Texts in the adapter's order, which the reopen test compares against the expected order.
     */
    private static List<String> listed(ChatListFragment chat) {
        List<String> texts = new ArrayList<>();
        for (ChatMessage message : chat.messagesAdapter.getMessages()) texts.add(message.getText());
        return texts;
    }
}
