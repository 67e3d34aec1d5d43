// Stand-in for the cash pick-up partner that manage card opens while a lost, stolen or damaged card is
// replaced (LostStolenCashOut: "Get cash" on the replacement's result page and on the tracking page). The
// program's configuration names the partner's page as the feature's entrance and its closing page as the
// exit (entranceUrl, exitUrl); the feature is on for the customer's account. The page issues a one-time
// pick-up code for an amount (GET /cashout/partner?amount=...); without an amount it asks for one.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CashOutEndpoints implements BackendServer.Endpoints {

    public static final String PAGE = "/cashout/partner";
    public static final String EXIT = "/cashout/done";

    /** The pick-up codes issued, with the amount each pays out. */
    public final Map<String, BigDecimal> codes = new ConcurrentHashMap<>();

    private final CommonApiEndpoints common;
    private final SecureRandom random = new SecureRandom();

    public CashOutEndpoints(AppEndpoints app, CommonApiEndpoints common) {
        this.common = common;
        synchronized (app.features) {
            app.features.putIfAbsent("LostStolenCashOut", true);
        }
    }

    @Override
    public void register(BackendServer server) {
        String origin = server.baseUrl().replaceAll("/$", "");
        JsonObject feature = new JsonObject();
        feature.addProperty("enable", true);
        feature.addProperty("entranceUrl", origin + PAGE);
        feature.addProperty("exitUrl", origin + EXIT);
        common.setFeature("LostStolenCashOut", feature);
        server.route("GET", PAGE, this::page);
        server.route("GET", EXIT, request -> BackendServer.Response.ok("<!doctype html><html><body></body></html>"));
    }

    private BackendServer.Response page(BackendServer.Request request) {
        String amount = request.query.get("amount");
        if (amount == null || !amount.matches("\\d{1,3}(\\.\\d{2})?") || new BigDecimal(amount).signum() <= 0) {
            return BackendServer.Response.ok("<!doctype html><html><body><h1>Get cash</h1>"
                    + "<form action=\"" + PAGE + "\"><label>Amount ($1 to $999) <input name=\"amount\"></label>"
                    + "<button>Get a pick-up code</button></form><a href=\"" + EXIT + "\">Close</a></body></html>");
        }
        String code = String.format("%08d", random.nextInt(100_000_000));
        codes.put(code, new BigDecimal(amount));
        return BackendServer.Response.ok("<!doctype html><html><body><h1>Your pick-up code: " + code + "</h1>"
                + "<p>Show it at the store's counter to pick up $" + amount + ".</p><a href=\"" + EXIT + "\">Done</a></body></html>");
    }
}
