// Stand-in for the gateway's cash deposit at a store (eCash) of the app's Move money tab: the
// stores that take cash for the customer's account, each with its fee, and the barcode a store
// scans for a cash load of an amount (kept on the Customer, cashLoads, with its expiry). The feature SDK's
// cash deposit (renmenia ecash, ECashApi) asks for a barcode without an amount: the cash handed over at the till is the
// amount. The store's till is here too (till(), or POST /stand-in/ecash/till): it scans a waiting load's barcode with the
// cash, which goes into the customer's primary account as one transaction ("Cash deposit at <store>"), once, before the
// barcode expires, for the load's amount or, without one, $20 to $500.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MoveMoneyEndpoints implements BackendServer.Endpoints {

    /** A store that takes cash: its id, name and the fee it charges. */
    public static final class Store {
        public final String id;
        public final String name;
        public final BigDecimal fee;

        public Store(String id, String name, BigDecimal fee) {
            this.id = id;
            this.name = name;
            this.fee = fee;
        }
    }

    private final AppEndpoints app;
    /** The stores by id, in the order the app lists them. */
    public final Map<String, Store> stores = new LinkedHashMap<>();
    /** A store takes $20 to $500 at a time. */
    public static final BigDecimal MIN_LOAD = new BigDecimal("20.00");
    public static final BigDecimal MAX_LOAD = new BigDecimal("500.00");
    private final java.security.SecureRandom random = new java.security.SecureRandom();
    /** Answers the store list with a server error while set. */
    public volatile boolean failing = false;

    public MoveMoneyEndpoints(AppEndpoints app) {
        this.app = app;
        stores.put("p-100", new Store("p-100", "Corner Market", new BigDecimal("3.95")));
        stores.put("p-200", new Store("p-200", "Pharmacy Plus", new BigDecimal("4.95")));
        stores.put("p-300", new Store("p-300", "Fuel Stop", new BigDecimal("3.74")));
    }

    /** The customer's cash loads waiting for a store to scan their barcode. */
    public List<Customer.CashLoad> pendingLoads(Customer customer) {
        return new ArrayList<>(customer.cashLoads);
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/baasgateway/v1/api/ecash/{program_code}/ecashpartners", this::partners);
        server.route("POST", "/baasgateway/v1/api/ecash/{program_code}/barcode", this::barcode);
        server.route("POST", "/stand-in/ecash/till", this::scan);
    }

    private static BackendServer.Response unauthorised() {
        return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not logged in"));
    }

    private BackendServer.Response partners(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        if (failing) return new BackendServer.Response(500, AppEndpoints.errors("50000", "Stores are not available"));
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Store store : stores.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("partnerid", store.id);
                o.addProperty("partnername", store.name);
                o.addProperty("retailername", store.name);
                o.addProperty("facefee", store.fee.toPlainString());
                o.addProperty("logoid", store.id);
                list.add(o);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("partners", list);
        return BackendServer.Response.ok(reply);
    }

    private BackendServer.Response barcode(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        Customer customer = app.customer(request);
        JsonObject body = request.json();
        String partnerId = body.has("partnerid") ? body.get("partnerid").getAsString() : "";
        BigDecimal amount = body.has("amount") && !body.get("amount").isJsonNull() ? body.get("amount").getAsBigDecimal() : null;
        Store store;
        synchronized (this) {
            store = stores.get(partnerId);
        }
        if (store == null) {
            return new BackendServer.Response(400, AppEndpoints.errors("40010", "Unknown store"));
        }
        if (amount != null && (amount.compareTo(MIN_LOAD) < 0 || amount.compareTo(MAX_LOAD) > 0)) {
            return new BackendServer.Response(400, AppEndpoints.errors("40011", "A store takes $20 to $500 at a time"));
        }
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < 16; i++) number.append(random.nextInt(10));
        String expires = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).plusDays(1)
                .withNano(0).toString();
        synchronized (customer) {
            customer.cashLoads.add(new Customer.CashLoad(number.toString(), store.id, amount, expires));
        }
        JsonObject cash = new JsonObject();
        cash.addProperty("barcodeexpirationdatetime", expires);
        cash.addProperty("barcodehumanreadable", number.toString().replaceAll("(.{4})(?!$)", "$1 "));
        cash.addProperty("barcodenumber", number.toString());
        cash.addProperty("barcodestatus", "Active");
        cash.addProperty("facefee", store.fee);
        JsonObject reply = new JsonObject();
        reply.add("eCash", cash);
        return BackendServer.Response.ok(reply);
    }

    /** The till's scan over HTTP: {"barcodenumber": "...", "amount": "40.00"}. */
    private BackendServer.Response scan(BackendServer.Request request) {
        JsonObject body = request.json();
        if (!body.has("barcodenumber") || !body.has("amount")) {
            return new BackendServer.Response(400, AppEndpoints.errors("40012", "barcodenumber and amount are required"));
        }
        try {
            Customer.Transaction t = till(body.get("barcodenumber").getAsString(), body.get("amount").getAsBigDecimal());
            JsonObject reply = new JsonObject();
            reply.addProperty("transactionid", t.id);
            return BackendServer.Response.ok(reply);
        } catch (IllegalArgumentException | IllegalStateException e) {
            return new BackendServer.Response(400, AppEndpoints.errors("40013", e.getMessage()));
        }
    }

    /**
     * A store's till scans a waiting load's barcode with the cash handed over: the cash goes into the customer's
     * primary account as one transaction and the load is done. Refused (nothing changes): an unknown or used barcode
     * (IllegalArgumentException), an expired one (IllegalStateException), cash other than the load's amount or, for a
     * load without one, outside $20 to $500 (IllegalArgumentException).
     */
    public Customer.Transaction till(String barcode, BigDecimal cash) {
        Customer customer = null;
        Customer.CashLoad load = null;
        for (Customer c : app.customers) {
            for (Customer.CashLoad l : c.cashLoads) {
                if (l.barcode.equals(barcode)) {
                    customer = c;
                    load = l;
                }
            }
        }
        if (load == null) throw new IllegalArgumentException("Unknown barcode");
        Store store = stores.get(load.storeId);
        synchronized (customer) {
            if (java.time.OffsetDateTime.parse(load.expires).isBefore(java.time.OffsetDateTime.now())) {
                throw new IllegalStateException("The barcode expired");
            }
            if (load.amount != null ? load.amount.compareTo(cash) != 0 : cash.compareTo(MIN_LOAD) < 0 || cash.compareTo(MAX_LOAD) > 0) {
                throw new IllegalArgumentException("The cash is not the amount this barcode takes");
            }
            if (!customer.cashLoads.remove(load)) throw new IllegalArgumentException("Unknown barcode");
            return customer.account().post("Cash deposit at " + (store == null ? "a store" : store.name), cash);
        }
    }
}
