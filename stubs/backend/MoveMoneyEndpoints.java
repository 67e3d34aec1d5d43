// Stand-in for the gateway's cash deposit at a store (eCash) of the app's Move money tab: the
// stores that take cash for the customer's account, each with its fee, and the barcode a store
// scans for a cash load of an amount (kept as the customer's pending cash loads, with its expiry).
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

    /** A cash load waiting for the store to scan its barcode. */
    public static final class CashLoad {
        public final String barcode;
        public final String storeId;
        public final BigDecimal amount;
        public final String expires;

        CashLoad(String barcode, String storeId, BigDecimal amount, String expires) {
            this.barcode = barcode;
            this.storeId = storeId;
            this.amount = amount;
            this.expires = expires;
        }
    }

    private final AppEndpoints app;
    /** The stores by id, in the order the app lists them. */
    public final Map<String, Store> stores = new LinkedHashMap<>();
    /** Each customer's cash loads waiting at a store. */
    private final Map<Customer, List<CashLoad>> pending = new java.util.IdentityHashMap<>();
    /** A store takes $20 to $500 at a time. */
    public static final BigDecimal MIN_LOAD = new BigDecimal("20.00");
    public static final BigDecimal MAX_LOAD = new BigDecimal("500.00");
    private final java.security.SecureRandom random = new java.security.SecureRandom();

    public MoveMoneyEndpoints(AppEndpoints app) {
        this.app = app;
        stores.put("p-100", new Store("p-100", "Corner Market", new BigDecimal("3.95")));
        stores.put("p-200", new Store("p-200", "Pharmacy Plus", new BigDecimal("4.95")));
        stores.put("p-300", new Store("p-300", "Fuel Stop", new BigDecimal("3.74")));
    }

    /** The customer's cash loads waiting for a store to scan their barcode. */
    public synchronized List<CashLoad> pendingLoads(Customer customer) {
        return new ArrayList<>(pending.getOrDefault(customer, List.of()));
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/baasgateway/v1/api/ecash/{program_code}/ecashpartners", this::partners);
        server.route("POST", "/baasgateway/v1/api/ecash/{program_code}/barcode", this::barcode);
    }

    private static BackendServer.Response unauthorised() {
        return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not logged in"));
    }

    private BackendServer.Response partners(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Store store : stores.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("partnerid", store.id);
                o.addProperty("partnername", store.name);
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
        if (amount == null || amount.compareTo(MIN_LOAD) < 0 || amount.compareTo(MAX_LOAD) > 0) {
            return new BackendServer.Response(400, AppEndpoints.errors("40011", "A store takes $20 to $500 at a time"));
        }
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < 16; i++) number.append(random.nextInt(10));
        String expires = java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).plusDays(1)
                .withNano(0).toString();
        CashLoad load = new CashLoad(number.toString(), store.id, amount, expires);
        synchronized (this) {
            pending.computeIfAbsent(customer, c -> new ArrayList<>()).add(load);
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
}
