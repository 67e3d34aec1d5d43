// Stand-in for the gateway's customer notification settings of the app's Menu tab: the programme's
// notification types with the channels each can reach the customer on and the amounts a type can be
// set to (default settings), each customer's enrolments in them (which types, on which of the
// customer's contacts, at which amount; kept on the Customer), and the update that replaces a customer's enrolments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NotificationEndpoints implements BackendServer.Endpoints {

    /** Channels: a text to the mobile phone, an e-mail, a push notification. */
    public static final int TEXT = 1, EMAIL = 2, PUSH = 3;
    /** The notification types (the gateway's type keys). */
    public static final int PURCHASE = 2, DAILY_BALANCE = 41, LOW_BALANCE = 42, DIRECT_DEPOSIT = 43;
    /** The rule attribute an amount is kept under. */
    public static final int ATTRIBUTE_THRESHOLD = 0x16;

    /** One notification type the programme offers. */
    public static final class Type {
        public final int key;
        public final String name;
        public final String description;
        /** The amounts offered (none: the type has no amount). */
        public final List<String> amounts;
        /** The channels the type can reach the customer on. */
        public List<Integer> channels = List.of(TEXT, EMAIL, PUSH);

        Type(int key, String name, String description, List<String> amounts) {
            this.key = key;
            this.name = name;
            this.description = description;
            this.amounts = amounts;
        }
    }

    private final AppEndpoints app;
    public final Map<Integer, Type> types = new LinkedHashMap<>();

    public NotificationEndpoints(AppEndpoints app) {
        this.app = app;
        types.put(DAILY_BALANCE, new Type(DAILY_BALANCE, "Daily balance", "Your balance every morning", List.of()));
        types.put(DIRECT_DEPOSIT, new Type(DIRECT_DEPOSIT, "Direct deposit", "When a direct deposit arrives", List.of()));
        types.put(LOW_BALANCE, new Type(LOW_BALANCE, "Low balance", "When your balance falls below an amount", List.of("10", "25", "50", "100")));
        types.put(PURCHASE, new Type(PURCHASE, "Purchases", "When a purchase is over an amount", List.of("1", "50", "100", "500")));
    }

    /** The customer's enrolments: at first, the daily balance by text and a low balance under $25 by e-mail. */
    public List<JsonObject> enrolments(Customer customer) {
        synchronized (customer) {
            if (customer.notificationEnrolments == null) {
                List<JsonObject> list = new ArrayList<>();
                list.add(enrolment(DAILY_BALANCE, customer, TEXT, null));
                list.add(enrolment(LOW_BALANCE, customer, EMAIL, "25"));
                customer.notificationEnrolments = list;
            }
            return customer.notificationEnrolments;
        }
    }

    /** The type key → whether the customer is enrolled in it on that channel with an active contact. */
    public boolean enrolled(Customer customer, int type, int channel) {
        synchronized (customer) {
            for (JsonObject e : enrolments(customer)) {
                if (e.get("notificationtypekey").getAsInt() != type || !e.has("contacts")) continue;
                for (JsonElement c : e.getAsJsonArray("contacts")) {
                    JsonObject contact = c.getAsJsonObject();
                    if (contact.get("channeltype").getAsInt() == channel && contact.get("isactive").getAsBoolean()) return true;
                }
            }
            return false;
        }
    }

    private static JsonObject enrolment(int type, Customer customer, int channel, String amount) {
        JsonObject e = new JsonObject();
        e.addProperty("notificationtypekey", type);
        e.addProperty("startdate", java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString());
        e.addProperty("frequency", "");
        JsonArray contacts = new JsonArray();
        JsonObject contact = new JsonObject();
        contact.addProperty("channeltype", channel);
        contact.addProperty("contactvalue", channel == EMAIL ? customer.email : customer.cellPhone);
        contact.addProperty("isactive", true);
        contacts.add(contact);
        e.add("contacts", contacts);
        JsonArray rules = new JsonArray();
        if (amount != null) {
            JsonObject rule = new JsonObject();
            rule.addProperty("attributekey", ATTRIBUTE_THRESHOLD);
            rule.addProperty("attributevalue", amount);
            rule.addProperty("condition", "lt");
            rule.addProperty("isactive", true);
            rules.add(rule);
        }
        e.add("enrollmentrules", rules);
        return e;
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/baasgateway/v1/api/{program_code}/customernotification/defaultsettings", this::defaults);
        server.route("GET", "/baasgateway/v1/api/{program_code}/customernotification/enrollments", this::enrollments);
        server.route("POST", "/baasgateway/v1/api/{program_code}/customernotification/notificationsettings", this::update);
    }

    private static BackendServer.Response unauthorised() {
        return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not logged in"));
    }

    private synchronized BackendServer.Response defaults(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        JsonArray list = new JsonArray();
        for (Type type : types.values()) {
            JsonObject setting = new JsonObject();
            setting.addProperty("notificationtype", type.key);
            setting.addProperty("notificationname", type.name);
            setting.addProperty("description", type.description);
            JsonArray channels = new JsonArray();
            for (int channel : type.channels) {
                JsonObject c = new JsonObject();
                c.addProperty("channel", channel);
                c.addProperty("available", true);
                c.addProperty("isactive", false);
                c.addProperty("name", channel == TEXT ? "SMS" : channel == EMAIL ? "Email" : "Push");
                channels.add(c);
            }
            setting.add("notificationchannels", channels);
            if (!type.amounts.isEmpty()) {
                JsonObject rule = new JsonObject();
                JsonArray sequence = new JsonArray();
                type.amounts.forEach(sequence::add);
                rule.add("valuesequence", sequence);
                JsonObject range = new JsonObject();
                range.addProperty("min", Integer.parseInt(type.amounts.get(0)));
                range.addProperty("max", Integer.parseInt(type.amounts.get(type.amounts.size() - 1)));
                rule.add("valuerange", range);
                setting.add("notificationrule", rule);
            }
            list.add(setting);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("programcode", request.params.get("program_code"));
        reply.add("defaultsettings", list);
        return BackendServer.Response.ok(reply);
    }

    private BackendServer.Response enrollments(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        Customer customer = app.customer(request);
        JsonArray list = new JsonArray();
        synchronized (customer) {
            for (JsonObject e : enrolments(customer)) list.add(e.deepCopy());
        }
        JsonObject reply = new JsonObject();
        reply.add("enrollments", list);
        return BackendServer.Response.ok(reply);
    }

    /** Replaces the customer's enrolments with the ones sent; a type the programme has not is refused. */
    private BackendServer.Response update(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        JsonObject body = request.json();
        List<JsonObject> sent = new ArrayList<>();
        if (body.has("enrollments") && body.get("enrollments").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("enrollments")) {
                JsonObject enrolment = e.getAsJsonObject();
                int type = enrolment.has("notificationtypekey") ? enrolment.get("notificationtypekey").getAsInt() : -1;
                if (!types.containsKey(type)) {
                    return new BackendServer.Response(400, AppEndpoints.errors("40020", "Unknown notification type"));
                }
                sent.add(enrolment.deepCopy());
            }
        }
        Customer customer = app.customer(request);
        synchronized (customer) {
            customer.notificationEnrolments = sent;
        }
        return BackendServer.Response.ok(new JsonObject());
    }
}
