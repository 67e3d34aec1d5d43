// Stand-in for the gateway's person-to-person payments (peertransfer) of the app's P2P pages: a payment the customer
// sends to another person (send: the gateway's send path, or send() for a payment made elsewhere) leaves the
// customer's primary account at once as a pending "peerTransfer" transaction (Account.post: refused beyond the
// balance) and is kept with the customer (Customer.peerTransfers), whose details the account's transfer path serves
// (AchEndpoints looks them up there): the recipient, the amount, the memo and its status.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

public final class P2pEndpoints implements BackendServer.Endpoints {

    private final AppEndpoints app;

    public P2pEndpoints(AppEndpoints app) {
        this.app = app;
    }

    @Override
    public void register(BackendServer server) {
        server.route("POST", "/baasgateway/v1/api/peertransfer/{program_code}/send", this::sendRequest);
    }

    private BackendServer.Response sendRequest(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not logged in"));
        JsonObject info = request.json().has("paymentInfo") ? request.json().getAsJsonObject("paymentInfo") : new JsonObject();
        BigDecimal amount;
        try {
            amount = new BigDecimal(info.get("amount").getAsString());
        } catch (RuntimeException e) {
            return new BackendServer.Response(400, AppEndpoints.errors("40020", "Enter an amount"));
        }
        String[] names = {"payeefirstname", "payeelastname", "payeereferanceid", "memo"};
        String[] v = new String[names.length];
        for (int i = 0; i < names.length; i++) v[i] = info.has(names[i]) && !info.get(names[i]).isJsonNull() ? info.get(names[i]).getAsString() : "";
        try {
            JsonObject transfer = send(customer, v[0], v[1], v[2], amount, v[3]);
            JsonObject reply = new JsonObject();
            reply.addProperty("transfertoken", transfer.get("transferIdentifier").getAsString());
            reply.addProperty("transferstatus", "pending");
            return BackendServer.Response.ok(reply);
        } catch (IllegalArgumentException | IllegalStateException e) {
            return new BackendServer.Response(400, AppEndpoints.errors("40021", e.getMessage()));
        }
    }

    /**
     * The customer sends [amount] to a person (names, handle) with a memo: the money leaves the primary account as a
     * pending transaction; more than the balance, or nothing, is refused (IllegalStateException/IllegalArgumentException).
     */
    public JsonObject send(Customer customer, String firstName, String lastName, String handle, BigDecimal amount, String memo) {
        if (amount.signum() <= 0) throw new IllegalArgumentException("Enter an amount");
        Customer.Account account = customer.account();
        String id = "p2p-" + Customer.nextId();
        String name = (firstName + " " + lastName).trim();
        Customer.Transaction t = account.post("t-" + Customer.nextId(), LocalDate.now().toString(), "Sent to " + name, amount.negate(), true);
        t.type = "peerTransfer";
        t.transferId = id;
        JsonObject target = new JsonObject();
        target.addProperty("firstName", firstName);
        target.addProperty("lastName", lastName);
        target.addProperty("handle", handle);
        JsonObject source = new JsonObject();
        source.addProperty("firstName", customer.firstName);
        source.addProperty("lastName", customer.lastName);
        source.addProperty("accountIdentifier", account.id);
        JsonObject o = new JsonObject();
        o.addProperty("transferIdentifier", id);
        o.addProperty("transactionIdentifier", t.id);
        o.addProperty("date", t.date + "T00:00:00.000Z");
        o.addProperty("isSource", true);
        o.addProperty("transferType", "peerTransfer");
        o.addProperty("transferStatus", "pending");
        o.addProperty("transactionAmount", amount.toPlainString());
        o.addProperty("memo", memo);
        o.addProperty("description", t.name);
        o.add("sourceInformation", source);
        o.add("targetInformation", target);
        customer.peerTransfers.put(id, o);
        return o;
    }
}
