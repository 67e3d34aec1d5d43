// Stand-in for the account side of the feature SDK's backend (the renmenia commonapi AccountApi):
// the customer's accounts with their status, direct-deposit numbers and balances, in memory.
// Account details and balances are read from that state; a credit or debit changes the balance.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SdkAccountEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}";

    /** One account of the customer. */
    public static final class Account {
        final String id;
        String status = "normal";
        final String accountNumber;
        final String routingNumber;
        BigDecimal balance;

        Account(String id, String accountNumber, String routingNumber, BigDecimal balance) {
            this.id = id;
            this.accountNumber = accountNumber;
            this.routingNumber = routingNumber;
            this.balance = balance;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final String primary;

    public SdkAccountEndpoints() {
        Account checking = new Account("acc-0001", "400012345678", "124303120", new BigDecimal("1250.75"));
        accounts.put(checking.id, checking);
        primary = checking.id;
    }

    /** Moves money in (positive) or out (negative) of an account; refuses to overdraw. */
    public synchronized void post(String accountId, BigDecimal amount) {
        Account account = accounts.get(accountId);
        if (account == null) throw new IllegalArgumentException("No account " + accountId);
        BigDecimal next = account.balance.add(amount);
        if (next.signum() < 0) throw new IllegalStateException("Insufficient funds");
        account.balance = next;
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", BASE + "/account/details", request -> BackendServer.Response.ok(details(accounts.get(primary))));
        server.route("GET", BASE + "/account/{accountIdentifier}/balance", request -> {
            Account account = accounts.get(request.params.get("accountIdentifier"));
            if (account == null) {
                return new BackendServer.Response(404, errors("4040", "Account not found"));
            }
            return BackendServer.Response.ok(balance(account));
        });
    }

    private synchronized JsonObject details(Account account) {
        JsonObject o = new JsonObject();
        o.addProperty("accountidentifier", account.id);
        o.addProperty("productcode", "DDA");
        o.addProperty("currency", "USD");
        o.addProperty("status", account.status);
        o.add("statusreasons", new JsonArray());
        JsonObject dd = new JsonObject();
        dd.addProperty("accountnumber", account.accountNumber);
        dd.addProperty("routingnumber", account.routingNumber);
        o.add("directdepositinformation", dd);
        return o;
    }

    private synchronized JsonObject balance(Account account) {
        JsonObject o = new JsonObject();
        o.addProperty("availableaccountbalance", account.balance.toPlainString());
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
