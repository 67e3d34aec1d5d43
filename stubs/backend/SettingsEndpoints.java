// Stand-in for the gateway endpoints of the feature SDK's settings and personal info: the password change,
// the customer's trusted devices and the biometric log-in token (the notification
// settings are NotificationEndpoints'). Everything is the session's customer's
// (Customer: its password, the one the log-in checks; its trusted devices and log-in tokens).
// The data-sharing choice is one of the account's terms (CommonApiEndpoints). A new e-mail address waits as the
// customer's pendingEmail until a code sent to it is verified (AppEndpoints). The program's feature
// library gets the settings' features.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public final class SettingsEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}";
    /** 8 to 16 characters with a lower-case letter, an upper-case letter and a digit. */
    static final String PASSWORD_RULE = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,16}$";

    private final AppEndpoints app;

    public SettingsEndpoints(AppEndpoints app) {
        this.app = app;
        synchronized (app.features) {
            for (String feature : new String[]{"ChangePassword", "TrustedDevices", "BiometricLogin_PostLogin",
                    "SecuritySettings", "NotificationSettings", "NotificationPNS", "NotificationSMS", "NotificationEmail"}) {
                app.features.putIfAbsent(feature, true);
            }
        }
    }

    @Override
    public void register(BackendServer server) {
        server.route("POST", BASE + "/user/password", this::changePassword);
        server.route("GET", "/baasgateway/v1/api/auth/token/device", this::devices);
        server.route("DELETE", "/baasgateway/v1/api/auth/token/device", this::removeDevice);
        server.route("POST", "/baasgateway/v1/api/auth/{programCode}/token/login/token", this::createLoginToken);
        server.route("POST", "/baasgateway/v1/api/auth/{programCode}/token/login/token/delete", this::deleteLoginToken);
        server.route("POST", BASE + "/email/validate", this::validateEmail);
    }

    private static BackendServer.Response unauthorised() {
        return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /**
     * A new e-mail address for the customer: a malformed one is refused (50080), the one on file too (50082);
     * otherwise it waits as pendingEmail for the code that proves it.
     */
    private BackendServer.Response validateEmail(BackendServer.Request request) {
        Customer customer = customer(request);
        if (customer == null) return unauthorised();
        String email = text(request.json(), "email").trim();
        if (!email.matches("[A-Za-z0-9._%+-]+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2,}")) {
            return new BackendServer.Response(400, AppEndpoints.errors("50080", "The e-mail address is not valid"));
        }
        synchronized (customer) {
            if (email.equalsIgnoreCase(customer.email)) {
                return new BackendServer.Response(400, AppEndpoints.errors("50082", "The e-mail address is already on file"));
            }
            customer.pendingEmail = email;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "pending");
        return BackendServer.Response.ok(reply);
    }

    /** The customer of a logged-in session, or null. */
    private Customer customer(BackendServer.Request request) {
        return app.holds(request, "access") ? app.customer(request) : null;
    }

    /**
     * The password change: the current password must be the customer's (50023), the new one must
     * keep the password rule (50024) and differ from the current one (50025). The log-in then
     * takes the new password.
     */
    private BackendServer.Response changePassword(BackendServer.Request request) {
        Customer customer = customer(request);
        if (customer == null) return unauthorised();
        JsonObject body = request.json();
        String old = text(body, "oldpassword");
        String password = text(body, "password");
        synchronized (customer) {
            if (!customer.password.equals(old)) {
                return new BackendServer.Response(400, AppEndpoints.errors("50023", "The current password is wrong"));
            }
            if (!password.matches(PASSWORD_RULE)) {
                return new BackendServer.Response(400, AppEndpoints.errors("50024", "The new password breaks the password rules"));
            }
            if (password.equals(old)) {
                return new BackendServer.Response(400, AppEndpoints.errors("50025", "The new password is the current one"));
            }
            customer.password = password;
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    private BackendServer.Response devices(BackendServer.Request request) {
        Customer customer = customer(request);
        if (customer == null) return unauthorised();
        JsonArray list = new JsonArray();
        synchronized (customer) {
            for (Map.Entry<String, String> d : customer.trustedDevices.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("deviceid", d.getKey());
                o.addProperty("devicename", d.getValue());
                list.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("totaldevicenumber", list.size());
        reply.add("devicetokens", list);
        return BackendServer.Response.ok(reply);
    }

    /** Removes one trusted device (404 when the customer has no such device). */
    private BackendServer.Response removeDevice(BackendServer.Request request) {
        Customer customer = customer(request);
        if (customer == null) return unauthorised();
        String id = request.query.getOrDefault("deviceId", "");
        synchronized (customer) {
            if (customer.trustedDevices.remove(id) == null) {
                return new BackendServer.Response(404, AppEndpoints.errors("40401", "No such device"));
            }
        }
        return BackendServer.Response.ok("");
    }

    /** A new biometric log-in token for the customer. */
    private BackendServer.Response createLoginToken(BackendServer.Request request) {
        Customer customer = customer(request);
        if (customer == null) return unauthorised();
        String token = "lt-" + Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        customer.loginTokens.add(token);
        JsonObject reply = new JsonObject();
        reply.addProperty("logintoken", token);
        return BackendServer.Response.ok(reply);
    }

    /** Deletes a biometric log-in token (404 when it is not one of the customer's). */
    private BackendServer.Response deleteLoginToken(BackendServer.Request request) {
        Customer customer = customer(request);
        if (customer == null) return unauthorised();
        if (!customer.loginTokens.remove(text(request.json(), "logintoken"))) {
            return new BackendServer.Response(404, AppEndpoints.errors("40402", "No such log-in token"));
        }
        return BackendServer.Response.ok("");
    }
}
