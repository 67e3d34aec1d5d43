// Stand-in for the chat side of the backend (the conversation service behind the chat SDK):
// tokens name an identity, a conversation holds participants and ordered messages (text or
// media), typing and read state. In memory.
// The app's communication API (commonapi ChatApi: chat config, the customer's chat token, a new
// conversation with an online agent, its end, a message left for the agents) works on the same state; a
// message left is kept with the session's customer (Customer.messagesLeft), and the agent side reads
// them all (GET /chat/leave-message).
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatEndpoints implements BackendServer.Endpoints {

    static final long TYPING_WINDOW_MS = 5000;

    static final class Media {
        String sid, filename, contentType;
        byte[] data;
    }

    static final class Msg {
        long index;
        String sid, author, participantSid, body;
        long dateCreated;
        final List<Media> media = new ArrayList<>();
    }

    static final class Participant {
        String sid, identity;
        long lastRead = -1;
        long typingAt;
    }

    static final class Conv {
        String sid, uniqueName, taskSid;
        boolean closed;
        String endedBy;
        final Map<String, Participant> participants = new LinkedHashMap<>();
        final List<Msg> messages = new ArrayList<>();
    }

    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, Conv> conversations = new LinkedHashMap<>();
    private final Map<String, Media> media = new LinkedHashMap<>();
    /** Agents signed on (POST /chat/agents with an agent's token), in the order they did. */
    private final List<String> agentsOnline = new ArrayList<>();
    private int counter;

    /** The identity the app's communication API acts for: the app's signed-in customer. */
    static final String CUSTOMER = "customer";
    private static final String COMMUNICATION = "/baasgateway/v1/api/communication";
    private final AppEndpoints app;

    public ChatEndpoints(AppEndpoints app) {
        this.app = app;
    }

    @Override
    public void register(BackendServer server) {
        for (String method : new String[]{"GET", "POST"}) {
            for (String path : new String[]{"/chat/{a}", "/chat/{a}/{b}", "/chat/{a}/{b}/{c}"}) {
                server.route(method, path, this::dispatch);
            }
        }
        server.route("GET", COMMUNICATION + "/config", this::communication);
        for (String path : new String[]{"/user/token/request", "/conversation/start", "/conversation/end", "/leaveagentmessage"}) {
            server.route("POST", COMMUNICATION + path, this::communication);
        }
    }

    /** The app's communication API: config, chat token, conversation start and end, leave a message. */
    private synchronized BackendServer.Response communication(BackendServer.Request ex) throws Exception {
        String sub = ex.path.substring(COMMUNICATION.length());
        JSONObject in = new JSONObject(ex.body == null || ex.body.isEmpty() ? "{}" : ex.body);
        switch (sub) {
            case "/config":
                return send(200, new JSONObject().put("hoop", "8am-8pm").put("isAgentOnline", !agentsOnline.isEmpty())
                        .put("ewt", 0).put("isLeaveAgentMessageEnabled", true)
                        .put("leaveAgentMessage", "Leave us a message and an agent will get back to you.")
                        .put("userInactiveInterval", 300).toString());
            case "/user/token/request": {
                if (app.customer(ex) == null) return send(401, error("not authorised"));
                String token = next("tok");
                tokens.put(token, CUSTOMER);
                return send(200, new JSONObject().put("token", token).toString());
            }
            case "/conversation/start": {
                if (agentsOnline.isEmpty()) return send(409, error("no agent online"));
                Conv c = new Conv();
                c.sid = next("CH");
                c.taskSid = next("WT");
                c.uniqueName = c.sid;
                Participant agent = new Participant();
                agent.sid = next("MB");
                agent.identity = agentsOnline.get(conversations.size() % agentsOnline.size());
                c.participants.put(agent.identity, agent);
                conversations.put(c.sid, c);
                return send(200, new JSONObject().put("conversationSid", c.sid).toString());
            }
            case "/conversation/end": {
                Conv c = conversations.get(in.optString("conversationSid"));
                if (c == null) return send(404, error("conversation not found"));
                c.closed = true;
                c.endedBy = CUSTOMER;
                return send(200, new JSONObject().put("token", c.sid).toString());
            }
            default: {
                Customer customer = app.customer(ex);
                if (customer == null) return send(401, error("not authorised"));
                if (in.optString("message").trim().isEmpty()) return send(400, error("message required"));
                customer.messagesLeft.add(new Customer.LeftMessage(in.getString("message"), in.optString("account"),
                        System.currentTimeMillis()));
                return send(200, new JSONObject().put("hoop", true).toString());
            }
        }
    }

    private String next(String prefix) {
        return prefix + String.format("%08d", ++counter);
    }

    private static String error(String message) throws JSONException {
        return new JSONObject().put("error", message).toString();
    }

    private static BackendServer.Response send(int code, String json) {
        return new BackendServer.Response(code, json);
    }

    private synchronized BackendServer.Response dispatch(BackendServer.Request request) throws Exception {
        try {
            return route(request);
        } catch (JSONException | RuntimeException e) {
            return send(400, "{\"error\":\"bad request\"}");
        }
    }

    private BackendServer.Response route(BackendServer.Request ex) throws JSONException {
        String method = ex.method;
        String[] p = ex.path.substring("/chat/".length()).split("/");
        String body = ex.body == null ? "" : ex.body;
        if (p[0].equals("token") && method.equals("POST")) {
            String identity = new JSONObject(body).optString("identity");
            if (identity.isEmpty()) return send(400, error("identity required"));
            String token = next("tok");
            tokens.put(token, identity);
            return send(200, new JSONObject().put("token", token).put("identity", identity).toString());
        }
        if (p[0].equals("leave-message") && method.equals("GET")) {
            // The agent side: every message customers left, oldest first per customer.
            JSONArray left = new JSONArray();
            for (Customer customer : app.customers) {
                for (Customer.LeftMessage m : customer.messagesLeft) {
                    left.put(new JSONObject().put("customer", customer.userName).put("message", m.message)
                            .put("account", m.account).put("received", m.received));
                }
            }
            return send(200, left.toString());
        }
        if (p[0].equals("media") && p.length == 2 && media.containsKey(p[1])) {
            Media md = media.get(p[1]);
            BackendServer.Response file = send(200, "");
            file.file = md.data;
            file.fileType = md.contentType;
            return file;
        }
        if (!p[0].equals("conversations") && !p[0].equals("session") && !p[0].equals("agents")) return send(404, error("not found"));
        if (p.length == 1 && method.equals("POST") && p[0].equals("conversations")) {
            JSONObject in = new JSONObject(body.isEmpty() ? "{}" : body);
            Conv c = new Conv();
            c.sid = next("CH");
            c.taskSid = next("WT");
            c.uniqueName = in.optString("uniqueName", c.sid);
            conversations.put(c.sid, c);
            return send(200, conv(c, null).toString());
        }
        String identity = tokens.get(ex.header("X-Chat-Token"));
        if (identity == null) return send(401, error("token expired"));
        if (p[0].equals("agents") && method.equals("POST")) {
            if (!agentsOnline.contains(identity)) agentsOnline.add(identity);
            return send(200, new JSONObject().put("online", agentsOnline.size()).toString());
        }
        if (p.length == 1) {
            JSONArray mine = new JSONArray();
            for (Conv c : conversations.values()) if (c.participants.containsKey(identity)) mine.put(conv(c, identity));
            return send(200, p[0].equals("session")
                    ? new JSONObject().put("identity", identity).put("conversations", mine).toString() : mine.toString());
        }
        Conv c = conversations.get(p[1]);
        if (c == null) return send(404, error("conversation not found"));
        String sub = p.length > 2 ? p[2] : "";
        Participant me = c.participants.get(identity);
        if (sub.isEmpty()) return send(200, conv(c, identity).toString());
        if (sub.equals("participants") && method.equals("POST")) {
            if (c.closed) return send(409, error("conversation closed"));
            if (me == null) {
                me = new Participant();
                me.sid = next("MB");
                me.identity = identity;
                c.participants.put(identity, me);
            }
            return send(200, participant(me).toString());
        }
        if (me == null) return send(403, error("not a participant"));
        switch (sub) {
            case "messages":
                if (method.equals("POST")) return postMessage(body, c, me);
                String q = ex.query.get("after");
                long after = q != null ? Long.parseLong(q) : -1;
                JSONArray list = new JSONArray();
                for (Msg m : c.messages) if (m.index > after) list.put(message(c, m));
                return send(200, list.toString());
            case "typing":
                if (method.equals("POST")) me.typingAt = System.currentTimeMillis();
                JSONArray typing = new JSONArray();
                for (Participant other : c.participants.values())
                    if (other != me && System.currentTimeMillis() - other.typingAt < TYPING_WINDOW_MS) typing.put(participant(other));
                return send(200, typing.toString());
            case "read":
                if (method.equals("POST")) me.lastRead = Math.min(new JSONObject(body).getLong("index"), c.messages.size() - 1);
                return send(200, new JSONObject().put("unread", c.messages.size() - 1 - me.lastRead).toString());
            case "end":
                c.closed = true;
                c.endedBy = new JSONObject(body.isEmpty() ? "{}" : body).optString("endBy", identity);
                return send(200, new JSONObject().put("status", "success").put("taskSid", c.taskSid).toString());
            default:
                return send(404, error("not found"));
        }
    }

    private BackendServer.Response postMessage(String text, Conv c, Participant me) throws JSONException {
        if (c.closed) return send(409, error("conversation closed"));
        JSONObject in = new JSONObject(text);
        JSONArray attached = in.optJSONArray("media");
        String body = in.optString("body");
        if (body.trim().isEmpty() && (attached == null || attached.length() == 0)) {
            return send(400, error("empty message"));
        }
        Msg m = new Msg();
        m.index = c.messages.size();
        m.sid = next("IM");
        m.author = me.identity;
        m.participantSid = me.sid;
        m.body = body;
        m.dateCreated = System.currentTimeMillis();
        for (int i = 0; attached != null && i < attached.length(); i++) {
            JSONObject a = attached.getJSONObject(i);
            Media md = new Media();
            md.sid = next("ME");
            md.filename = a.optString("filename");
            md.contentType = a.optString("contentType");
            md.data = Base64.getDecoder().decode(a.optString("data"));
            m.media.add(md);
            media.put(md.sid, md);
            System.out.println("backend stand-in: chat media " + md.filename + " (" + md.contentType + ", " + md.data.length + " bytes) from " + me.identity);
        }
        c.messages.add(m);
        me.typingAt = 0;
        me.lastRead = m.index;
        return send(200, message(c, m).toString());
    }

    private static JSONObject participant(Participant q) throws JSONException {
        return new JSONObject().put("sid", q.sid).put("identity", q.identity).put("lastRead", q.lastRead);
    }

    private static JSONObject conv(Conv c, String identity) throws JSONException {
        JSONArray ps = new JSONArray();
        for (Participant q : c.participants.values()) ps.put(participant(q));
        return new JSONObject().put("sid", c.sid).put("uniqueName", c.uniqueName)
                .put("state", c.closed ? "CLOSED" : "ACTIVE")
                .put("status", identity != null && c.participants.containsKey(identity) ? "JOINED" : "NOT_JOINED")
                .put("attributes", new JSONObject().put("taskSid", c.taskSid))
                .put("participants", ps)
                .put("messagesCount", c.messages.size());
    }

    private static JSONObject message(Conv c, Msg m) throws JSONException {
        JSONArray ms = new JSONArray();
        for (Media md : m.media)
            ms.put(new JSONObject().put("sid", md.sid).put("filename", md.filename)
                    .put("contentType", md.contentType).put("size", md.data.length));
        return new JSONObject().put("index", m.index).put("sid", m.sid).put("author", m.author)
                .put("participantSid", m.participantSid).put("conversationSid", c.sid)
                .put("body", m.body).put("dateCreated", m.dateCreated).put("media", ms);
    }
}
