// Stand-in for the gateway endpoints the feature SDK's dashboard calls (renmenia commonapi): the
// company's care contact that the dashboard loads with its tiles, and the customer's refer-a-friend
// programme that its refer-a-friend tile shows (the tile's headline and message from the reward,
// the referral page of the customer's code). The programme is the customer's (Customer.referralCode,
// referralReward); the customer with one gets the "ReferAFriend" feature and dashboard tile in
// AppEndpoints' library and eligibility.
package backend;

import com.google.gson.JsonObject;

public final class SdkDashboardEndpoints implements BackendServer.Endpoints {

    private final AppEndpoints app;
    /** The company's care contact. */
    public final JsonObject careContact = new JsonObject();
    /** The server it is registered with (its scheme goes into the referral page's URL). */
    private BackendServer server;

    public SdkDashboardEndpoints(AppEndpoints app) {
        this.app = app;
        careContact.addProperty("carephonenumber", "800-555-0199");
        careContact.addProperty("carehours", "Every day 5am-9pm");
        careContact.addProperty("careemail", "care@example.com");
        synchronized (app.features) {
            app.features.putIfAbsent("ReferAFriend", true);
        }
        if (!app.tiles.contains("ReferAFriend")) app.tiles.add("ReferAFriend");
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("GET", "/baasgateway/v1/api/{program_code}/companydata/carecontact", request -> {
            synchronized (this) {
                return BackendServer.Response.ok(careContact.deepCopy());
            }
        });
        server.route("POST", "/baasgateway/v1/api/{programCode}/user/referral/prefetch", this::prefetch);
        server.route("GET", "/referral/{code}", this::page);
    }

    /** The tile's content: headline and message worked out from the reward, and the page of the code. */
    private BackendServer.Response prefetch(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        String code;
        java.math.BigDecimal reward;
        synchronized (customer) {
            code = customer.referralCode;
            reward = customer.referralReward;
        }
        if (code == null) {
            return new BackendServer.Response(404, AppEndpoints.errors("40401", "No referral programme for this customer"));
        }
        JsonObject tile = new JsonObject();
        tile.addProperty("headline", "Refer a friend");
        tile.addProperty("message", "Get $" + reward.toPlainString() + " for each friend who opens an account");
        JsonObject menu = new JsonObject();
        menu.addProperty("message", "Give friends your code " + code);
        JsonObject page = new JsonObject();
        page.addProperty("title", "Refer a friend");
        JsonObject actions = new JsonObject();
        actions.add("mobile_tile_cta", tile);
        actions.add("mobile_menu_cta", menu);
        actions.add("page", page);
        JsonObject reply = new JsonObject();
        String host = request.header("Host");
        reply.addProperty("pageurl", (server.certificate() != null ? "https://" : "http://") + (host != null ? host : "127.0.0.1") + "/referral/" + code);
        reply.add("callstoaction", actions);
        return BackendServer.Response.ok(reply);
    }

    /** The referral page of a code: the code and the reward. */
    private BackendServer.Response page(BackendServer.Request request) {
        String code = request.params.get("code");
        for (Customer c : app.customers) {
            synchronized (c) {
                if (code.equals(c.referralCode)) {
                    return BackendServer.Response.ok("<html><body><h1>Refer a friend</h1><p>Your code: " + c.referralCode
                            + "</p><p>Reward: $" + c.referralReward.toPlainString() + " a friend</p><p><a href=\"/help/faq/refer_a_friend\">Questions about referrals</a></p></body></html>");
                }
            }
        }
        return new BackendServer.Response(404, AppEndpoints.errors("40402", "Unknown referral code"));
    }
}
