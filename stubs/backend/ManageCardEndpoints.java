// Stand-in for the card side of the feature SDK's backend (the renmenia commonapi PaymentInstrumentApi
// as the manage-card part calls it): the customer's payment instruments (cards) per account.
// The card list, the ATM PIN change, card lock/unlock, the card's private data, the card delivery
// tracking and card replacement read and change the account's cards in the one customer state
// (Customer.java), the same cards FeatureControlEndpoints activates.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ManageCardEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}";

    private final AppEndpoints app;
    /** What a replacement card costs once the free one is used. */
    public java.math.BigDecimal replacementFee = new java.math.BigDecimal("5.00");

    public ManageCardEndpoints(AppEndpoints app) {
        this.app = app;
    }

    /** The cards of the account named in the path, or null when there is no such account. */
    private List<Customer.Card> cards(BackendServer.Request request) {
        Customer.Account account = app.account(request.params.get("accountIdentifier"));
        return account == null ? null : account.cards;
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", BASE + "/paymentinstrument/{accountIdentifier}/all", request -> {
            List<Customer.Card> list = cards(request);
            if (list == null) return notFound("Account not found");
            JsonArray out = new JsonArray();
            for (Customer.Card card : list) out.add(instrument(app.holder(request.params.get("accountIdentifier")), card, false));
            JsonObject reply = new JsonObject();
            reply.add("paymentinstruments", out);
            return BackendServer.Response.ok(reply);
        });
        server.route("POST", BASE + "/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}/atmpin", this::changePin);
        server.route("POST", BASE + "/paymentinstrument/{accountIdentifier}/updatepaymentinstrumentstatus", this::updateStatus);
        server.route("GET", BASE + "/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}", request -> {
            Customer.Card card = card(request);
            if (card == null) return notFound("Card not found");
            boolean privateData = "privatePaymentInstrumentData".equals(request.query.get("extend"));
            JsonObject reply = new JsonObject();
            reply.add("paymentinstrument", instrument(app.holder(request.params.get("accountIdentifier")), card, privateData));
            return BackendServer.Response.ok(reply);
        });
        server.route("GET", BASE + "/profile/paymentinstruments/tracking", request -> {
            Customer customer = app.customer(request);
            if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
            JsonArray out = new JsonArray();
            synchronized (customer) {
                for (Customer.Account account : customer.accounts) {
                    for (Customer.Card card : account.cards) {
                        if (!"inactive".equals(card.status) && !"shipping".equals(card.status)) continue;
                        JsonObject c = new JsonObject();
                        c.addProperty("cardtype", account.productCode);
                        c.addProperty("deliverystatus", card.delivery);
                        c.addProperty("ismailstatusreasonavailable", card.statusReasons.contains("returnedMail"));
                        c.addProperty("last4pan", card.last4);
                        out.add(c);
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("cards", out);
            return BackendServer.Response.ok(reply);
        });
        server.route("POST", BASE + "/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}/mailtrackingstatus", request -> {
            Customer.Card card = card(request);
            if (card == null) return notFound("Card not found");
            JsonObject status = new JsonObject();
            synchronized (app.holder(request.params.get("accountIdentifier"))) {
                status.addProperty("last4pan", card.last4);
                JsonObject method = new JsonObject();
                method.addProperty("code", "standard");
                method.addProperty("desc", "Standard mail");
                status.add("deliverymethod", method);
                JsonObject delivery = new JsonObject();
                delivery.addProperty("code", card.delivery);
                delivery.addProperty("desc", card.delivery);
                status.add("deliverystatus", delivery);
                status.addProperty("cardholdername", app.holder(request.params.get("accountIdentifier")).holderName());
                // a mailed card arrives 10 days after it was issued
                status.addProperty("estimateddeliverydate", java.time.Instant.parse(card.issued).atZone(java.time.ZoneOffset.UTC)
                        .toLocalDate().plusDays(10).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")));
            }
            JsonObject reply = new JsonObject();
            reply.add("trackingstatus", status);
            return BackendServer.Response.ok(reply);
        });
        server.route("POST", BASE + "/paymentinstrument/{accountIdentifier}/replace", this::replace);
        server.route("GET", BASE + "/paymentinstrument/replaceCardEligibility", request -> {
            // A replacement is free of a new fee once; a damaged card can be replaced while one is
            // on its way, a lost or stolen card not (it is blocked already).
            String reason = request.query.getOrDefault("replaceReason", "");
            Customer customer = app.customer(request);
            if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
            boolean pending = customer.accounts.stream().flatMap(a -> a.cards.stream()).anyMatch(c -> "inactive".equals(c.status));
            JsonObject option = new JsonObject();
            option.addProperty("replacereason", reason);
            option.addProperty("iseligible", !reason.isEmpty() && (!pending || "Damaged".equals(reason)));
            JsonObject reply = new JsonObject();
            reply.add("replacementoption", option);
            reply.add("replacementdeliveryoptions", new JsonArray());
            return BackendServer.Response.ok(reply);
        });
        server.route("GET", BASE + "/paymentinstrument/cardoptions", request -> {
            JsonObject option = new JsonObject();
            option.addProperty("cardtype", "emv");
            option.addProperty("fee", replacementFee.toPlainString());
            Customer customer = app.customer(request);
            if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
            option.addProperty("isfreeeligible", customer.accounts.stream().allMatch(a -> a.cards.size() == 1));
            JsonArray list = new JsonArray();
            list.add(option);
            JsonObject reply = new JsonObject();
            reply.add("cardoptions", list);
            return BackendServer.Response.ok(reply);
        });
    }

    /**
     * The new ATM PIN (body atmpin) of an activated card: four digits, else 400 with 400201. A card
     * not activated or locked is refused (400202).
     */
    private BackendServer.Response changePin(BackendServer.Request request) {
        Customer.Card card = card(request);
        if (card == null) return notFound("Card not found");
        JsonObject body = request.json();
        String pin = body.has("atmpin") && !body.get("atmpin").isJsonNull() ? body.get("atmpin").getAsString() : "";
        if (!pin.matches("[0-9]{4}")) return new BackendServer.Response(400, SdkAccountEndpoints.errors("400201", "The PIN must be four digits"));
        synchronized (app.holder(request.params.get("accountIdentifier"))) {
            if (!"activated".equals(card.status) || card.locked) {
                return new BackendServer.Response(400, SdkAccountEndpoints.errors("400202", "The card can't take a new PIN"));
            }
            card.pin = pin;
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    /** Lock ("pause") or unlock ("unpause") of a card of the account. */
    private BackendServer.Response updateStatus(BackendServer.Request request) {
        List<Customer.Card> list = cards(request);
        if (list == null) return notFound("Account not found");
        JsonObject body = request.json();
        String id = body.has("paymentinstrumentid") ? body.get("paymentinstrumentid").getAsString() : "";
        String event = body.has("eventType") ? body.get("eventType").getAsString() : "";
        for (Customer.Card card : list) {
            if (!card.id.equals(id)) continue;
            if ("pause".equals(event)) card.locked = true;
            else if ("unpause".equals(event)) card.locked = false;
            else return new BackendServer.Response(400, SdkAccountEndpoints.errors("400203", "Unknown event type"));
            JsonArray out = new JsonArray();
            out.add(instrument(app.holder(request.params.get("accountIdentifier")), card, false));
            JsonObject reply = new JsonObject();
            reply.add("paymentinstruments", out);
            return BackendServer.Response.ok(reply);
        }
        return notFound("Card not found");
    }

    /**
     * Replaces the account's primary card (not for a closed account): the old one gets the loss type (and is blocked when lost or stolen), a new one (a new number,
     * security code and expiry) is made and mailed, to be activated.
     */
    private BackendServer.Response replace(BackendServer.Request request) {
        List<Customer.Card> list = cards(request);
        if (list == null) return notFound("Account not found");
        String lossType = request.json().has("losstype") ? request.json().get("losstype").getAsString() : "";
        if (lossType.isEmpty()) return new BackendServer.Response(400, SdkAccountEndpoints.errors("400204", "Loss type missing"));
        if ("closed".equals(app.account(request.params.get("accountIdentifier")).status)) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("400205", "A closed account can't get a new card"));
        }
        synchronized (app.holder(request.params.get("accountIdentifier"))) {
            for (Customer.Card card : list) {
                if (!card.primary) continue;
                card.primary = false;
                boolean lost = "lost".equals(lossType) || "stolen".equals(lossType);
                // A damaged card keeps working until the new one comes; a lost or stolen one is blocked.
                if (lost) card.status = "blocked";
                card.statusReasons.add(lost ? "lostStolen" : lossType);
            }
            int n = Customer.nextId();
            Customer.Card next = new Customer.Card(String.format("pi-%04d", n), String.format("41111111111%05d", n),
                    "456", "11", "2030");
            next.status = "inactive";
            next.delivery = "Card In Production";
            next.issued = java.time.Instant.now().toString();
            list.add(next);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("description", "Card replaced");
        return BackendServer.Response.ok(reply);
    }

    private Customer.Card card(BackendServer.Request request) {
        List<Customer.Card> list = cards(request);
        if (list == null) return null;
        for (Customer.Card card : list) {
            if (card.id.equals(request.params.get("paymentInstrumentIdentifier"))) return card;
        }
        return null;
    }

    private JsonObject instrument(Customer holder, Customer.Card card, boolean privateData) {
        JsonObject o = new JsonObject();
        o.addProperty("paymentinstrumentidentifier", card.id);
        o.addProperty("paymentinstrumenttype", card.type);
        o.addProperty("status", card.status);
        JsonArray reasons = new JsonArray();
        card.statusReasons.forEach(reasons::add);
        o.add("statusreasons", reasons);
        o.addProperty("paymentinstrumentlockstatus", card.locked ? "Locked" : "Unlocked");
        o.addProperty("last4pan", card.last4);
        o.addProperty("embossedname", holder.holderName());
        o.addProperty("ispinset", card.pin != null);
        o.addProperty("isprimary", card.primary);
        o.addProperty("issueddatetime", card.issued);
        o.addProperty("isprivatedataviewable", "true");
        if (privateData) {
            JsonObject data = new JsonObject();
            data.addProperty("pan", card.pan);
            data.addProperty("cvv", card.cvv);
            data.addProperty("month", card.expiryMonth);
            data.addProperty("year", card.expiryYear);
            o.add("privatedata", data);
        }
        return o;
    }

    private static BackendServer.Response notFound(String message) {
        return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", message));
    }
}
