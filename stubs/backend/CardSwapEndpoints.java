// Stand-in for the card swap partner and the gateway's side of it: the SSO token the feature SDK asks
// for (GET .../cardswap/ssotoken, CardSwapApi), issued to the logged-in customer for ten minutes
// (Customer.cardSwapTokens), and the partner's page that token opens (GET /cardswap/partner?token=...): the merchants the card
// can be put on file with; an unknown or expired token is refused. The program's configuration names
// the page as the feature's entrance (CardSwap: entranceUrl, with the privacy policy page), and the
// feature is on for the customer's account.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HexFormat;

public final class CardSwapEndpoints implements BackendServer.Endpoints {

    public static final String PAGE = "/cardswap/partner";
    public static final String PRIVACY = "/cardswap/privacy";
    private static final long TOKEN_LIFE_MILLIS = 10 * 60 * 1000;

    /** The merchants the partner's page offers. */
    public final String[] merchants = {"Summit Wireless", "StreamPlus", "Corner Grocery Delivery", "RideNow"};

    private final AppEndpoints app;
    private final CommonApiEndpoints common;
    private final SecureRandom random = new SecureRandom();

    public CardSwapEndpoints(AppEndpoints app, CommonApiEndpoints common) {
        this.app = app;
        this.common = common;
        synchronized (app.features) {
            app.features.putIfAbsent("CardSwap", true);
        }
    }

    @Override
    public void register(BackendServer server) {
        String origin = server.baseUrl().replaceAll("/$", "");
        JsonObject feature = new JsonObject();
        feature.addProperty("enable", true);
        feature.addProperty("entranceUrl", origin + PAGE + "?token=");
        feature.addProperty("privacyPolicyUrl", origin + PRIVACY);
        common.setFeature("CardSwap", feature);
        server.route("GET", "/baasgateway/v1/api/{programCode}/cardswap/ssotoken", this::token);
        server.route("GET", PAGE, this::page);
        server.route("GET", PRIVACY, request -> BackendServer.Response.ok(
                "<!doctype html><html><body><h1>Privacy Policy</h1><p>The card swap partner keeps your card only to put it on file with the merchants you choose.</p></body></html>"));
    }

    private BackendServer.Response token(BackendServer.Request request) {
        Customer customer = app.holds(request, "access") ? app.customer(request) : null;
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        synchronized (customer) {
            customer.cardSwapTokens.put(token, System.currentTimeMillis() + TOKEN_LIFE_MILLIS);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return BackendServer.Response.ok(reply);
    }

    /** The partner's page for the token's customer. */
    private BackendServer.Response page(BackendServer.Request request) {
        String token = request.query.getOrDefault("token", "");
        Customer customer = null;
        for (Customer c : app.customers) {
            synchronized (c) {
                Long expires = c.cardSwapTokens.get(token);
                if (expires != null && expires >= System.currentTimeMillis()) customer = c;
            }
        }
        if (customer == null) {
            return new BackendServer.Response(401, "<!doctype html><html><body><h1>Your session has ended</h1></body></html>");
        }
        StringBuilder list = new StringBuilder();
        for (String m : merchants) list.append("<li><button>Put my card on file with ").append(m).append("</button></li>");
        return BackendServer.Response.ok("<!doctype html><html><head><meta charset=\"utf-8\"><title>Card swap</title></head><body>"
                + "<h1>Update your card at the places you pay</h1><p>" + customer.firstName + ", your card ending in " + customer.getLast4() + "</p><ul>" + list + "</ul></body></html>");
    }
}
