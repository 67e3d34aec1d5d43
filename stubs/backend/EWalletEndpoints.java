// Stand-in for the issuer's side of Google Pay push provisioning (the feature SDK's e-wallet, commonapi
// PaymentInstrumentApi): the push provisioning data of the account's card for a phone's wallet (an opaque
// payment card, kept on the card with the phone and wallet it was made for), the tokens the card has in a
// phone's wallet, and the card network's tokenisation (POST /stand-in/tsp/tokenize, which the TapAndPay
// stand-in's add-a-card page calls as Google Pay calls the network): it takes an opaque payment card once, for
// the wallet and phone it was made for, and keeps the token on the card (Customer.Card.walletTokens).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

public final class EWalletEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}/paymentinstrument";

    private final AppEndpoints app;
    private final SecureRandom random = new SecureRandom();
    /** Answers the push provisioning data with a server error while set. */
    public volatile boolean failing = false;

    public EWalletEndpoints(AppEndpoints app) {
        this.app = app;
        // The program's feature library lets the accounts add their card to a phone's wallet.
        synchronized (app.features) {
            app.features.putIfAbsent("MobileWalletExternal", true);
        }
    }

    @Override
    public void register(BackendServer server) {
        server.route("POST", BASE + "/{accountIdentifier}/google/pushprovisiondata", this::pushProvisionData);
        server.route("POST", BASE + "/createtokenid", this::tokens);
        server.route("POST", "/stand-in/tsp/tokenize", this::tokenize);
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static String network(Customer.Card card) {
        return card.pan.startsWith("4") ? "Visa" : "Mastercard";
    }

    private String digits(int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) out.append(random.nextInt(10));
        return out.toString();
    }

    /** The account's primary card for the phone's wallet: refused unless the card is activated and unlocked. */
    private BackendServer.Response pushProvisionData(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not logged in"));
        if (failing) return new BackendServer.Response(500, AppEndpoints.errors("50000", "Google Pay is not available"));
        Customer.Account account = customer.account(request.params.get("accountIdentifier"));
        if (account == null) return new BackendServer.Response(404, AppEndpoints.errors("40400", "Account not found"));
        JsonObject body = request.json();
        String deviceId = text(body, "clientDeviceId");
        String walletId = text(body, "clientWalletId");
        if (deviceId.isEmpty() || walletId.isEmpty()) {
            return new BackendServer.Response(400, AppEndpoints.errors("40001", "clientDeviceId and clientWalletId are required"));
        }
        Customer.Card card = null;
        for (Customer.Card c : account.cards) if (c.primary && card == null) card = c;
        if (card == null || !"activated".equals(card.status) || card.locked) {
            return new BackendServer.Response(400, AppEndpoints.errors("40002", "The card can't be added to a wallet"));
        }
        String opc = digits(32);
        card.pushProvisions.put(opc, new String[]{deviceId, walletId});
        JsonObject reply = new JsonObject();
        reply.addProperty("displayname", customer.holderName());
        reply.addProperty("last4Pan", card.last4);
        reply.addProperty("opc", opc);
        reply.addProperty("paymentnetworkoperator", network(card));
        return BackendServer.Response.ok(reply);
    }

    /** The tokens of the customer's card with those last four digits in that wallet on that phone. */
    private BackendServer.Response tokens(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not logged in"));
        JsonObject body = request.json();
        String last4 = text(body, "last4Pan");
        String walletId = text(body, "walletId");
        String deviceId = text(body, "deviceId");
        JsonArray tokens = new JsonArray();
        for (Customer.Account account : customer.accounts) {
            for (Customer.Card card : account.cards) {
                if (!card.last4.equals(last4)) continue;
                for (Customer.WalletToken token : card.walletTokens) {
                    if (!token.walletId.equals(walletId) || !token.deviceId.equals(deviceId)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("dpanid", token.tokenReferenceId);
                    o.addProperty("fpanid", card.id);
                    o.addProperty("last4dpan", token.last4Dpan);
                    o.addProperty("last4pan", card.last4);
                    o.addProperty("par", token.par);
                    o.addProperty("paymentidentifier", token.tokenReferenceId);
                    o.addProperty("status", token.status);
                    o.addProperty("wallet", token.walletId);
                    o.addProperty("wallettype", "google");
                    o.addProperty("paymentnetworkoperator", network(card));
                    tokens.add(o);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("tokens", tokens);
        return BackendServer.Response.ok(reply);
    }

    /** The card network's tokenisation of an opaque payment card, for the wallet and phone it was made for. */
    private BackendServer.Response tokenize(BackendServer.Request request) {
        JsonObject body = request.json();
        String opc = text(body, "opc");
        for (Customer customer : app.customers) {
            for (Customer.Account account : customer.accounts) {
                for (Customer.Card card : account.cards) {
                    String[] made = card.pushProvisions.get(opc);
                    if (made == null) continue;
                    if (!made[0].equals(text(body, "deviceId")) || !made[1].equals(text(body, "walletId"))) {
                        return new BackendServer.Response(400, AppEndpoints.errors("40003", "The card was not provisioned for this wallet"));
                    }
                    card.pushProvisions.remove(opc);
                    Customer.WalletToken token = new Customer.WalletToken("DNITHE" + digits(18), digits(4),
                            "V" + digits(28), made[1], made[0]);
                    card.walletTokens.add(token);
                    JsonObject reply = new JsonObject();
                    reply.addProperty("tokenReferenceId", token.tokenReferenceId);
                    reply.addProperty("last4dpan", token.last4Dpan);
                    return BackendServer.Response.ok(reply);
                }
            }
        }
        return new BackendServer.Response(400, AppEndpoints.errors("40004", "Unknown opaque payment card"));
    }
}
