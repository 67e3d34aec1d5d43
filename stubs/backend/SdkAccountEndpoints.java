// Stand-in for the account side of the feature SDK's backend (the renmenia commonapi AccountApi):
// the session's customer's account details (status, direct-deposit numbers) and each account's balance,
// read from the one customer state (Customer.java). Money moves with Customer.Account.post.
package backend;

import com.google.gson.JsonArray;
import java.math.BigDecimal;
import com.google.gson.JsonObject;

public final class SdkAccountEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}";
    private final AppEndpoints app;

    public SdkAccountEndpoints(AppEndpoints app) {
        this.app = app;
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", BASE + "/account/details", request -> {
            Customer customer = app.customer(request);
            if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
            synchronized (customer) {
                JsonObject details = details(customer.account());
                details.add("termsacceptances", SccEndpoints.termsAcceptances(customer));
                return BackendServer.Response.ok(details);
            }
        });
        server.route("GET", BASE + "/account/{accountIdentifier}/balance", request -> {
            Customer.Account account = app.account(request.params.get("accountIdentifier"));
            if (account == null) {
                return new BackendServer.Response(404, errors("4040", "Account not found"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("availableaccountbalance", account.balance.toPlainString());
            // The account's own purse (what a transfer to or from a vault names as its other end) and what its
            // vaults hold together.
            JsonArray balances = new JsonArray();
            JsonObject purse = new JsonObject();
            purse.addProperty("purseidentifier", account.id);
            purse.addProperty("value", account.balance.toPlainString());
            purse.addProperty("ledgerbalance", account.balance);
            balances.add(purse);
            o.add("balances", balances);
            BigDecimal saved = BigDecimal.ZERO;
            for (Customer.Vault v : account.vaults) saved = saved.add(v.balance);
            o.addProperty("aggregatedvaultbalance", saved.toPlainString());
            return BackendServer.Response.ok(o);
        });
    }

    private static JsonObject details(Customer.Account account) {
        JsonObject o = new JsonObject();
        o.addProperty("accountidentifier", account.id);
        o.addProperty("productcode", account.productCode);
        o.addProperty("currency", "USD");
        o.addProperty("status", account.status);
        JsonArray reasons = new JsonArray();
        account.statusReasons.forEach(reasons::add);
        o.add("statusreasons", reasons);
        JsonObject dd = new JsonObject();
        dd.addProperty("accountnumber", account.accountNumber);
        dd.addProperty("routingnumber", account.routingNumber);
        o.add("directdepositinformation", dd);
        return o;
    }

    /** The gateway's error list: {"errors":[{"code":..,"message":..}]}. */
    static JsonObject errors(String code, String message) {
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(BackendServer.error(code, message));
        body.add("errors", list);
        return body;
    }
}
