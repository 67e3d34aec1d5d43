// Stand-in for the feature SDK's log-in steps before the user name and password (the renmenia
// commonapi AuthTokenApi): a device registers and gets a device token, then asks with it for the
// request token of the log-in. The log-in itself is AppEndpoints' (the same gateway path, the same
// customer). Issued tokens are kept in memory; a request token needs a registered device. It serves the log-in
// page's privacy information page too.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkLoginEndpoints implements BackendServer.Endpoints {

    /** Device token -> the request tokens issued to it so far. */
    private final Map<String, Integer> devices = new ConcurrentHashMap<>();
    /** Request token -> the event it was asked for ("Login", "BiometricLogin", ...). */
    public final Map<String, String> requestTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(BackendServer server) {
        server.route("POST", "/baasgateway/v1/api/auth/token/device", this::registerDevice);
        server.route("POST", "/baasgateway/v1/api/auth/{programCode}/token/request", this::requestToken);
        // The log-in page's privacy link (privacyInfoEntranceUrl), which identity verification's instructions open too.
        server.route("GET", "/privacy", request -> BackendServer.Response.ok(
                "<!doctype html><html><body><h1>Privacy information</h1><p>We use your information to run your account and keep it safe, and share it only as the law allows or as you choose.</p></body></html>"));
    }

    private String token(String kind) {
        return kind + "-" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private BackendServer.Response registerDevice(BackendServer.Request request) {
        String device = token("device");
        devices.put(device, 0);
        JsonObject reply = new JsonObject();
        reply.addProperty("devicetoken", device);
        return BackendServer.Response.ok(reply);
    }

    private BackendServer.Response requestToken(BackendServer.Request request) {
        String auth = request.header("Authorization");
        String device = auth == null ? "" : auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        if (!devices.containsKey(device)) {
            return new BackendServer.Response(401, AppEndpoints.errors("40103", "The device is not registered"));
        }
        JsonObject body = request.json();
        String event = body.has("eventtype") && !body.get("eventtype").isJsonNull() ? body.get("eventtype").getAsString() : "";
        devices.merge(device, 1, Integer::sum);
        String requestToken = token("request");
        requestTokens.put(requestToken, event);
        JsonObject reply = new JsonObject();
        reply.addProperty("requesttoken", requestToken);
        return BackendServer.Response.ok(reply);
    }
}
