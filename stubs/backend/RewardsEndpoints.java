// Stand-in for the gateway's eGift (rewards) calls that the feature SDK makes (renmenia commonapi RewardsApi):
// the program's gift card catalogue (brands with the values they are sold at, a range or fixed amounts), the
// customer's summary (cash back earned, how many cards the wallet holds), the wallet (Customer.eGifts, active or
// archived), a purchase paid from the one balance (its transaction added) for oneself or as a gift into another
// customer's wallet (found by user name, user/query; kept among the recent recipients), a card's balance check
// (refresh, at most MAX_BALANCE_CHECKS times) and archiving a card (DELETE). Refused with the gateway's codes
// (RewardsPurchaseResponse): an unknown product (403012), an amount the product is not sold at (403003), more than
// the balance (403011), a locked or closed account (403006/403008); a gift without a known recipient (90023).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the rewards, recent-recipient and user-lookup routes from an in-memory catalogue of four
 * products, seeded in the constructor, which also switches on the Marketplace feature and tile.
 * The summary lists the catalogue in two sections. It counts the wallet's unarchived cards and
 * adds up cash back on the cards the customer bought for themselves. A purchase is checked in this
 * order: product, amount, account status, then recipient. Under the customer's lock it then checks
 * the balance and calls buy, which posts the negative transaction, records the card in
 * eGiftPurchases for transfer, moves the recipient to the end of giftRecipients and adds the card
 * to the recipient's wallet. Refresh counts balance checks up to MAX_BALANCE_CHECKS, archive hides
 * a card, and findUser matches a user name, an e-mail address or a ten-digit phone number. While
 * failing is set, only the summary and the purchase answer 500.
 */
public final class RewardsEndpoints implements BackendServer.Endpoints {

    /** A gift card the program sells: a range of values (min to max) or fixed amounts, and the cash back it earns. */
    public static final class Product {
        public final String id;
        public final String brand;
        public final String category;
        public final BigDecimal min;
        public final BigDecimal max;
        public final List<BigDecimal> fixed;
        public final double rewardsPercentage;

        Product(String id, String brand, String category, BigDecimal min, BigDecimal max, List<BigDecimal> fixed,
                double rewardsPercentage) {
            this.id = id;
            this.brand = brand;
            this.category = category;
            this.min = min;
            this.max = max;
            this.fixed = fixed;
            this.rewardsPercentage = rewardsPercentage;
        }

        boolean sells(BigDecimal amount) {
            if (fixed != null) {
                for (BigDecimal f : fixed) if (f.compareTo(amount) == 0) return true;
                return false;
            }
            return amount.compareTo(min) >= 0 && amount.compareTo(max) <= 0;
        }
    }

    public static final int MAX_BALANCE_CHECKS = 5;
    private static final String REWARDS = "/baasgateway/v1/api/rewards/{programCode}";

    private final AppEndpoints app;
    private final SecureRandom random = new SecureRandom();
    /** The catalogue by product id, in the order it is shown. */
    public final Map<String, Product> products = new LinkedHashMap<>();
    /** Answers the summary and the purchase with a server error while set. */
    public volatile boolean failing = false;

    public RewardsEndpoints(AppEndpoints app) {
        this.app = app;
        add(new Product("prd-101", "Coffee Corner", "Food", new BigDecimal("5"), new BigDecimal("100"), null, 5));
        add(new Product("prd-102", "Book Nook", "Shopping", null, null,
                List.of(new BigDecimal("10"), new BigDecimal("25"), new BigDecimal("50")), 3));
        add(new Product("prd-103", "Movie Palace", "Entertainment", new BigDecimal("10"), new BigDecimal("200"), null, 4));
        add(new Product("prd-104", "Grocer's Market", "Grocery", new BigDecimal("25"), new BigDecimal("500"), null, 2));
        // The program sells gift cards: the library feature and the SDK dashboard's "Marketplace" tile (eGift).
        synchronized (app.features) {
            app.features.putIfAbsent("Marketplace", true);
        }
        if (!app.tiles.contains("Marketplace")) app.tiles.add("Marketplace");
    }

    private void add(Product p) {
        products.put(p.id, p);
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", REWARDS + "/summary", this::summary);
        server.route("GET", REWARDS + "/wallet", this::wallet);
        server.route("POST", REWARDS + "/purchase", this::purchase);
        server.route("GET", REWARDS + "/wallet/{cardId}/refresh", this::refresh);
        server.route("DELETE", REWARDS + "/wallet/{cardId}", this::archive);
        server.route("GET", "/baasgateway/v1/api/{programCode}/account/recenttransactors", this::recentTransactors);
        server.route("POST", "/baasgateway/v1/api/{programCode}/user/query", this::findUser);
    }

    private static BackendServer.Response refuse(int status, String code, String message) {
        return new BackendServer.Response(status, AppEndpoints.errors(code, message));
    }

    private static String text(JsonObject body, String name) {
        return body != null && body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
    }

    private JsonObject item(Product p, int tier, BigDecimal amount, int order) {
        JsonObject o = new JsonObject();
        o.addProperty("productId", p.id);
        o.addProperty("brandname", p.brand);
        o.addProperty("productdescription", p.brand + " gift card");
        o.addProperty("tier", tier);
        o.addProperty("frontimage", p.id);
        JsonArray category = new JsonArray();
        category.add(p.category);
        o.add("category", category);
        JsonArray terms = new JsonArray();
        terms.add("Use it at any " + p.brand + " store or online. It does not expire.");
        o.add("termsandconditions", terms);
        o.addProperty("rewardspercentage", p.rewardsPercentage);
        JsonObject activation = new JsonObject();
        activation.addProperty("isvariablevalue", p.fixed == null);
        if (p.fixed == null) {
            JsonObject range = new JsonObject();
            range.addProperty("basevalueamount", p.min);
            range.addProperty("maxvalueamount", p.max);
            activation.add("rangevalues", range);
        } else {
            JsonArray amounts = new JsonArray();
            amounts.add(amount);
            o.addProperty("productpairorderingkey", String.valueOf(order));
            JsonObject fixed = new JsonObject();
            fixed.add("amounts", amounts);
            activation.add("fixedvalues", fixed);
        }
        o.add("activationcharacteristics", activation);
        return o;
    }

    private static JsonObject egift(Customer.EGift g) {
        JsonObject o = new JsonObject();
        o.addProperty("egiftid", g.id);
        o.addProperty("balance", g.balance.toPlainString());
        // The wallet reads the date with its milliseconds (yyyy-MM-dd'T'HH:mm:ss.SSS'Z').
        o.addProperty("balanceasofdate", OffsetDateTime.now(ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")));
        o.addProperty("numberoftimesbalancechecked", g.balanceChecks);
        o.addProperty("maxbalancecheckallowed", MAX_BALANCE_CHECKS);
        o.addProperty("cardimage", g.productId);
        o.addProperty("brandname", g.brand);
        o.addProperty("accountnumber", g.accountNumber);
        o.addProperty("pin", g.pin);
        o.addProperty("barcodetype", "CODE128");
        o.addProperty("barcode3rdlinedata", g.accountNumber);
        o.addProperty("purchasedate", g.purchased);
        o.addProperty("purchaseamount", g.amount.toPlainString());
        o.addProperty("displayinwallet", !g.archived);
        return o;
    }

    private BackendServer.Response summary(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return refuse(401, "40100", "Not logged in");
        if (failing) return refuse(500, "50000", "Rewards are not available");
        JsonObject reply = new JsonObject();
        if (!"true".equals(request.query.get("excludeCatalog"))) {
            JsonArray sections = new JsonArray();
            List<Product> all = new ArrayList<>(products.values());
            // A section's title names the template its cards are drawn with (the SDK reads it as the template
            // number); its description is the heading the dashboard shows.
            sections.add(section(1, "5", "Featured: cash back on the brands you love", "5", List.of(all.get(0), all.get(2))));
            sections.add(section(2, "3", "All gift cards: pay from your balance, get cash back", "3", all));
            reply.add("sections", sections);
        }
        BigDecimal cashBack = BigDecimal.ZERO;
        int cards = 0;
        synchronized (customer) {
            for (Customer.EGift g : customer.eGifts) {
                if (!g.archived) cards++;
                Product p = products.get(g.productId);
                if (g.from == null && p != null) {
                    cashBack = cashBack.add(g.amount.multiply(BigDecimal.valueOf(p.rewardsPercentage)).movePointLeft(2));
                }
            }
        }
        reply.addProperty("lifetimecashbackamount", cashBack.setScale(2, RoundingMode.HALF_UP));
        reply.addProperty("accountcreationdate", "2026-01-05");
        reply.addProperty("numberofgiftcards", cards);
        return BackendServer.Response.ok(reply);
    }

    private JsonObject section(int tier, String title, String description, String template, List<Product> items) {
        JsonObject o = new JsonObject();
        o.addProperty("tier", tier);
        o.addProperty("title", title);
        o.addProperty("description", description);
        o.addProperty("templateid", template);
        JsonArray list = new JsonArray();
        // A card sold at fixed amounts is listed once per amount (the SDK offers each listed card's first amount as
        // one choice, ordered by productpairorderingkey).
        for (Product p : items) {
            if (p.fixed == null) list.add(item(p, tier, null, 0));
            else for (int i = 0; i < p.fixed.size(); i++) list.add(item(p, tier, p.fixed.get(i), i));
        }
        o.add("catalogitems", list);
        return o;
    }

    private BackendServer.Response wallet(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return refuse(401, "40100", "Not logged in");
        boolean archived = "true".equals(request.query.get("isArchive"));
        JsonArray cards = new JsonArray();
        for (Customer.EGift g : customer.eGifts) if (g.archived == archived) cards.add(egift(g));
        JsonObject reply = new JsonObject();
        reply.add("giftcards", cards);
        return BackendServer.Response.ok(reply);
    }

    private BackendServer.Response purchase(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return refuse(401, "40100", "Not logged in");
        if (failing) return refuse(500, "50000", "Rewards are not available");
        JsonObject body = request.json();
        Product product = products.get(text(body, "productid"));
        if (product == null) return refuse(400, "403012", "The gift card is not sold");
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(body, "amount").replace(",", ""));
        } catch (NumberFormatException e) {
            return refuse(400, "403003", "The amount is not valid");
        }
        if (!product.sells(amount)) return refuse(400, "403003", "The gift card is not sold at that amount");
        Customer.Account account = customer.account();
        if ("locked".equals(account.status)) return refuse(400, "403006", "The account is locked");
        if ("closed".equals(account.status)) return refuse(400, "403008", "The account is closed");
        Customer to = customer;
        boolean gift = "gift".equalsIgnoreCase(text(body, "purchasetype"));
        if (gift) {
            JsonObject target = body.has("targetendpoint") && body.get("targetendpoint").isJsonObject()
                    ? body.getAsJsonObject("targetendpoint") : null;
            String recipient = text(target, "accountidentifier");
            to = recipient.isEmpty() ? null : app.holder(recipient);
            if (to == null) return refuse(404, "90023", "The recipient was not found");
            if (to == customer) return refuse(400, "403007", "A gift goes to someone else");
        }
        Customer.EGift card;
        synchronized (customer) {
            if (amount.compareTo(account.balance) > 0) return refuse(400, "403011", "The amount is more than the balance");
            card = buy(customer, product, amount, to, text(body, "contactname"), gift ? text(body, "memo") : null);
        }
        JsonObject reply = new JsonObject();
        reply.add("egift", egift(card));
        return BackendServer.Response.ok(reply);
    }

    /**
     * A card of the product bought by the customer from the balance (its transaction, of type eGift, carries the card's
     * id as its transfer) into the wallet of [to] (the customer, or a gift's recipient named [contactName]).
     */
    public Customer.EGift buy(Customer customer, Product product, BigDecimal amount, Customer to, String contactName, String memo) {
        boolean gift = to != customer;
        Customer.EGift card = new Customer.EGift("eg-" + Customer.nextId(), product.id, product.brand, amount, digits(16),
                digits(4), OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString(),
                gift ? customer.holderName() : null, memo);
        synchronized (customer) {
            Customer.Transaction t = customer.account().post(gift ? "eGift " + product.brand + " for " + contactName
                    : "eGift " + product.brand, amount.negate());
            t.type = "eGift";
            t.transferId = card.id;
            card.transactionId = t.id;
            card.toFirstName = gift && !contactName.isEmpty() ? contactName.split(" ", 2)[0] : to.firstName;
            card.toLastName = gift && !contactName.isEmpty() ? (contactName.contains(" ") ? contactName.split(" ", 2)[1] : "")
                    : to.lastName;
            customer.eGiftPurchases.put(card.id, card);
            if (gift) {
                customer.giftRecipients.remove(to.getAccountIdentifier());
                customer.giftRecipients.add(to.getAccountIdentifier());
            }
        }
        to.eGifts.add(card);
        return card;
    }

    /** An eGift purchase of the customer as the gateway's transfer details (transfer id: the card's id), or null. */
    static JsonObject transfer(Customer customer, String id) {
        Customer.EGift card = customer.eGiftPurchases.get(String.valueOf(id));
        if (card == null) return null;
        JsonObject target = new JsonObject();
        target.addProperty("firstName", card.toFirstName);
        target.addProperty("lastName", card.toLastName);
        JsonObject item = new JsonObject();
        item.addProperty("transactionIdentifier", card.transactionId);
        item.addProperty("transactionAmount", card.amount.toPlainString());
        item.addProperty("purchaseitem", card.brand + " gift card $" + card.amount.setScale(2, RoundingMode.HALF_UP));
        item.add("targetInformation", target);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject o = new JsonObject();
        o.addProperty("transferIdentifier", card.id);
        o.addProperty("transactionIdentifier", card.transactionId);
        o.addProperty("date", card.purchased);
        o.addProperty("transferType", "eGiftPurchase");
        o.addProperty("transferStatus", "Completed");
        o.addProperty("transactionAmount", card.amount.toPlainString());
        o.addProperty("memo", card.brand);
        o.add("targetInformation", target);
        o.add("transDetails", items);
        return o;
    }

    private String digits(int n) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) out.append(random.nextInt(10));
        return out.toString();
    }

    private Customer.EGift card(Customer customer, String id) {
        for (Customer.EGift g : customer.eGifts) if (g.id.equals(id)) return g;
        return null;
    }

    private BackendServer.Response refresh(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return refuse(401, "40100", "Not logged in");
        Customer.EGift card = card(customer, request.params.get("cardId"));
        if (card == null) return refuse(404, "403001", "The gift card was not found");
        synchronized (customer) {
            if (card.balanceChecks >= MAX_BALANCE_CHECKS) return refuse(400, "403010", "No balance checks are left");
            card.balanceChecks++;
        }
        JsonObject reply = new JsonObject();
        reply.add("egift", egift(card));
        return BackendServer.Response.ok(reply);
    }

    private BackendServer.Response archive(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return refuse(401, "40100", "Not logged in");
        Customer.EGift card = card(customer, request.params.get("cardId"));
        if (card == null) return refuse(404, "403001", "The gift card was not found");
        card.archived = true;
        return BackendServer.Response.ok(new JsonObject());
    }

    /** The customers this one gave gift cards to, most recent first. */
    private BackendServer.Response recentTransactors(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return refuse(401, "40100", "Not logged in");
        JsonArray list = new JsonArray();
        List<String> recipients = new ArrayList<>(customer.giftRecipients);
        for (int i = recipients.size() - 1; i >= 0; i--) {
            Customer to = app.holder(recipients.get(i));
            if (to == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("date", java.time.LocalDate.now().toString());
            o.addProperty("referenceidtype", "username");
            o.addProperty("referenceid", to.userName);
            o.addProperty("firstname", to.firstName);
            o.addProperty("lastname", to.lastName);
            list.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("recenttransactors", list);
        return BackendServer.Response.ok(reply);
    }

    /** A customer by user name, e-mail address or phone number (a gift's recipient): the primary account and its status. */
    private BackendServer.Response findUser(BackendServer.Request request) {
        if (app.customer(request) == null) return refuse(401, "40100", "Not logged in");
        String name = text(request.json(), "username").trim();
        String digits = name.replaceAll("[^0-9]", "");
        for (Customer c : app.customers) {
            boolean named = c.userName.equalsIgnoreCase(name) || name.equalsIgnoreCase(c.email)
                    || digits.length() == 10 && digits.equals(c.cellPhone);
            if (!named || c.accounts.isEmpty()) continue;
            JsonObject reply = new JsonObject();
            reply.addProperty("accountidentifier", c.getAccountIdentifier());
            String status = c.account().status;
            reply.addProperty("accountstatus", "locked".equals(status) ? 5 : "closed".equals(status) ? 4 : 2);
            return BackendServer.Response.ok(reply);
        }
        return refuse(404, "90023", "No customer has that user name");
    }
}
