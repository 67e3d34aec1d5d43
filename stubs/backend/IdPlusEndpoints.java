/*
 * Stand-in for the IDPlus device-risk service the device SDK (com.dalratix.idplus) talks to, served from this
 * machine: its configuration (which names this same server as device and behavioral host), device sessions, and the
 * device data and location uploaded under a session's token. Calls without the app key, or with an unknown session
 * token, are refused.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class IdPlusEndpoints implements BackendServer.Endpoints {

    /** Sessions by token: deviceId, and the device data and location once uploaded. */
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/idplus/config", request -> {
            if (!hasKey(request)) return unauthorized();
            String host = server.baseUrl();
            JsonObject device = new JsonObject();
            device.addProperty("host", host);
            JsonObject behavioral = new JsonObject();
            behavioral.addProperty("host", host);
            behavioral.addProperty("enabled", true);
            behavioral.addProperty("sampleRate", 1.0);
            JsonObject config = new JsonObject();
            config.add("device", device);
            config.add("behavioral", behavioral);
            return BackendServer.Response.ok(config);
        });
        server.route("POST", "/idplus/sessions", request -> {
            if (!hasKey(request)) return unauthorized();
            String deviceId = request.json().has("deviceId") ? request.json().get("deviceId").getAsString() : "";
            if (deviceId.isEmpty()) {
                return new BackendServer.Response(400, BackendServer.error("invalid_device", "deviceId is required"));
            }
            String token = UUID.randomUUID().toString();
            JsonObject session = new JsonObject();
            session.addProperty("deviceId", deviceId);
            session.addProperty("sessionToken", token);
            sessions.put(token, session);
            return BackendServer.Response.ok(session);
        });
        server.route("POST", "/idplus/devices", request -> upload(request, "device"));
        server.route("POST", "/idplus/sessions/location", request -> upload(request, "location"));
    }

    private BackendServer.Response upload(BackendServer.Request request, String field) {
        if (!hasKey(request)) return unauthorized();
        String token = request.header("Authorization");
        JsonObject session = token == null ? null : sessions.get(token);
        if (session == null) return unauthorized();
        session.add(field, request.json());
        JsonObject ok = new JsonObject();
        ok.addProperty("status", "ok");
        return BackendServer.Response.ok(ok);
    }

    private static boolean hasKey(BackendServer.Request request) {
        String key = request.header("X-Api-Key");
        return key != null && !key.isEmpty();
    }

    private static BackendServer.Response unauthorized() {
        return new BackendServer.Response(401, BackendServer.error("unauthorized", "Missing or unknown credentials"));
    }
}
