package conversation;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import backend.AllEndpoints;
import backend.BackendServer;
import com.aldania.conversationsdk.base.ConversationSDKProvider;
import com.renmenia.help.conversation.ConversationAnalyticsReporter;
import com.renmenia.help.conversation.ConversationNetworkImpl;
import com.renmenia.help.conversation.DefaultConversationTheme;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the backend stand-in, plain HTTP calls to it, and waiting for main-thread work. */
public final class ChatTestSupport {
    private ChatTestSupport() {
    }

    private static BackendServer server;
    private static boolean helpHost;

    /** Starts the backend stand-in with the chat endpoints and points the chat client at it. */
    public static void startBackend() throws Exception {
        stopBackend();
        server = BackendServer.start(new AllEndpoints());
        System.setProperty("backend.url", server.baseUrl());
    }

    /**
     * Starts the stand-in with the customer logged in (ChatHost) and hands the chat SDK the help part's own
     * conversation network (commonapi's communication API), theme and analytics, as the help part does.
     */
    public static void startHelpConversation() throws Exception {
        stopBackend();
        server = ChatHost.start();
        helpHost = true;
        System.setProperty("backend.url", server.baseUrl());
        ConversationSDKProvider.inject(RuntimeEnvironment.getApplication(), DefaultConversationTheme.class,
                ConversationNetworkImpl.class, ConversationAnalyticsReporter.class, "{}");
    }

    public static void stopBackend() {
        if (server != null) server.stop();
        server = null;
        if (helpHost) ChatHost.stop();
        helpHost = false;
    }

    /** An agent signs on (so the chat is offered and a new conversation goes to it); returns its token. */
    public static String agentOnline() throws Exception {
        String agent = token("agent");
        call("POST", "/chat/agents", agent, "{}");
        return agent;
    }

    /** The start's -Dstart.agent: the agent [identity] signs on at the stand-in [at]. */
    public static void agentOnline(BackendServer at, String identity) throws Exception {
        server = at;
        call("POST", "/chat/agents", token(identity), "{}");
        server = null;
    }

    /** The sid of the conversation the customer's chat joined. */
    public static String joinedConversation() {
        return TwilioConversationManager.getInstance().conversation.getSid();
    }

    public static String call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("X-Chat-Token", token);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            return code + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static JSONObject json(String response) throws Exception {
        return new JSONObject(response.substring(response.indexOf(' ') + 1));
    }

    public static String token(String identity) throws Exception {
        return json(call("POST", "/chat/token", null, "{\"identity\":\"" + identity + "\"}")).getString("token");
    }

    /** A conversation with the agent already in it; returns its sid. */
    public static String conversationWithAgent(String agentToken) throws Exception {
        String sid = json(call("POST", "/chat/conversations", null, "{}")).getString("sid");
        call("POST", "/chat/conversations/" + sid + "/participants", agentToken, "{}");
        return sid;
    }

    /** Runs main-looper work until the condition holds (background HTTP work in between). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in time");
    }
}
