// Stand-in for the feature SDK's common API backend (renmenia commonapi): the SDK configuration,
// each account's transaction history (with the legacy history of a migrated account), each
// account's terms documents, the company's dispute contact and the customer's inbox. All of it is state of this server: transactions are searched and paged from
// the stored lists, and marking inbox messages read changes the unread count.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CommonApiEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}";

    /** One transaction; dates are ISO dates, so they sort as strings. */
    public static final class Transaction {
        final String id;
        final String date;
        final String name;
        final BigDecimal amount;
        final boolean pending;

        public Transaction(String id, String date, String name, BigDecimal amount, boolean pending) {
            this.id = id;
            this.date = date;
            this.name = name;
            this.amount = amount;
            this.pending = pending;
        }
    }

    /** One inbox message. */
    public static final class Message {
        final int key;
        final int category;
        final String subject;
        final String date;
        boolean read;

        Message(int key, int category, String subject, String date) {
            this.key = key;
            this.category = category;
            this.subject = subject;
            this.date = date;
        }
    }

    /** Transactions per account identifier, newest first. */
    private final Map<String, List<Transaction>> transactions = new LinkedHashMap<>();
    /** An account migrated from an older one: account -> its legacy identifier. */
    private final Map<String, String> legacyAccounts = new LinkedHashMap<>();
    /** The SDK's feature settings: feature name -> its config. */
    private final Map<String, JsonObject> features = new LinkedHashMap<>();
    private final List<Message> inbox = new ArrayList<>();
    /** Terms documents per account: term type -> document name. */
    private final Map<String, Map<Integer, String>> terms = new LinkedHashMap<>();
    /** The company's dispute contact. */
    public final JsonObject disputeContact = new JsonObject();

    public CommonApiEndpoints() {
        addTransaction("acc-0001", new Transaction("t-104", "2026-12-14", "Coffee shop", new BigDecimal("-4.50"), true));
        addTransaction("acc-0001", new Transaction("t-103", "2026-12-12", "Payroll", new BigDecimal("1200.00"), false));
        addTransaction("acc-0001", new Transaction("t-102", "2026-12-08", "Grocery store", new BigDecimal("-62.18"), false));
        addTransaction("acc-0001", new Transaction("t-101", "2026-12-01", "Rent", new BigDecimal("-900.00"), false));
        legacyAccounts.put("acc-0001", "leg-0001");
        addTransaction("leg-0001", new Transaction("l-002", "2026-10-20", "Card purchase", new BigDecimal("-15.00"), false));
        addTransaction("leg-0001", new Transaction("l-001", "2026-10-02", "Transfer in", new BigDecimal("300.00"), false));

        JsonObject inboxFeature = new JsonObject();
        inboxFeature.addProperty("enable", true);
        features.put("inbox", inboxFeature);
        JsonObject rewards = new JsonObject();
        rewards.addProperty("enable", false);
        features.put("rewards", rewards);

        Map<Integer, String> accountTerms = new LinkedHashMap<>();
        accountTerms.put(3, "deposit-account-agreement");
        accountTerms.put(21, "dispute-form");
        terms.put("acc-0001", accountTerms);
        disputeContact.addProperty("carephonenumber", "800-555-0142");
        disputeContact.addProperty("carehours", "Mon-Fri 8am-8pm");

        inbox.add(new Message(1, 1, "Your statement is ready", "2026-12-01"));
        inbox.add(new Message(2, 2, "Direct deposit received", "2026-12-12"));
        inbox.add(new Message(3, 1, "Card on its way", "2026-12-13"));
    }

    /** Adds a transaction to an account, keeping the list newest first. */
    public synchronized void addTransaction(String accountId, Transaction t) {
        List<Transaction> list = transactions.computeIfAbsent(accountId, k -> new ArrayList<>());
        int i = 0;
        while (i < list.size() && list.get(i).date.compareTo(t.date) >= 0) i++;
        list.add(i, t);
    }

    public synchronized int unreadCount() {
        int n = 0;
        for (Message m : inbox) if (!m.read) n++;
        return n;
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
            JsonObject o = new JsonObject();
            o.addProperty("unreadcount", unreadCount());
            return BackendServer.Response.ok(o);
        });
        server.route("GET", BASE + "/customernotification/inboxmessages", this::messages);
        server.route("PUT", BASE + "/customernotification/inboxmessage", this::markRead);
    }

    /** The account's terms documents, each with its type and where it can be read. */
    private synchronized BackendServer.Response accountTerms(String accountId) {
        Map<Integer, String> documents = terms.get(accountId);
        if (documents == null) {
            return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Account not found"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String> d : documents.entrySet()) {
            JsonObject term = new JsonObject();
            term.addProperty("termtype", d.getKey());
            term.addProperty("url", "/documents/" + d.getValue() + ".pdf");
            term.addProperty("termcontent", d.getValue());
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
    private synchronized BackendServer.Response search(BackendServer.Request request, String accountId,
                                                       String limitName, String cursorName) {
        List<Transaction> list = transactions.get(accountId);
        if (list == null) {
            return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Account not found"));
        }
        String from = request.query.getOrDefault("from", "");
        String to = request.query.getOrDefault("to", "");
        String cursor = request.query.getOrDefault(cursorName, "");
        String limitText = request.query.get(limitName);
        int limit = limitText == null || limitText.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(limitText);
        JsonArray pending = new JsonArray();
        JsonArray posted = new JsonArray();
        String last = "";
        int n = 0;
        for (Transaction t : list) {
            if (!from.isEmpty() && t.date.compareTo(from) < 0) continue;
            if (!to.isEmpty() && t.date.compareTo(to) > 0) continue;
            if (from.isEmpty() && to.isEmpty() && !cursor.isEmpty() && t.date.compareTo(cursor) >= 0) continue;
            if (n == limit) break;
            JsonObject o = new JsonObject();
            o.addProperty("transactionidentifier", t.id);
            o.addProperty("transactiondate", t.date);
            o.addProperty("timestamp", t.date + "T12:00:00Z");
            o.addProperty("name", t.name);
            o.addProperty("amount", t.amount.abs().toPlainString());
            o.addProperty("iscredit", t.amount.signum() > 0);
            o.addProperty("status", t.pending ? "pending" : "posted");
            (t.pending ? pending : posted).add(o);
            last = t.date;
            n++;
        }
        JsonObject body = new JsonObject();
        body.addProperty("accountidentifier", accountId);
        body.addProperty("lasttransactiondate", last);
        body.add("pendingtransactions", pending);
        body.add("postedtransactions", posted);
        String legacy = legacyAccounts.get(accountId);
        if (legacy != null) body.addProperty("legacyaccountidentifier", legacy);
        return BackendServer.Response.ok(body);
    }

    private synchronized BackendServer.Response messages(BackendServer.Request request) {
        int category = Integer.parseInt(request.query.getOrDefault("categorykey", "0"));
        int offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(request.query.getOrDefault("limit", "20"));
        List<Message> selected = new ArrayList<>();
        for (Message m : inbox) if (category == 0 || m.category == category) selected.add(m);
        JsonArray page = new JsonArray();
        for (int i = offset; i < selected.size() && i < offset + limit; i++) page.add(message(selected.get(i)));
        JsonObject body = new JsonObject();
        body.addProperty("count", page.size());
        body.add("inboxmessages", page);
        return BackendServer.Response.ok(body);
    }

    /** Marks the listed messages read; an unknown key is refused and nothing changes. */
    private synchronized BackendServer.Response markRead(BackendServer.Request request) {
        JsonArray keys = request.json().has("messagekeys") ? request.json().getAsJsonArray("messagekeys") : new JsonArray();
        List<Message> marked = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            Message found = null;
            for (Message m : inbox) if (m.key == keys.get(i).getAsInt()) found = m;
            if (found == null) {
                return new BackendServer.Response(404, SdkAccountEndpoints.errors("4041", "Message not found"));
            }
            marked.add(found);
        }
        JsonArray page = new JsonArray();
        for (Message m : marked) {
            m.read = true;
            page.add(message(m));
        }
        JsonObject body = new JsonObject();
        body.addProperty("count", page.size());
        body.add("inboxmessages", page);
        return BackendServer.Response.ok(body);
    }

    private static JsonObject message(Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("messagekey", m.key);
        o.addProperty("categorykey", m.category);
        o.addProperty("subject", m.subject);
        o.addProperty("isread", m.read);
        o.addProperty("createdate", m.date);
        return o;
    }
}
