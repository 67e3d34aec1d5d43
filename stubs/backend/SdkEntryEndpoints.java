// Stand-in for the feature SDK's start on the server (the renmenia commonapi AuthTokenApi
// initializeSdk call, the SDK's kill-switch check): a host known by its partner id and SDK id gets
// its programme's configuration (branding file, programme and product codes, reCAPTCHA site key,
// end-of-session behaviour), the SDK's status (enabled or switched off), any maintenance notice,
// and the check of the host app's version against the programme's minimum and recommended
// versions. The partners and their switches are in-memory state a test or run can change.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkEntryEndpoints implements BackendServer.Endpoints {

    /** The host app's partner and SDK ids (the app's settings `gdsdk.partner_id`, `gdsdk.sdk_id`). */
    public static final String PARTNER_ID = "partner-gbr";
    public static final String SDK_ID = "sdk-gbr-android";

    public static final class Partner {
        public final String partnerId;
        public final String sdkId;
        public String programCode = "gbr";
        public String productCode = "product-gbr";
        public String applicationId = "10001";
        public String recaptchaSiteKey = "site-key-gbr";
        public String endSessionBehavior = "logout";
        /** What its customers log in with: their user names ("demo"), not their email addresses. */
        public String loginIdentifierType = "username";
        public String hostType = "internal";
        /** The kill switch: false switches the SDK off for this partner. */
        public volatile boolean enabled = true;
        /** A maintenance notice (null: none) and whether it stops log-ins. */
        public volatile String maintenanceMessage = null;
        public volatile boolean maintenanceDisablesLogin = false;
        /** Host app versions below the minimum must upgrade, below the recommended one should. */
        public volatile String minimumVersion = "1.0.0";
        public volatile String recommendedVersion = "1.0.0";
        public String downloadUrl = "market://details?id=com.aldania.go2bank";

        public Partner(String partnerId, String sdkId) {
            this.partnerId = partnerId;
            this.sdkId = sdkId;
        }
    }

    public final Map<String, Partner> partners = new ConcurrentHashMap<>();
    /** Every start asked for, as sent (partner id, SDK id, app version, ...). */
    public final List<JsonObject> starts = new ArrayList<>();

    public SdkEntryEndpoints() {
        Partner partner = new Partner(PARTNER_ID, SDK_ID);
        partners.put(partner.partnerId, partner);
    }

    /** The server it is registered with (its scheme goes into the branding URL it hands out). */
    private BackendServer server;

    public Partner partner() {
        return partners.get(PARTNER_ID);
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("POST", "/baasgateway/v1/api/auth/sdk/initialize", this::initialize);
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    /** -1, 0 or 1 as dotted version [a] is below, equal to or above [b] ("1.9.0" < "1.10.0"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private BackendServer.Response initialize(BackendServer.Request request) {
        JsonObject body = request.json();
        synchronized (starts) {
            starts.add(body.deepCopy());
        }
        Partner partner = partners.get(text(body, "partnerid"));
        if (partner == null || !partner.sdkId.equals(text(body, "sdkid"))) {
            return new BackendServer.Response(403, AppEndpoints.errors("30033", "This partner has no access to the SDK"));
        }
        String version = text(body, "appversion");
        String requirement = compareVersions(version, partner.minimumVersion) < 0 ? "requireUpgrade"
                : compareVersions(version, partner.recommendedVersion) < 0 ? "recommendUpgrade" : "notRequired";

        JsonObject config = new JsonObject();
        config.addProperty("applicationid", partner.applicationId);
        config.addProperty("programcode", partner.programCode);
        config.addProperty("productcode", partner.productCode);
        String host = request.header("Host");
        config.addProperty("themeurl", (server != null && server.certificate() != null ? "https://" : "http://") + (host == null ? "127.0.0.1" : host) + BrandingEndpoints.PATH);
        config.addProperty("endsessionbehavior", partner.endSessionBehavior);
        config.addProperty("loginidentifiertype", partner.loginIdentifierType);
        config.addProperty("recaptchasitekey", partner.recaptchaSiteKey);

        JsonObject reply = new JsonObject();
        reply.add("config", config);
        reply.addProperty("status", partner.enabled ? "enabled" : "disable");
        if (partner.maintenanceMessage != null) {
            JsonObject maintenance = new JsonObject();
            maintenance.addProperty("disablelogin", partner.maintenanceDisablesLogin);
            maintenance.addProperty("message", partner.maintenanceMessage);
            reply.add("maintenance", maintenance);
        }
        JsonObject versionCheck = new JsonObject();
        versionCheck.addProperty("downloadurl", partner.downloadUrl);
        versionCheck.addProperty("isupdaterequired", requirement);
        reply.add("versioncheck", versionCheck);
        reply.addProperty("hosttype", partner.hostType);
        return BackendServer.Response.ok(reply);
    }
}
