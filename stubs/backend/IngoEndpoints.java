/*
 * Stand-in for the Ingo check-deposit web API (its own server, not the bank's gateway), on this machine.
 * The SDK POSTs JSON to /ingo/json/{operation} with its session id in X-Session-Id; every answer carries
 * errorCode (0 = success) and errorMessage. State is in memory: partner customers with the sign-in tokens
 * issued for them, their cards, sessions, and deposits with their image attempts, priced fee options and
 * outcome. A deposit goes: CreateTransaction, CreateTransactionAttempt, StoreImage (front and back),
 * ValidateImages, PersistTransactionAndGetFees (prices the funds-timing options), ProcessTransaction
 * (with the fee of the chosen option, which must be one priced for it).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IngoEndpoints implements BackendServer.Endpoints {

    public static final int ERROR_SESSION_INVALID = 10001;
    public static final int ERROR_SIGN_IN = 10002;
    public static final int ERROR_NOT_FOUND = 20001;
    public static final int ERROR_STATE = 20002;
    public static final int ERROR_IMAGE = 20003;
    public static final int ERROR_AMOUNT = 30001;
    public static final int ERROR_FEE = 30002;

    /** Fee of money in minutes: 4% of the amount, at least $5 (pennies). */
    public static final int MINUTES_FEE_PERCENT = 4;
    public static final long MINUTES_FEE_MINIMUM = 500;
    /** Smallest amounts each timing takes (pennies), sent as application properties. */
    public static final long MIN_AMOUNT_IN_MINUTES = 1000;
    public static final long MIN_AMOUNT_IN_DAYS = 100;
    /** Days until money in days arrives. */
    public static final int DAYS_TO_FUND = 10;

    public static final class Card {
        public final String cardId;
        public final String hashId;
        public String cardNickname;
        public final String lastFourDigits;
        public String expirationMonthYear;
        /** What the card takes in one deposit (pennies). */
        public long currentCardMax;

        Card(String cardId, String nickname, String lastFour, long max) {
            this.cardId = cardId;
            this.hashId = "h" + cardId;
            this.cardNickname = nickname;
            this.lastFourDigits = lastFour;
            this.expirationMonthYear = "12/30";
            this.currentCardMax = max;
        }
    }

    public static final class Customer {
        public final String customerId;
        public final String firstName;
        public final List<Card> cards = new ArrayList<>();

        Customer(String customerId, String firstName) {
            this.customerId = customerId;
            this.firstName = firstName;
        }
    }

    public static final class Deposit {
        public final String transactionId;
        public final String customerId;
        public final List<String> attempts = new ArrayList<>();
        /** attempt id → side (0 front, 1 back) → image bytes. */
        final Map<String, Map<Integer, byte[]>> images = new LinkedHashMap<>();
        public String validAttempt;
        public long amount;
        public final Map<String, long[]> fees = new LinkedHashMap<>();
        public String state = "open";
        public String cardId;
        public long fee;
        public long loadAmount;
        public String createdOn = LocalDate.now().toString();
        public String expectedLoadDate;

        Deposit(String transactionId, String customerId) {
            this.transactionId = transactionId;
            this.customerId = customerId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Customer> customers = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Deposit> deposits = new ConcurrentHashMap<>();
    private final Map<String, Deposit> attempts = new ConcurrentHashMap<>();
    private int nextId = 1000;

    public IngoEndpoints() {
        Customer c = addCustomer("C-1001", "Alex");
        addCard(c.customerId, "Spending account", "4821", 250000);
    }

    public Customer addCustomer(String customerId, String firstName) {
        Customer c = new Customer(customerId, firstName);
        customers.put(customerId, c);
        return c;
    }

    public synchronized Card addCard(String customerId, String nickname, String lastFour, long max) {
        Card card = new Card("K" + (nextId++), nickname, lastFour, max);
        customers.get(customerId).cards.add(card);
        return card;
    }

    /** The sign-in token the partner's token service gives a customer (what the host app passes to begin). */
    public String issueToken(String customerId) {
        if (!customers.containsKey(customerId)) {
            throw new IllegalArgumentException("No customer " + customerId);
        }
        String token = "sso-" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, customerId);
        return token;
    }

    /** The customer's deposits, oldest first. */
    public List<Deposit> deposits(String customerId) {
        List<Deposit> result = new ArrayList<>();
        for (Deposit d : deposits.values()) {
            if (d.customerId.equals(customerId)) result.add(d);
        }
        result.sort((a, b) -> a.transactionId.compareTo(b.transactionId));
        return result;
    }

    private interface Operation {
        JsonObject run(Customer customer, JsonObject body);
    }

    private final Map<String, Operation> operations = new LinkedHashMap<>();

    @Override
    public void register(BackendServer server) {
        operations.put("GetApplicationProperties", this::properties);
        operations.put("GetRegisteredCards", (c, b) -> cards(c));
        operations.put("CreateTransaction", this::createTransaction);
        operations.put("CreateTransactionAttempt", this::createAttempt);
        operations.put("StoreImage", this::storeImage);
        operations.put("ValidateImages", this::validateImages);
        operations.put("PersistTransactionAndGetFees", this::persist);
        operations.put("ProcessTransaction", this::process);
        operations.put("CancelTransaction", this::cancel);
        operations.put("GetTransactionHistory", this::history);
        server.route("POST", "/ingo/token", request -> {
            String customerId = request.json().has("customerId") ? request.json().get("customerId").getAsString() : "";
            if (!customers.containsKey(customerId)) {
                return new BackendServer.Response(404, BackendServer.error("not_found", "No such customer"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("customerId", customerId);
            o.addProperty("accessToken", issueToken(customerId));
            return BackendServer.Response.ok(o);
        });
        server.route("POST", "/ingo/json/{operation}", request -> {
            String op = request.params.get("operation");
            JsonObject body = request.json();
            if ("AuthenticatePartnerSso".equals(op)) {
                return BackendServer.Response.ok(signIn(body));
            }
            Operation operation = operations.get(op);
            if (operation == null) {
                return BackendServer.Response.ok(failure(ERROR_NOT_FOUND, "Unknown operation " + op));
            }
            String sessionId = request.header("X-Session-Id");
            String customerId = sessionId == null ? null : sessions.get(sessionId);
            if (customerId == null) {
                return BackendServer.Response.ok(failure(ERROR_SESSION_INVALID, "Your session has ended. Please sign in again."));
            }
            synchronized (this) {
                return BackendServer.Response.ok(operation.run(customers.get(customerId), body));
            }
        });
    }

    static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", 0);
        return o;
    }

    static JsonObject failure(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        return o;
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long number(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** The token must have been issued for the customer it names; a session opens for that customer. */
    private JsonObject signIn(JsonObject body) {
        String customerId = text(body, "partnerConnectId");
        String token = text(body, "ssoToken");
        if (customerId == null || token == null || !customerId.equals(tokens.get(token))) {
            return failure(ERROR_SIGN_IN, "We could not verify your sign-in.");
        }
        Customer c = customers.get(customerId);
        String sessionId = "S-" + Long.toHexString(random.nextLong());
        sessions.put(sessionId, customerId);
        JsonObject o = success();
        o.addProperty("sessionId", sessionId);
        JsonObject customer = new JsonObject();
        customer.addProperty("customerId", c.customerId);
        customer.addProperty("firstName", c.firstName);
        customer.addProperty("kycStatus", 100);
        o.add("customer", customer);
        o.addProperty("showTermsAndConditions", false);
        o.addProperty("showPrivacyPolicy", false);
        boolean pending = false;
        for (Deposit d : deposits(customerId)) pending |= "franking".equals(d.state);
        o.addProperty("hasTransactionsInFrankingPendingState", pending);
        return o;
    }

    private JsonObject properties(Customer c, JsonObject body) {
        JsonObject o = success();
        JsonArray value = new JsonArray();
        value.add("MIN_CHECK_AMOUNT_IN_MINUTES_VALUE=" + MIN_AMOUNT_IN_MINUTES);
        value.add("MIN_CHECK_AMOUNT_IN_DAYS_VALUE=" + MIN_AMOUNT_IN_DAYS);
        o.add("value", value);
        return o;
    }

    private JsonObject cards(Customer c) {
        JsonObject o = success();
        JsonArray cards = new JsonArray();
        for (Card card : c.cards) {
            JsonObject j = BackendServer.GSON.toJsonTree(card).getAsJsonObject();
            j.addProperty("issuerType", 0);
            cards.add(j);
        }
        o.add("cards", cards);
        return o;
    }

    private synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    private JsonObject createTransaction(Customer c, JsonObject body) {
        Deposit d = new Deposit(newId("T"), c.customerId);
        deposits.put(d.transactionId, d);
        JsonObject o = success();
        o.addProperty("value", d.transactionId);
        return o;
    }

    /** The customer's open deposit of that id, or null. */
    private Deposit open(Customer c, String transactionId) {
        Deposit d = transactionId == null ? null : deposits.get(transactionId);
        return d != null && d.customerId.equals(c.customerId) && "open".equals(d.state) ? d : null;
    }

    private String newAttempt(Deposit d) {
        String attemptId = newId("A");
        d.attempts.add(attemptId);
        d.images.put(attemptId, new LinkedHashMap<>());
        attempts.put(attemptId, d);
        return attemptId;
    }

    private JsonObject createAttempt(Customer c, JsonObject body) {
        Deposit d = open(c, text(body, "transactionId"));
        if (d == null) return failure(ERROR_NOT_FOUND, "This deposit can no longer be changed.");
        JsonObject o = success();
        o.addProperty("value", newAttempt(d));
        return o;
    }

    /** The customer's attempt, when it is the latest of an open deposit. */
    private Deposit attemptDeposit(Customer c, String attemptId) {
        Deposit d = attemptId == null ? null : attempts.get(attemptId);
        if (d == null || open(c, d.transactionId) == null) return null;
        return attemptId.equals(d.attempts.get(d.attempts.size() - 1)) ? d : null;
    }

    private JsonObject storeImage(Customer c, JsonObject body) {
        String attemptId = text(body, "transactionAttemptId");
        Deposit d = attemptDeposit(c, attemptId);
        if (d == null) return failure(ERROR_NOT_FOUND, "This picture is for a deposit that can no longer be changed.");
        int side = (int) number(body, "imageSide");
        byte[] image;
        try {
            image = Base64.getDecoder().decode(text(body, "base64EncodedImage") == null ? "" : text(body, "base64EncodedImage"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (side < 0 || side > 1 || image.length < 4 || (image[0] & 0xff) != 0xFF || (image[1] & 0xff) != 0xD8) {
            return failure(ERROR_IMAGE, "The picture could not be read. Please take it again.");
        }
        d.images.get(attemptId).put(side, image);
        return success();
    }

    /** Both sides stored for the attempt make it valid; otherwise a new attempt is opened for a retake. */
    private JsonObject validateImages(Customer c, JsonObject body) {
        String attemptId = text(body, "transactionAttemptId");
        Deposit d = attemptDeposit(c, attemptId);
        if (d == null) return failure(ERROR_NOT_FOUND, "This deposit can no longer be changed.");
        long amount = number(body, "amount");
        if (amount <= 0) return failure(ERROR_AMOUNT, "Enter the check amount.");
        Map<Integer, byte[]> sides = d.images.get(attemptId);
        JsonObject o = success();
        boolean valid = sides.containsKey(0) && sides.containsKey(1);
        o.addProperty("isImageValid", valid);
        if (valid) {
            d.validAttempt = attemptId;
            o.addProperty("transactionAttemptId", attemptId);
        } else {
            o.addProperty("transactionAttemptId", newAttempt(d));
        }
        return o;
    }

    /** The funds-timing options of an amount: money in minutes for a fee (when it leaves money to load), and money in days for free. */
    public static Map<String, long[]> price(long amount) {
        Map<String, long[]> fees = new LinkedHashMap<>();
        long minutesFee = Math.max(MINUTES_FEE_MINIMUM, (amount * MINUTES_FEE_PERCENT + 99) / 100);
        if (amount >= MIN_AMOUNT_IN_MINUTES && amount > minutesFee) {
            fees.put("MINUTES", new long[] {minutesFee, amount - minutesFee, 1});
        }
        if (amount >= MIN_AMOUNT_IN_DAYS) {
            fees.put("DAYS", new long[] {0, amount, 2});
        }
        return fees;
    }

    private JsonObject persist(Customer c, JsonObject body) {
        Deposit d = open(c, text(body, "transactionId"));
        if (d == null) return failure(ERROR_NOT_FOUND, "This deposit can no longer be changed.");
        if (d.validAttempt == null) return failure(ERROR_STATE, "Take pictures of both sides of the check first.");
        long amount = number(body, "amount");
        Map<String, long[]> fees = price(amount);
        if (fees.isEmpty()) return failure(ERROR_AMOUNT, "The check amount is too small to deposit.");
        d.amount = amount;
        d.fees.clear();
        d.fees.putAll(fees);
        JsonObject o = success();
        o.addProperty("transactionId", d.transactionId);
        o.addProperty("amount", amount);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, long[]> e : fees.entrySet()) {
            JsonObject f = new JsonObject();
            f.addProperty("feeId", e.getKey());
            f.addProperty("fee", e.getValue()[0]);
            f.addProperty("netLoadAmount", e.getValue()[1]);
            f.addProperty("fundsTiming", e.getValue()[2]);
            f.addProperty("description", "MINUTES".equals(e.getKey()) ? "Money in minutes" : "Money in " + DAYS_TO_FUND + " days");
            list.add(f);
        }
        o.add("fees", list);
        return o;
    }

    /** Submits the deposit: the fee must be one priced for it and the card the customer's, taking the amount. */
    private JsonObject process(Customer c, JsonObject body) {
        Deposit d = open(c, text(body, "transactionId"));
        if (d == null) return failure(ERROR_NOT_FOUND, "This deposit can no longer be changed.");
        if (d.fees.isEmpty()) return failure(ERROR_STATE, "Choose when you want your money first.");
        long fee = number(body, "additionalFee");
        long[] option = null;
        for (long[] f : d.fees.values()) {
            if (f[0] == fee) option = f;
        }
        if (option == null) return failure(ERROR_FEE, "The fee for this deposit has changed. Please choose again.");
        Card card = null;
        for (Card k : c.cards) {
            if (k.cardId.equals(text(body, "cardId"))) card = k;
        }
        if (card == null) return failure(ERROR_NOT_FOUND, "Choose one of your cards.");
        if (d.amount > card.currentCardMax) return failure(ERROR_AMOUNT, "The amount is more than this card can take.");
        card.currentCardMax -= d.amount;
        d.cardId = card.cardId;
        d.fee = fee;
        d.loadAmount = option[1];
        d.state = "submitted";
        d.expectedLoadDate = LocalDate.now().plusDays(option[2] == 1 ? 0 : DAYS_TO_FUND).toString();
        JsonObject o = success();
        o.addProperty("processingStatus", 100);
        o.add("transactionData", data(d, card));
        return o;
    }

    private JsonObject cancel(Customer c, JsonObject body) {
        Deposit d = open(c, text(body, "transactionId"));
        if (d == null) return failure(ERROR_NOT_FOUND, "This deposit can no longer be changed.");
        d.state = "cancelled";
        return success();
    }

    private JsonObject data(Deposit d, Card card) {
        JsonObject t = new JsonObject();
        t.addProperty("transactionId", d.transactionId);
        t.addProperty("mobileTransactionTypeId", 100);
        t.addProperty("amount", d.amount);
        t.addProperty("fee", d.fee);
        t.addProperty("loadAmount", d.loadAmount);
        t.addProperty("processingStatus", 100);
        t.addProperty("createdOn", d.createdOn);
        t.addProperty("expectedLoadDate", d.expectedLoadDate);
        if (card != null) {
            t.addProperty("cardNickname", card.cardNickname);
            t.addProperty("lastFourDigitsOfCard", card.lastFourDigits);
        }
        return t;
    }

    private JsonObject history(Customer c, JsonObject body) {
        JsonObject o = success();
        JsonArray list = new JsonArray();
        for (Deposit d : deposits(c.customerId)) {
            if (!"submitted".equals(d.state)) continue;
            Card card = null;
            for (Card k : c.cards) if (k.cardId.equals(d.cardId)) card = k;
            list.add(data(d, card));
        }
        o.add("searchResults", list);
        return o;
    }
}
