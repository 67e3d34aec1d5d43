// Stand-in for the gateway endpoints of the app's start (issue 8): the app-version check, the
// feature library, the log-in with its 2FA code, and the account summary of the home dashboard.
// One customer in memory; each endpoint reads and changes that state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppEndpoints implements BackendServer.Endpoints {

    /** The oldest app version the gateway still serves, and the newest one there is. */
    public volatile int[] minimumVersion = {1, 0, 0};
    public volatile int[] latestVersion = {1, 72, 0};
    /** Maintenance: 0 off, 1 on; with loginDisabled the app may not be used at all. */
    public volatile int maintenance = 0;
    public volatile boolean loginDisabled = false;
    public volatile String maintenanceMessage = null;
    public volatile boolean showCampaign = false;

    /** Feature name → enabled. */
    public final Map<String, Boolean> features = new LinkedHashMap<>();

    public AppEndpoints() {
        features.put("PreLoginActivateYourCard", false);
        features.put("PreLoginOpenAnAccount", false);
    }

    @Override
    public void register(BackendServer server) {
        server.route("POST", "/baasgateway/v1/api/{program_code}/ApplicationVersion/Validate", this::validateVersion);
        server.route("GET", "/baasgateway/v1/api/{program_code}/library/features", this::features);
    }

    static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            int x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static int part(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    /** 0 the version may go on, 1 it is older than the minimum (forced update), 2 a newer one exists. */
    private BackendServer.Response validateVersion(BackendServer.Request request) {
        JsonObject body = request.json();
        JsonObject v = body.has("version") && body.get("version").isJsonObject() ? body.getAsJsonObject("version") : null;
        if (v == null || !v.has("major") || v.get("major").isJsonNull()) {
            return new BackendServer.Response(400, errors("40001", "The app version is missing"));
        }
        int[] version = {part(v, "major"), part(v, "minor"), part(v, "patch")};
        int result = compare(version, minimumVersion) < 0 ? 1 : compare(version, latestVersion) < 0 ? 2 : 0;
        JsonObject reply = new JsonObject();
        reply.addProperty("isupdaterequired", result);
        reply.addProperty("downloadurl", "");
        reply.addProperty("isshowcampaign", showCampaign);
        reply.addProperty("enablemaintenance", maintenance);
        reply.addProperty("disablelogin", loginDisabled);
        if (maintenanceMessage != null) reply.addProperty("maintenancemsg", maintenanceMessage);
        return BackendServer.Response.ok(reply);
    }

    private BackendServer.Response features(BackendServer.Request request) {
        JsonArray list = new JsonArray();
        synchronized (features) {
            for (Map.Entry<String, Boolean> f : features.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("attribute", "");
                o.addProperty("featurename", f.getKey());
                o.addProperty("featurestatus", f.getValue() ? "enabled" : "disabled");
                o.addProperty("versionid", "1");
                list.add(o);
            }
        }
        JsonObject library = new JsonObject();
        library.add("features", list);
        JsonObject reply = new JsonObject();
        reply.add("library", library);
        return BackendServer.Response.ok(reply);
    }

    /** The gateway's error body: {"errors":[{"code":..., "message":...}]}. */
    static JsonObject errors(String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.addProperty("description", message);
        JsonArray list = new JsonArray();
        list.add(e);
        JsonObject o = new JsonObject();
        o.add("errors", list);
        return o;
    }
}
