// Stand-in for the gateway's credit-bureau calls that the feature SDK's financial-health pages make
// (renmenia commonapi FinancialHealthApi, paths experian/*): the customer's opt-in with its boost flag
// (Customer.creditScoreOptIn/creditScoreBoost), the opt-in and opt-out, and the address of the bureau's web page
// for the customer, which this server also serves (a small page on this machine), and the landing's score tips
// page. The customer gets the "FinancialHealth" features and dashboard tile in AppEndpoints' library and eligibility.
package backend;

import com.google.gson.JsonObject;

import java.util.List;

public final class FinancialHealthEndpoints implements BackendServer.Endpoints {

    /** The features the financial-health tile and menu entry ask for. */
    static final List<String> FEATURES = List.of("FinancialHealth", "FinancialHealthBoost", "FinancialHealthViewScore",
            "FinancialHealthProfile", "FinancialHealthIdProtection");

    private final AppEndpoints app;
    /** Answers every call with a server error while set (the bureau out of reach). */
    public volatile boolean failing = false;
    private BackendServer server;

    public FinancialHealthEndpoints(AppEndpoints app) {
        this.app = app;
        synchronized (app.features) {
            for (String f : FEATURES) app.features.putIfAbsent(f, true);
        }
        if (!app.tiles.contains("FinancialHealth")) app.tiles.add("FinancialHealth");
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        String base = "/baasgateway/v1/api/{program_code}/experian";
        server.route("GET", base + "/optin", request -> {
            Customer customer = app.customer(request);
            if (customer == null) return unauthorized();
            if (failing) return failure();
            JsonObject o = new JsonObject();
            synchronized (customer) {
                o.addProperty("optIn", customer.creditScoreOptIn);
                o.addProperty("boost", customer.creditScoreBoost);
            }
            return BackendServer.Response.ok(o);
        });
        server.route("PUT", base + "/optin", request -> {
            Customer customer = app.customer(request);
            if (customer == null) return unauthorized();
            if (failing) return failure();
            JsonObject body = request.json();
            if (!body.has("optin")) {
                return new BackendServer.Response(400, SdkAccountEndpoints.errors("4000", "optin is required"));
            }
            synchronized (customer) {
                customer.creditScoreOptIn = body.get("optin").getAsBoolean();
                if (!customer.creditScoreOptIn) customer.creditScoreBoost = false;
            }
            JsonObject event = new JsonObject();
            event.addProperty("eventType", body.get("optin").getAsBoolean() ? "UserOptIn" : "UserOptOut");
            return BackendServer.Response.ok(event);
        });
        server.route("GET", base + "/{feature}/redirectUrl/{newAccountAdded}", request -> {
            Customer customer = app.customer(request);
            if (customer == null) return unauthorized();
            if (failing) return failure();
            if (!customer.creditScoreOptIn) {
                return new BackendServer.Response(403, SdkAccountEndpoints.errors("4030", "Not opted in"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("redirecturl", pageUrl(customer, request.params.get("feature"), request.params.get("newAccountAdded")));
            return BackendServer.Response.ok(o);
        });
        server.route("GET", "/experian/member/{userName}", request -> {
            String page = "<html><body><h1>Credit score of " + request.params.get("userName") + "</h1>"
                    + "<a href=\"" + CardSwapEndpoints.PAGE + "\">Put your card on file with your apps</a> "
                    + "<a href=\"/financialhealth/exit\">Back to the app</a></body></html>";
            return new BackendServer.Response(200, page);
        });
        // The landing's "Learn more" (financial_health_external_link).
        server.route("GET", "/financialhealth/score-tips", request -> BackendServer.Response.ok(
                "<!doctype html><html><body><h1>Tips to raise your score</h1><p>Pay on time, keep your balances low and apply for new credit only when you need it.</p></body></html>"));
    }

    /** The bureau's page for the customer, for the score provider and whether the account is new there. */
    public String pageUrl(Customer customer, String feature, String newAccountAdded) {
        return server.baseUrl() + "experian/member/" + customer.userName + "?provider=" + feature + "&onboarding=" + newAccountAdded;
    }

    private static BackendServer.Response unauthorized() {
        return new BackendServer.Response(401, SdkAccountEndpoints.errors("40101", "Not logged in"));
    }

    private static BackendServer.Response failure() {
        return new BackendServer.Response(500, SdkAccountEndpoints.errors("5000", "The credit bureau is not available"));
    }
}
