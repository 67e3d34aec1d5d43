package conversation;

import static conversation.ChatTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.conversation.dialogs.ChatListFragment;
import app.conversation.dialogs.ConversationFragment;
import chat.message.Message2;
import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.base.ConversationConfigs;
import com.aldania.conversationsdk.base.ConversationSDKProvider;
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;
import com.aldania.conversationsdk.base.ConversationUIBuilder;
import com.aldania.conversationsdk.chatuikit.messages.MessageInput;
import com.aldania.conversationsdk.chatuikit.messages.MessagesListAdapter;
import com.aldania.conversationsdk.iface.IConversationEvent;
import com.aldania.conversationsdk.iface.IConversationNetwork;
import com.aldania.conversationsdk.iface.IGenericCallback;
import com.aldania.conversationsdk.model.ConversationResponse;
import com.aldania.conversationsdk.service.AgentConnectionService;
import com.aldania.conversationsdk.theme.iface.IConversationColors;
import com.aldania.conversationsdk.theme.iface.IConversationDimens;
import com.aldania.conversationsdk.theme.iface.IConversationFonts;
import com.aldania.conversationsdk.theme.iface.IConversationTheme;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The chat job through the SDK's connection service: the host injects its network, theme and
 * analytics, the service connects to the conversation, two sent messages are listed in order and
 * turn from uploading to sent, an empty one is refused. The agent side is the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatServiceTest {
    static String conversationSid;
    static String customerToken;

    /** The host's chat calls, answered by the backend stand-in. */
    public static class Network implements IConversationNetwork {
        public void requestConfiguration(ConversationSDKProviderDelegate delegate) {
            delegate.setConversationConfigs(new ConversationConfigs(200).setChatAgentSupported(true).setUserInactiveInterval("30"));
        }

        public void startRequestAccessToken(ConversationSDKProviderDelegate delegate) {
            delegate.setChatAccessToken(customerToken);
        }

        public void startRequestConversationId(ConversationSDKProviderDelegate delegate) {
            delegate.setChatConversationId(conversationSid);
        }

        public void endConversation(String id, String account, IGenericCallback<ConversationResponse> callback) {
            callback.notifyChanged(new ConversationResponse(ConversationResponse.SUCCESS));
        }

        public void leaveMessage(String message, IGenericCallback<ConversationResponse> callback) {
            callback.notifyChanged(new ConversationResponse(ConversationResponse.SUCCESS));
        }
    }

    public static class Events implements IConversationEvent {
        public void reportEvent(String eventName, HashMap<String, String> eventMap) { }

        public void reportEvent(String pageView, HashMap<String, String> eventMap, Boolean trackPageView, String details) { }
    }

    /** The host theme: the chat's own colours and the default font. */
    public static class Theme implements IConversationTheme<IConversationColors, IConversationFonts, IConversationDimens> {
        public IConversationColors getConversationColors(Context context) {
            return new IConversationColors() {
                public Object getPrimary() { return R.color.conversation_primary; }
                public Object getSecondary() { return R.color.conversation_secondary; }
                public Object getBlack() { return R.color.conversation_black; }
                public Object getWhite() { return R.color.conversation_white; }
                public Object getSolidButtonTitle() { return R.color.conversation_solidButtonTitle; }
                public Object getOutlineButtonTitle() { return R.color.conversation_outlineButtonTitle; }
                public Object getBorder() { return R.color.conversation_border; }
                public Object getCursorColor() { return R.color.conversation_cursor; }
                public Object getError() { return R.color.conversation_error; }
                public Object getFocusRing() { return R.color.conversation_focusRing; }
                public Object getDivider() { return R.color.conversation_divider; }
                public Object getWindowShadow() { return R.color.conversation_windowShadow; }
                public Object getFloatingShadow() { return R.color.conversation_floatingShadow; }
                public Object getIncomingMessageBg() { return R.color.conversation_incomingMessageBg; }
                public Object getBubbleText() { return R.color.conversation_bubbleText; }
                public Object getCounterText() { return R.color.conversation_counterText; }
                public Object getInputFieldText() { return R.color.conversation_inputFieldText; }
                public Object getInputFieldHint() { return R.color.conversation_inputFieldHint; }
                public Object getDescriptionText() { return R.color.conversation_descriptionText; }
                public Object getImageLoadingText() { return R.color.conversation_imageLoadingText; }
                public Object getHoOpPageDescriptionText() { return R.color.conversation_hoOpPageDescriptionText; }
                public Object getIconBackgroundAccent() { return R.color.conversation_iconBackgroundAccent; }
                public Object getPickImagePopBg() { return R.color.conversation_pickImagePopBg; }
            };
        }

        public IConversationFonts getConversationFonts(Context context) {
            Pair<Typeface, Float> regular = new Pair<>(Typeface.DEFAULT, 14f);
            return new IConversationFonts() {
                public Pair<Typeface, Float> getRegularText() { return regular; }
                public Pair<Typeface, Float> getRegularTextEmphasis() { return regular; }
                public Pair<Typeface, Float> getMediumText() { return regular; }
                public Pair<Typeface, Float> getMediumTitleEmphasis() { return regular; }
                public Pair<Typeface, Float> getSubTitle() { return regular; }
                public Pair<Typeface, Float> getXSmallText() { return regular; }
                public Pair<Typeface, Float> getMediumTextEmphasis() { return regular; }
                public Pair<Typeface, Float> getSubTitleEmphasis() { return regular; }
            };
        }
    }

    @After
    public void tearDown() {
        TwilioConversationManager.release();
        ConversationSDKProvider.destroy();
        ChatTestSupport.stopBackend();
    }

    private static void send(String text, long id) {
        Message2 message = new Message2(id, String.valueOf(id), factory.AuthorFactory.create("customer", "customer", ""), text);
        message.setMessageStatus(app.chat.image.MessageStatus.UPLOADING);
        TwilioConversationManager.getInstance().sendTextMessage(text, message.getMessageId(), false,
                key -> ConversationSDKProviderDelegate.putLoadingMessage(key, message));
    }

    @Test
    public void twoMessagesAreListedInOrderAndSentAndAnEmptyOneIsRefused() throws Exception {
        ChatTestSupport.startBackend();
        String agent = ChatTestSupport.token("agent");
        conversationSid = ChatTestSupport.conversationWithAgent(agent);
        customerToken = ChatTestSupport.token("customer");

        ConversationSDKProvider.inject(org.robolectric.RuntimeEnvironment.getApplication(), Theme.class, Network.class, Events.class, "{}");
        ServiceController<AgentConnectionService> controller =
                Robolectric.buildService(AgentConnectionService.class).create().startCommand(0, 1);
        AgentConnectionService service = controller.get();
        await(() -> TwilioConversationManager.getInstance().synchronizationSuccess);

        send("", 1);
        send("hello", 2);
        send("second", 3);
        await(() -> service.getMessages().size() == 2 && service.getMessages().get(1).getMsgId().startsWith("IM"));
        assertEquals("hello", service.getMessages().get(0).getText());
        assertEquals("second", service.getMessages().get(1).getText());
        assertEquals(app.chat.image.MessageStatus.NORMAL, service.getMessages().get(0).getStatus());

        String agentView = ChatTestSupport.call("GET", "/chat/conversations/" + conversationSid + "/messages", agent, null);
        assertTrue(agentView, agentView.indexOf("hello") > 0 && agentView.indexOf("hello") < agentView.indexOf("second"));
        controller.destroy();
    }
}
