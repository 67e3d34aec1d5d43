// Stand-in for the gateway's debit card transfer calls that the feature SDK makes (renmenia commonapi
// ExternalCardsApi, ProductFeatureLimitApi and TransferApi's fees and assessment): the other banks' debit cards
// linked to the customer's account (Customer.externalCards: listed, linked from the cards the networks know (ISSUED),
// removed), the program's limits for money pulled
// from such a card and sent to one, its fee, the assessment of a pull (fee and total charged to the card) and the pull itself, which
// checks the card's security code when one is given (the app's Move money pulls from a linked card send none) and the limits, adds the amount to the customer's one account balance and posts
// its transaction (Account.post, type "topUp"); money sent to a card (the app's Move money, GBRToDebit) keeps the
// limits of money out and the balance, and posts the amount out (type "iftOut"); a pull's transaction's transfer details are served by AchEndpoints'
// transfer details call (transfer()).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;

public final class ExternalCardsEndpoints implements BackendServer.Endpoints {

    /** How many cards an account may have linked. */
    public static final int MAX_CARDS = 3;
    /** A pull from a card (dollars): its least and most, and the most of a day. */
    public static final BigDecimal PULL_MIN = new BigDecimal("10"), PULL_MAX = new BigDecimal("500");
    public static final BigDecimal DAILY_MAX = new BigDecimal("1000");
    /** Money sent to a card: its least and most, and the most of a day. */
    public static final BigDecimal PUSH_MIN = new BigDecimal("10"), PUSH_MAX = new BigDecimal("1000");
    public static final BigDecimal PUSH_DAILY_MAX = new BigDecimal("2500");
    /** The fee of a pull: this percentage of the amount, never less than the minimum. */
    public static final BigDecimal FEE_PERCENTAGE = new BigDecimal("1.75"), FEE_MIN = new BigDecimal("2.50");
    /** The fee type (TransactionCode) of money pulled from a debit card. */
    static final int FEE_TYPE_IFT_IN = 7;
    /** The transfer type the SDK sends for money pulled from a card onto the account. */
    static final String DEPOSIT = "DebitToGBR";
    /** The transfer type the app sends for money sent from the account to a card, and its transaction type. */
    static final String PUSH = "GBRToDebit", IFT_OUT = "iftOut";
    /** The gateway's transaction type of money pulled from a debit card. */
    static final String TOP_UP = "topUp";
    /** The name a pull's transaction starts with. */
    static final String PULL_NAME = "Transfer from ";

    private final AppEndpoints app;

    public ExternalCardsEndpoints(AppEndpoints app) {
        this.app = app;
        // Money in from a linked debit card (the feature the move money entry checks).
        synchronized (app.features) {
            app.features.putIfAbsent("FundAccountViaExternalDebitCard", true);
            app.features.putIfAbsent("TransferFromAccountToExternalDebitCard", true);
        }
    }

    @Override
    public void register(BackendServer server) {
        String cards = "/baasgateway/v1/api/externalcards/api/{programCode}/externalcards";
        server.route("GET", cards, request -> withCustomer(request, this::cards));
        server.route("DELETE", cards, request -> withCustomer(request, c -> remove(c, request.json())));
        server.route("POST", "/baasgateway/v1/api/externalcards/{programCode}/externalcards",
                request -> withCustomer(request, c -> add(c, request.json())));
        server.route("POST", "/baasgateway/v1/api/externalcards/{programCode}/transfer",
                request -> withCustomer(request, c -> pull(c, request.json())));
        server.route("GET", "/baasgateway/v1/api/{programCode}/productfeaturelimits", request -> withCustomer(request,
                c -> limits()));
        server.route("GET", "/baasgateway/v1/api/{programCode}/fees/{feeType}", request -> withCustomer(request,
                c -> fees(request.params.get("feeType"))));
        server.route("POST", "/baasgateway/v1/api/{programCode}/transfers/assessment", request -> withCustomer(request,
                c -> assess(c, request.json())));
    }

    private interface CustomerHandler {
        BackendServer.Response handle(Customer customer);
    }

    /** Runs the handler for the request's customer, under the customer's lock. */
    private BackendServer.Response withCustomer(BackendServer.Request request, CustomerHandler handler) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, SdkAccountEndpoints.errors("40101", "Not logged in"));
        synchronized (customer) {
            return handler.handle(customer);
        }
    }

    private BackendServer.Response cards(Customer customer) {
        JsonArray list = new JsonArray();
        for (Customer.ExternalCard card : customer.externalCards) {
            JsonObject o = new JsonObject();
            o.addProperty("bankname", card.bankName);
            o.addProperty("network", card.network);
            o.addProperty("accountexternalpaymentidentifier", card.id);
            o.addProperty("pan", card.last4());
            o.addProperty("firstname", card.firstName);
            o.addProperty("lastname", card.lastName);
            o.addProperty("bankaccountsubtype", "debit");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("externalcards", list);
        o.addProperty("maxcardsallowed", MAX_CARDS);
        return BackendServer.Response.ok(o);
    }

    private BackendServer.Response remove(Customer customer, JsonObject body) {
        Customer.ExternalCard card = card(customer, text(body, "externalcardidentifier"));
        if (card == null) return new BackendServer.Response(404, SdkAccountEndpoints.errors("500554", "The card was not found"));
        customer.externalCards.remove(card);
        return new BackendServer.Response(200, "");
    }

    /**
     * The debit cards other banks issued that the card networks know here (number, bank, network, expiry month and
     * year, security code): a card is linked only if it is one of them, with its expiry.
     */
    static final String[][] ISSUED = {
            {"4000056655665556", "Tartan Bank, N.A.", "Visa", "12", "29", "123"},
            {"5200828282828210", "Pelican Credit Union", "Mastercard", "08", "28", "456"},
            {"4242424242424242", "Harbor Savings Bank", "Visa", "11", "30", "789"},
    };

    /** The holder and address fields of a card to link: the field, the code of its refusal when missing, its name. */
    static final String[][] HOLDER_FIELDS = {
            {"firstname", "500532", "cardholder's first name"},
            {"lastname", "500533", "cardholder's last name"},
            {"address", "500534", "billing address"},
            {"city", "500535", "billing address's city"},
            {"state", "500536", "billing address's state"},
            {"zipcode", "500537", "billing address's ZIP code"},
    };

    /** Links a debit card the customer typed in: a card the networks know, not yet linked, within the most cards. */
    private BackendServer.Response add(Customer customer, JsonObject body) {
        String pan = text(body, "pan");
        JsonObject expiry = body.has("expirationdate") && body.get("expirationdate").isJsonObject()
                ? body.getAsJsonObject("expirationdate") : new JsonObject();
        // A missing holder or address field is refused with that field's code.
        for (String[] field : HOLDER_FIELDS) {
            String value = text(body, field[0]);
            if (value == null || value.trim().isEmpty()) return refuse(field[1], "The " + field[2] + " is needed");
        }
        String[] issued = null;
        for (String[] card : ISSUED) if (card[0].equals(pan)) issued = card;
        if (issued == null) return refuse("500530", "The card can not be linked");
        if (!issued[3].equals(text(expiry, "month")) || !issued[4].equals(text(expiry, "year"))) {
            return refuse("500531", "The card's expiration date does not match");
        }
        for (Customer.ExternalCard c : customer.externalCards) {
            if (c.cardNumber.equals(pan)) return refuse("500538", "The card is already linked");
        }
        if (customer.externalCards.size() >= MAX_CARDS) return refuse("500540", "No more cards can be linked");
        Customer.ExternalCard card = new Customer.ExternalCard("xc-" + Customer.nextId(), issued[1], issued[2], pan,
                issued[5], text(body, "firstname"), text(body, "lastname"));
        customer.externalCards.add(card);
        JsonObject o = new JsonObject();
        o.addProperty("bankname", card.bankName);
        o.addProperty("network", card.network);
        o.addProperty("fundingeligible", true);
        o.addProperty("withdrawaleligible", true);
        o.addProperty("cardid", card.id);
        return BackendServer.Response.ok(o);
    }

    /** The program's limits of money pulled from a debit card: each pull, and a day's. */
    private BackendServer.Response limits() {
        JsonArray topUp = new JsonArray();
        topUp.add(limit("externalDebitCardInPerUseLimit", "perUse", PULL_MIN, PULL_MAX));
        topUp.add(limit("externalDebitCardInVelocityLimit", "daily", PULL_MIN, DAILY_MAX));
        JsonObject limits = new JsonObject();
        limits.add("iFTTopUp", topUp);
        JsonArray out = new JsonArray();
        out.add(limit("externalDebitCardOutPerUseLimit", "perUse", PUSH_MIN, PUSH_MAX));
        out.add(limit("externalDebitCardOutVelocityLimit", "daily", PUSH_MIN, PUSH_DAILY_MAX));
        limits.add("iFTOut", out);
        JsonObject o = new JsonObject();
        o.add("limits", limits);
        return BackendServer.Response.ok(o);
    }

    private static JsonObject limit(String type, String frequency, BigDecimal min, BigDecimal max) {
        JsonObject o = new JsonObject();
        o.addProperty("limittype", type);
        o.addProperty("frequency", frequency);
        o.addProperty("minamount", min.toPlainString());
        o.addProperty("maxamount", max.toPlainString());
        return o;
    }

    /** The program's fee of a fee type; a type with no fee has none listed. */
    private BackendServer.Response fees(String feeType) {
        JsonArray list = new JsonArray();
        if (String.valueOf(FEE_TYPE_IFT_IN).equals(feeType)) {
            JsonObject fee = new JsonObject();
            fee.addProperty("feetypekey", FEE_TYPE_IFT_IN);
            fee.addProperty("feetype", "IftIn");
            fee.addProperty("frequency", "perUse");
            fee.addProperty("feepercentage", FEE_PERCENTAGE.toPlainString());
            fee.addProperty("minfeeamount", FEE_MIN.toPlainString());
            list.add(fee);
        }
        JsonObject o = new JsonObject();
        o.add("fees", list);
        return BackendServer.Response.ok(o);
    }

    /** The fee of a pull of that amount. */
    static BigDecimal fee(BigDecimal amount) {
        BigDecimal fee = amount.multiply(FEE_PERCENTAGE).divide(new BigDecimal("100"), 2, RoundingMode.HALF_UP);
        return fee.max(FEE_MIN);
    }

    /** A pull's fee and the total charged to the card, for a linked card and an amount within the limits. */
    private BackendServer.Response assess(Customer customer, JsonObject body) {
        JsonObject route = body.has("transferroute") && body.get("transferroute").isJsonObject()
                ? body.getAsJsonObject("transferroute") : new JsonObject();
        JsonObject source = route.has("sourcetransferendpoint") && route.get("sourcetransferendpoint").isJsonObject()
                ? route.getAsJsonObject("sourcetransferendpoint") : new JsonObject();
        if (!"iftLoad".equals(text(body, "transfertype")) || !"card".equals(text(source, "transferEndPointType"))) {
            return refuse("300501", "The transfer can not be assessed");
        }
        if (card(customer, text(source, "identifier")) == null) return refuse("300501", "The card was not found");
        BigDecimal amount = amount(route, "transactionamount");
        BackendServer.Response refused = checkAmount(customer, amount, "300504", "300502");
        if (refused != null) return refused;
        BigDecimal fee = fee(amount);
        JsonArray fees = new JsonArray();
        JsonObject f = new JsonObject();
        f.addProperty("type", "iftLoad");
        f.addProperty("frequency", "perUse");
        f.addProperty("amount", fee.toPlainString());
        fees.add(f);
        JsonObject o = new JsonObject();
        o.add("fees", fees);
        o.addProperty("calculatedtotal", amount.add(fee).toPlainString());
        return BackendServer.Response.ok(o);
    }

    /** Pulls money from a linked card onto the account: a security code given must match; within the limits. */
    public BackendServer.Response pull(Customer customer, JsonObject body) {
        boolean push = PUSH.equals(text(body, "transfertype"));
        if (!push && !DEPOSIT.equals(text(body, "transfertype"))) return refuse("500555", "The transfer type is not valid");
        Customer.ExternalCard card = card(customer, text(body, "cardid"));
        if (card == null) return refuse("500554", "The card was not found");
        if (push) return push(customer, card, amount(body, "transactionamount"));
        String cvv = text(body, "cvv");
        if (cvv != null && !cvv.isEmpty() && !card.cvv.equals(cvv)) return refuse("500558", "The card's security code does not match");
        BigDecimal amount = amount(body, "transactionamount");
        BackendServer.Response refused = checkAmount(customer, amount, "500560", "500560");
        if (refused != null) return refused;
        Customer.Transaction t = customer.account().post(PULL_NAME + card.bankName + " ****" + card.last4(), amount);
        t.type = TOP_UP;
        JsonObject o = new JsonObject();
        o.addProperty("transactionidentifier", t.id);
        o.addProperty("transactionamount", amount.toPlainString());
        o.addProperty("fee", fee(amount).toPlainString());
        return BackendServer.Response.ok(o);
    }

    /** Sends money from the account to the card: within the limits of money out and the balance. */
    private BackendServer.Response push(Customer customer, Customer.ExternalCard card, BigDecimal amount) {
        if (amount == null || amount.compareTo(PUSH_MIN) < 0) return refuse("500560", "The amount is under the transfer's minimum");
        if (amount.compareTo(PUSH_MAX) > 0) return refuse("500560", "The amount is over the transfer's limit");
        if (amount.compareTo(PUSH_DAILY_MAX.subtract(sentToday(customer))) > 0) {
            return refuse("500560", "The amount is over what is left of the day's limit");
        }
        if (amount.compareTo(customer.account().balance) > 0) return refuse("500561", "The amount is more than the account's balance");
        Customer.Transaction t = customer.account().post("Transfer to " + card.bankName + " ****" + card.last4(), amount.negate());
        t.type = IFT_OUT;
        JsonObject o = new JsonObject();
        o.addProperty("transactionidentifier", t.id);
        o.addProperty("transactionamount", amount.toPlainString());
        o.addProperty("fee", "0");
        return BackendServer.Response.ok(o);
    }

    /** What was sent to debit cards today. */
    private static BigDecimal sentToday(Customer customer) {
        String today = LocalDate.now().toString();
        BigDecimal sum = BigDecimal.ZERO;
        for (Customer.Transaction t : customer.account().transactions) {
            if (IFT_OUT.equals(t.type) && t.date.startsWith(today)) sum = sum.subtract(t.amount);
        }
        return sum;
    }

    /** Refuses an amount that is missing or under a pull's least (with underCode), over its most or the day's rest (overCode). */
    private BackendServer.Response checkAmount(Customer customer, BigDecimal amount, String underCode, String overCode) {
        if (amount == null || amount.compareTo(PULL_MIN) < 0) return refuse(underCode, "The amount is under the transfer's minimum");
        if (amount.compareTo(PULL_MAX) > 0) return refuse(overCode, "The amount is over the transfer's limit");
        if (amount.compareTo(DAILY_MAX.subtract(pulledToday(customer))) > 0) {
            return refuse(overCode, "The amount is over what is left of the day's limit");
        }
        return null;
    }

    /** What was pulled from debit cards today. */
    private static BigDecimal pulledToday(Customer customer) {
        String today = LocalDate.now().toString();
        BigDecimal sum = BigDecimal.ZERO;
        for (Customer.Transaction t : customer.account().transactions) {
            if (TOP_UP.equals(t.type) && t.date.startsWith(today)) sum = sum.add(t.amount);
        }
        return sum;
    }

    /** A pull's transfer as the account's transfer details give it (the transaction of that id), or null. */
    static JsonObject transfer(Customer.Account account, String transactionId) {
        for (Customer.Transaction t : account.transactions) {
            if (!t.id.equals(transactionId) || !TOP_UP.equals(t.type)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("transferIdentifier", t.id);
            o.addProperty("transactionIdentifier", t.id);
            o.addProperty("date", t.date + "T00:00:00.000Z");
            o.addProperty("transferType", TOP_UP);
            o.addProperty("transferStatus", t.pending ? "pending" : "completed");
            o.addProperty("transactionAmount", t.amount.toPlainString());
            return o;
        }
        return null;
    }

    private static Customer.ExternalCard card(Customer customer, String id) {
        for (Customer.ExternalCard c : customer.externalCards) if (c.id.equals(id)) return c;
        return null;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static BigDecimal amount(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return null;
        try {
            return new BigDecimal(e.getAsString());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static BackendServer.Response refuse(String code, String message) {
        return new BackendServer.Response(400, SdkAccountEndpoints.errors(code, message));
    }
}
