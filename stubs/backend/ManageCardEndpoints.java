// Stand-in for the card side of the feature SDK's backend (the renmenia commonapi PaymentInstrumentApi
// as the manage-card part calls it): the customer's payment instruments (cards) per account, in memory.
// The card list, the ATM PIN change, card lock/unlock, the card's private data, the card delivery
// tracking and card replacement read and change that state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ManageCardEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}";

    /** One card (payment instrument) of an account. */
    public static final class Card {
        public final String id;
        public final String last4;
        public final String pan;
        public final String cvv;
        public String type = "emv";
        public String status = "activated";
        public final List<String> statusReasons = new ArrayList<>();
        public boolean locked = false;
        public boolean primary = true;
        public String pin = null;
        public String issued = "2026-01-05T10:00:00Z";
        public String delivery = "Card Mailed";

        public Card(String id, String pan, String cvv) {
            this.id = id;
            this.pan = pan;
            this.last4 = pan.substring(pan.length() - 4);
            this.cvv = cvv;
        }
    }

    /** Account identifier -> its cards, newest last. */
    public final Map<String, List<Card>> cards = new LinkedHashMap<>();
    private final String holderName;
    private int issued = 1;
    /** What a replacement card costs once the free one is used. */
    public java.math.BigDecimal replacementFee = new java.math.BigDecimal("5.00");

    public ManageCardEndpoints(AppEndpoints app) {
        holderName = "DEMO CUSTOMER";
        List<Card> list = new ArrayList<>();
        list.add(new Card("pi-0001", "411111111111" + app.customer.last4, "123"));
        cards.put(app.customer.accountIdentifier, list);
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", BASE + "/paymentinstrument/{accountIdentifier}/all", request -> {
            List<Card> list = cards.get(request.params.get("accountIdentifier"));
            if (list == null) return notFound("Account not found");
            JsonArray out = new JsonArray();
            synchronized (this) {
                for (Card card : list) out.add(instrument(card, false));
            }
            JsonObject reply = new JsonObject();
            reply.add("paymentinstruments", out);
            return BackendServer.Response.ok(reply);
        });
        server.route("POST", BASE + "/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}/atmpin", this::changePin);
        server.route("POST", BASE + "/paymentinstrument/{accountIdentifier}/updatepaymentinstrumentstatus", this::updateStatus);
        server.route("GET", BASE + "/paymentinstrument/{accountIdentifier}/{paymentInstrumentIdentifier}", request -> {
            Card card = card(request);
            if (card == null) return notFound("Card not found");
            boolean privateData = "privatePaymentInstrumentData".equals(request.query.get("extend"));
            JsonObject reply = new JsonObject();
            synchronized (this) {
                reply.add("paymentinstrument", instrument(card, privateData));
            }
            return BackendServer.Response.ok(reply);
        });
        server.route("GET", BASE + "/profile/paymentinstruments/tracking", request -> {
            JsonArray out = new JsonArray();
            synchronized (this) {
                for (List<Card> list : cards.values()) {
                    for (Card card : list) {
                        if (!"inactive".equals(card.status) && !"shipping".equals(card.status)) continue;
                        JsonObject c = new JsonObject();
                        c.addProperty("cardtype", "DDA");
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
            Card card = card(request);
            if (card == null) return notFound("Card not found");
            JsonObject status = new JsonObject();
            synchronized (this) {
                status.addProperty("last4pan", card.last4);
                JsonObject method = new JsonObject();
                method.addProperty("code", "standard");
                method.addProperty("desc", "Standard mail");
                status.add("deliverymethod", method);
                JsonObject delivery = new JsonObject();
                delivery.addProperty("code", card.delivery);
                delivery.addProperty("desc", card.delivery);
                status.add("deliverystatus", delivery);
                status.addProperty("cardholdername", holderName);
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
            boolean pending;
            synchronized (this) {
                pending = cards.values().stream().flatMap(List::stream).anyMatch(c -> "inactive".equals(c.status));
            }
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
            option.addProperty("isfreeeligible", issued == 1);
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
    private synchronized BackendServer.Response changePin(BackendServer.Request request) {
        Card card = card(request);
        if (card == null) return notFound("Card not found");
        JsonObject body = request.json();
        String pin = body.has("atmpin") && !body.get("atmpin").isJsonNull() ? body.get("atmpin").getAsString() : "";
        if (!pin.matches("[0-9]{4}")) return new BackendServer.Response(400, SdkAccountEndpoints.errors("400201", "The PIN must be four digits"));
        if (!"activated".equals(card.status) || card.locked) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("400202", "The card can't take a new PIN"));
        }
        card.pin = pin;
        return BackendServer.Response.ok(new JsonObject());
    }

    /** Lock ("pause") or unlock ("unpause") of a card of the account. */
    private synchronized BackendServer.Response updateStatus(BackendServer.Request request) {
        List<Card> list = cards.get(request.params.get("accountIdentifier"));
        if (list == null) return notFound("Account not found");
        JsonObject body = request.json();
        String id = body.has("paymentinstrumentid") ? body.get("paymentinstrumentid").getAsString() : "";
        String event = body.has("eventType") ? body.get("eventType").getAsString() : "";
        for (Card card : list) {
            if (!card.id.equals(id)) continue;
            if ("pause".equals(event)) card.locked = true;
            else if ("unpause".equals(event)) card.locked = false;
            else return new BackendServer.Response(400, SdkAccountEndpoints.errors("400203", "Unknown event type"));
            JsonArray out = new JsonArray();
            out.add(instrument(card, false));
            JsonObject reply = new JsonObject();
            reply.add("paymentinstruments", out);
            return BackendServer.Response.ok(reply);
        }
        return notFound("Card not found");
    }

    /** Replaces the account's primary card: the old one is blocked with the loss type, a new one is made. */
    private synchronized BackendServer.Response replace(BackendServer.Request request) {
        List<Card> list = cards.get(request.params.get("accountIdentifier"));
        if (list == null) return notFound("Account not found");
        String lossType = request.json().has("losstype") ? request.json().get("losstype").getAsString() : "";
        if (lossType.isEmpty()) return new BackendServer.Response(400, SdkAccountEndpoints.errors("400204", "Loss type missing"));
        for (Card card : list) {
            if (!card.primary) continue;
            card.primary = false;
            card.status = "blocked";
            card.statusReasons.add("lost".equals(lossType) || "stolen".equals(lossType) ? "lostStolen" : lossType);
        }
        issued++;
        Card next = new Card(String.format("pi-%04d", issued), String.format("41111111111%05d", 10000 + issued), "456");
        next.status = "inactive";
        next.delivery = "Card In Production";
        next.issued = "2026-12-16T10:00:00Z";
        list.add(next);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("description", "Card replaced");
        return BackendServer.Response.ok(reply);
    }

    private synchronized Card card(BackendServer.Request request) {
        List<Card> list = cards.get(request.params.get("accountIdentifier"));
        if (list == null) return null;
        for (Card card : list) {
            if (card.id.equals(request.params.get("paymentInstrumentIdentifier"))) return card;
        }
        return null;
    }

    private JsonObject instrument(Card card, boolean privateData) {
        JsonObject o = new JsonObject();
        o.addProperty("paymentinstrumentidentifier", card.id);
        o.addProperty("paymentinstrumenttype", card.type);
        o.addProperty("status", card.status);
        JsonArray reasons = new JsonArray();
        card.statusReasons.forEach(reasons::add);
        o.add("statusreasons", reasons);
        o.addProperty("paymentinstrumentlockstatus", card.locked ? "Locked" : "Unlocked");
        o.addProperty("last4pan", card.last4);
        o.addProperty("embossedname", holderName);
        o.addProperty("ispinset", card.pin != null);
        o.addProperty("isprimary", card.primary);
        o.addProperty("issueddatetime", card.issued);
        o.addProperty("isprivatedataviewable", "true");
        if (privateData) {
            JsonObject data = new JsonObject();
            data.addProperty("pan", card.pan);
            data.addProperty("cvv", card.cvv);
            data.addProperty("month", "08");
            data.addProperty("year", "2029");
            o.add("privatedata", data);
        }
        return o;
    }

    private static BackendServer.Response notFound(String message) {
        return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", message));
    }
}
