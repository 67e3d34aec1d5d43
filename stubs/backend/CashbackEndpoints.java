// Stand-in for the gateway's cash back rewards calls (networkcorelib CashbackRewardsConnection): the programme's
// tiers with their rates by category (configuration), the rewards the customer earned in the periods asked for,
// by category (summary), and the rewards of a date range with the purchases they were earned on (transactions).
// Rewards are earned on the primary account's posted card purchases (debits with no transfer type) since the
// customer joined the programme, each at the rate of its merchant's category for the customer's tier; a merchant
// in no category earns none. State per customer (Program: tier, the day joined). The app shows the hub's cash
// back row with the account's CashBackRewardsSummary feature (AppEndpoints.features; on for the demo customer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CashbackEndpoints implements BackendServer.Endpoints {

    /** A customer's place in the programme: the tier (1 Blue to 4 Diamond) and the day joined. */
    public static final class Program {
        public volatile int tier = 1;
        public volatile String enrolled = "2026-10-01";
    }

    /** The rates in percent by tier, then category (1 groceries, 2 dining, 3 everything else). */
    static final int[][] RATES = {{3, 2, 1}, {4, 3, 1}, {5, 3, 2}, {5, 4, 2}};
    static final String[] CATEGORIES = {"Groceries", "Dining", "Everything else"};
    static final String[] CODES = {"GRO", "DIN", "OTH"};
    /** The words of a merchant's name that put it in a category, in the categories' order. */
    static final String[][] MERCHANTS = {{"grocery", "market"}, {"coffee", "restaurant", "cafe"}, {"store", "shop", "station"}};

    private final AppEndpoints app;
    public final Map<Customer, Program> programs = new ConcurrentHashMap<>();
    /** Answers every call with a server error while set. */
    public volatile boolean failing = false;

    public CashbackEndpoints(AppEndpoints app) {
        this.app = app;
    }

    public Program program(Customer customer) {
        return programs.computeIfAbsent(customer, c -> new Program());
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/baasgateway/v1/api/{program_code}/cashbackreward/configuration", this::configuration);
        server.route("POST", "/baasgateway/v1/api/{program_code}/cashbackreward/summary", this::summary);
        server.route("GET", "/baasgateway/v1/api/{program_code}/cashbackreward/transactions", this::transactions);
    }

    /** The category (1 to 3) of a merchant's name, 0 for none. */
    static int category(String name) {
        String lower = name.toLowerCase(Locale.US);
        for (int i = 0; i < MERCHANTS.length; i++) {
            for (String word : MERCHANTS[i]) if (lower.contains(word)) return i + 1;
        }
        return 0;
    }

    /** The purchases that earn cash back, newest first. */
    private List<Customer.Transaction> purchases(Customer customer) {
        String enrolled = program(customer).enrolled;
        List<Customer.Transaction> list = new ArrayList<>();
        synchronized (customer.account()) {
            for (Customer.Transaction t : customer.account().transactions) {
                if (t.amount.signum() < 0 && !t.pending && t.type == null && category(t.name) > 0 && t.date.compareTo(enrolled) >= 0) {
                    list.add(t);
                }
            }
        }
        return list;
    }

    private BigDecimal reward(Customer customer, Customer.Transaction t) {
        int rate = RATES[program(customer).tier - 1][category(t.name) - 1];
        return t.amount.abs().multiply(BigDecimal.valueOf(rate)).movePointLeft(2).setScale(2, RoundingMode.HALF_UP);
    }

    private static boolean within(String date, String start, String end) {
        return (start == null || date.compareTo(start) >= 0) && (end == null || date.compareTo(end) <= 0);
    }

    private BackendServer.Response configuration(BackendServer.Request request) {
        if (app.customer(request) == null) return unauthorized();
        if (failing) return serverError();
        JsonArray tiers = new JsonArray();
        for (int tier = 1; tier <= RATES.length; tier++) {
            JsonArray rates = new JsonArray();
            for (int c = 0; c < CATEGORIES.length; c++) {
                JsonObject rate = new JsonObject();
                rate.addProperty("categoryName", CATEGORIES[c]);
                rate.addProperty("categoryType", c + 1);
                rate.addProperty("categoryCode", CODES[c]);
                rate.addProperty("percentage", RATES[tier - 1][c]);
                rates.add(rate);
            }
            JsonObject config = new JsonObject();
            config.addProperty("tierlevel", tier);
            config.add("cashbackrewardcategoryrates", rates);
            tiers.add(config);
        }
        JsonObject o = new JsonObject();
        o.add("cashbackrewardtierconfigs", tiers);
        return BackendServer.Response.ok(o);
    }

    /** Each period's rewards (a period without dates: since joining), in all and by category. */
    private BackendServer.Response summary(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorized();
        if (failing) return serverError();
        JsonElement periods = request.json().get("periods");
        if (periods == null || !periods.isJsonArray() || periods.getAsJsonArray().isEmpty()) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("4001", "No period asked for"));
        }
        List<Customer.Transaction> purchases = purchases(customer);
        JsonArray summaries = new JsonArray();
        for (JsonElement e : periods.getAsJsonArray()) {
            JsonObject period = e.getAsJsonObject();
            String start = period.has("startdate") ? period.get("startdate").getAsString() : null;
            String end = period.has("enddate") ? period.get("enddate").getAsString() : null;
            BigDecimal[] byCategory = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (Customer.Transaction t : purchases) {
                if (within(t.date, start, end)) byCategory[category(t.name) - 1] = byCategory[category(t.name) - 1].add(reward(customer, t));
            }
            JsonArray categories = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (int c = 0; c < CATEGORIES.length; c++) {
                total = total.add(byCategory[c]);
                JsonObject category = new JsonObject();
                category.addProperty("rewardamount", byCategory[c]);
                category.addProperty("categoryname", CATEGORIES[c]);
                category.addProperty("categorytype", c + 1);
                category.addProperty("categorycode", CODES[c]);
                categories.add(category);
            }
            JsonObject summary = new JsonObject();
            summary.add("periodid", period.get("periodid"));
            summary.addProperty("rewardamount", total);
            summary.add("categories", categories);
            summaries.add(summary);
        }
        JsonObject o = new JsonObject();
        o.addProperty("tier", program(customer).tier);
        o.addProperty("haspurchased", !purchases.isEmpty());
        o.addProperty("featureEnrollDate", program(customer).enrolled);
        o.add("summaries", summaries);
        return BackendServer.Response.ok(o);
    }

    /** The rewards earned from startDate to endDate, newest first, a page (offset, limit) at a time; each followed by its purchase with includePurchase. */
    private BackendServer.Response transactions(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorized();
        if (failing) return serverError();
        String start = request.query.get("startDate"), end = request.query.get("endDate");
        int offset, limit;
        try {
            LocalDate.parse(start);
            LocalDate.parse(end);
            offset = Integer.parseInt(request.query.get("offset"));
            limit = Integer.parseInt(request.query.get("limit"));
        } catch (RuntimeException e) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("4002", "Dates and paging are required"));
        }
        boolean withPurchase = !"false".equals(request.query.get("includePurchase"));
        List<Customer.Transaction> earned = new ArrayList<>();
        for (Customer.Transaction t : purchases(customer)) if (within(t.date, start, end)) earned.add(t);
        JsonArray list = new JsonArray();
        for (int i = Math.max(offset, 0); i < Math.min(earned.size(), offset + limit); i++) {
            Customer.Transaction t = earned.get(i);
            list.add(transaction("cb-" + t.id, "Cash back reward", reward(customer, t), true, t.date, "cashBackReward", t.id));
            if (withPurchase) list.add(transaction(t.id, t.name, t.amount.abs(), false, t.date, "purchase", null));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalCashBackRewardRecordCount", earned.size());
        o.add("transactions", list);
        return BackendServer.Response.ok(o);
    }

    private static JsonObject transaction(String id, String description, BigDecimal amount, boolean credit, String date, String type, String from) {
        JsonObject o = new JsonObject();
        o.addProperty("transactionid", id);
        o.addProperty("description", description);
        o.addProperty("amount", amount);
        o.addProperty("iscredit", credit);
        o.addProperty("transactiondate", date);
        o.addProperty("transactiontype", type);
        o.addProperty("transactionstatus", "Posted");
        if (from != null) o.addProperty("transferidentifier", from);
        return o;
    }

    private static BackendServer.Response serverError() {
        return new BackendServer.Response(500, SdkAccountEndpoints.errors("5000", "Cash back rewards are not available"));
    }

    private static BackendServer.Response unauthorized() {
        return new BackendServer.Response(401, SdkAccountEndpoints.errors("40101", "Not logged in"));
    }
}
