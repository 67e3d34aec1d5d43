// Stand-in for the feature SDK's common API backend (renmenia commonapi): the SDK configuration,
// each account's transaction history (with the legacy history of a migrated account), each
// account's terms documents, the company's dispute contact and the customer's inbox. The accounts,
// their transactions and terms and the inbox are the one customer state's (Customer.java): transactions
// are searched and paged from the account's list, and marking inbox messages read changes the unread count.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CommonApiEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}";

    private final AppEndpoints app;
    /** The SDK's feature settings: feature name -> its config. */
    private final Map<String, JsonObject> features = new LinkedHashMap<>();
    /** The company's dispute contact. */
    public final JsonObject disputeContact = new JsonObject();

    public CommonApiEndpoints(AppEndpoints app) {
        this.app = app;
        JsonObject inboxFeature = new JsonObject();
        inboxFeature.addProperty("enable", true);
        features.put("inbox", inboxFeature);
        JsonObject rewards = new JsonObject();
        rewards.addProperty("enable", false);
        features.put("rewards", rewards);

        disputeContact.addProperty("carephonenumber", "800-555-0142");
        disputeContact.addProperty("carehours", "Mon-Fri 8am-8pm");
        disputeContact.addProperty("careaddress1", "PO Box 100");
        disputeContact.addProperty("careaddresscity", "Springfield");
        disputeContact.addProperty("careaddressstate", "IL");
        disputeContact.addProperty("careaddresszip", "62701");
    }

    private static int unreadCount(Customer customer) {
        int n = 0;
        for (Customer.Message m : customer.inbox) if (!m.read) n++;
        return n;
    }

    private static BackendServer.Response unauthorised() {
        return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
    }

    public synchronized void setFeature(String name, JsonObject config) {
        features.put(name, config);
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", BASE + "/library/sdkconfiguration", request -> configuration());
        server.route("GET", BASE + "/account/{accountIdentifier}/searchtransactions",
                request -> search(request, request.params.get("accountIdentifier"), "limit", "cursor"));
        server.route("GET", BASE + "/account/{accountIdentifier}/searchLegacytransactions",
                request -> search(request, request.params.get("accountIdentifier"), "take", "skip"));
        server.route("GET", BASE + "/account/{accountIdentifier}/terms", request -> accountTerms(request.params.get("accountIdentifier")));
        server.route("GET", "/baasgateway/v1/api/{program_code}/companydata/disputecontact", request -> {
            synchronized (this) {
                return BackendServer.Response.ok(disputeContact.deepCopy());
            }
        });
        server.route("GET", BASE + "/customernotification/inboxunreadcount", request -> {
            Customer customer = app.customer(request);
            if (customer == null) return unauthorised();
            JsonObject o = new JsonObject();
            o.addProperty("unreadcount", unreadCount(customer));
            return BackendServer.Response.ok(o);
        });
        server.route("GET", BASE + "/customernotification/inboxmessages", this::messages);
        server.route("PUT", BASE + "/customernotification/inboxmessage", this::markRead);
    }

    /** The terms identifiers acceptances name (OverdraftEndpoints records them), by term type. */
    private static final Map<Integer, String> TERM_IDS = Map.of(6, "dataShare", 13, "overdraft", 14, "isIRSCert");

    /** The account's terms documents, each with its type and where it can be read. */
    private BackendServer.Response accountTerms(String accountId) {
        Customer.Account account = app.account(accountId);
        Map<Integer, String> documents = account == null ? null : account.terms;
        if (documents == null) {
            return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Account not found"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String> d : documents.entrySet()) {
            JsonObject term = new JsonObject();
            term.addProperty("termtype", d.getKey());
            term.addProperty("url", "/documents/" + d.getValue() + (d.getValue().contains(".") ? "" : ".pdf"));
            term.addProperty("termcontent", d.getValue());
            // Whether the customer accepted the term: "1" accepted, "0" not.
            String id = TERM_IDS.get(d.getKey());
            if (id != null) term.addProperty("termstate", account.acceptedTerms.contains(id) ? "1" : "0");
            list.add(term);
        }
        JsonObject body = new JsonObject();
        body.add("terms", list);
        return BackendServer.Response.ok(body);
    }

    private synchronized BackendServer.Response configuration() {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonObject> e : features.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("name", e.getKey());
            item.add("config", e.getValue().deepCopy());
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return BackendServer.Response.ok(o);
    }

    /**
     * The account's transactions between the from/to dates when given, else from the cursor on
     * (those older than the cursor's date), at most limit. lasttransactiondate is the date of the
     * last one returned, the cursor of the next page.
     */
    private BackendServer.Response search(BackendServer.Request request, String accountId,
                                          String limitName, String cursorName) {
        Customer.Account account = app.account(accountId);
        // A vault's history is searched by the vault's identifier (its purse), on the account that holds it.
        Customer.Vault vault = null;
        if (account == null) {
            for (Customer c : app.customers) {
                for (Customer.Account a : c.accounts) {
                    Customer.Vault v = a.vault(accountId, null);
                    if (v != null) { account = a; vault = v; }
                }
            }
        }
        if (account == null) {
            return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Account not found"));
        }
        // The app names the vault (purse) beside the account that holds it.
        String purse = request.query.getOrDefault("purseidentifier", "");
        if (vault == null && !purse.isEmpty()) {
            synchronized (account) {
                vault = account.vault(purse, null);
            }
            if (vault == null) return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Vault not found"));
        }
        List<Customer.Transaction> list;
        synchronized (account) {
            list = new ArrayList<>(vault != null ? vault.transactions : account.transactions);
        }
        // The app's search names its window StartDate/EndDate (inclusive), its page size count and
        // its words Term (a transaction whose name holds them, case aside).
        String from = dateOf(request.query.getOrDefault("from", request.query.getOrDefault("StartDate", "")));
        String to = dateOf(request.query.getOrDefault("to", request.query.getOrDefault("EndDate", "")));
        String term = request.query.getOrDefault("Term", "").trim().toLowerCase(java.util.Locale.ROOT);
        String cursor = request.query.getOrDefault(cursorName, "");
        String limitText = request.query.containsKey(limitName) ? request.query.get(limitName) : request.query.get("count");
        int limit = limitText == null || limitText.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limitText);
        JsonArray pending = new JsonArray();
        JsonArray posted = new JsonArray();
        String last = "";
        int n = 0;
        for (Customer.Transaction t : list) {
            if (!from.isEmpty() && t.date.compareTo(from) < 0) continue;
            if (!to.isEmpty() && t.date.compareTo(to) > 0) continue;
            if (from.isEmpty() && to.isEmpty() && !cursor.isEmpty() && t.date.compareTo(cursor) >= 0) continue;
            if (!term.isEmpty() && !t.name.toLowerCase(java.util.Locale.ROOT).contains(term)) continue;
            if (n == limit) break;
            JsonObject o = new JsonObject();
            o.addProperty("transactionidentifier", t.id);
            o.addProperty("transactionid", t.id);
            o.addProperty("transactiondate", t.date + "T12:00:00.000Z");
            o.addProperty("timestamp", t.date + "T12:00:00.000Z");
            o.addProperty("date", t.date + "T12:00:00.000Z");
            o.addProperty("name", t.name);
            o.addProperty("transactionname", t.name);
            o.addProperty("description", t.name);
            o.addProperty("amount", t.amount.abs().toPlainString());
            o.addProperty("iscredit", t.amount.signum() > 0);
            o.addProperty("incoming", t.amount.signum() > 0);
            o.addProperty("status", t.pending ? "pending" : "posted");
            if (t.type != null) o.addProperty("transactiontype", t.type);
            if (t.transferId != null) o.addProperty("transferid", t.transferId);
            if (t.transferId != null) o.addProperty("transferidentifier", t.transferId);
            (t.pending ? pending : posted).add(o);
            last = t.date;
            n++;
        }
        JsonObject body = new JsonObject();
        body.addProperty("accountidentifier", accountId);
        body.addProperty("lasttransactiondate", last);
        body.add("pendingtransactions", pending);
        body.add("postedtransactions", posted);
        if (vault == null && account.legacy != null) body.addProperty("legacyaccountidentifier", account.legacy.id);
        return BackendServer.Response.ok(body);
    }

    /** The date part (yyyy-MM-dd) of a date or timestamp. */
    private static String dateOf(String text) {
        return text.length() > 10 ? text.substring(0, 10) : text;
    }

    private BackendServer.Response messages(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorised();
        int category = Integer.parseInt(request.query.getOrDefault("categorykey", "0"));
        int offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(request.query.getOrDefault("limit", "20"));
        List<Customer.Message> selected = new ArrayList<>();
        for (Customer.Message m : customer.inbox) if (category == 0 || m.category == category) selected.add(m);
        JsonArray page = new JsonArray();
        for (int i = offset; i < selected.size() && i < offset + limit; i++) page.add(message(selected.get(i)));
        JsonObject body = new JsonObject();
        body.addProperty("count", page.size());
        body.add("inboxmessages", page);
        return BackendServer.Response.ok(body);
    }

    /** Marks the listed messages read; an unknown key is refused and nothing changes. */
    private BackendServer.Response markRead(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorised();
        JsonArray keys = request.json().has("messagekeys") ? request.json().getAsJsonArray("messagekeys") : new JsonArray();
        List<Customer.Message> marked = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            Customer.Message found = null;
            for (Customer.Message m : customer.inbox) if (m.key == keys.get(i).getAsInt()) found = m;
            if (found == null) {
                return new BackendServer.Response(404, SdkAccountEndpoints.errors("4041", "Message not found"));
            }
            marked.add(found);
        }
        JsonArray page = new JsonArray();
        for (Customer.Message m : marked) {
            m.read = true;
            page.add(message(m));
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", page.size());
        body.add("inboxmessages", page);
        return BackendServer.Response.ok(body);
    }

    private static JsonObject message(Customer.Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("messagekey", m.key);
        o.addProperty("categorykey", m.category);
        o.addProperty("subject", m.subject);
        o.addProperty("isread", m.read);
        o.addProperty("createdate", m.date);
        if (m.text != null) o.addProperty("message", m.text);
        if (m.format != null) o.addProperty("format", m.format);
        o.addProperty("notificationtypekey", m.type);
        return o;
    }
}
