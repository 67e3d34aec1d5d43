// Stand-in for the feature SDK's bill pay backend (the renmenia commonapi BillPayApi): the billers a
// customer can find, the customer's payees and bill payments, the delivery time of each payee kind and
// the holiday calendar the payment dates skip. The payees and payments are the session's customer's
// (Customer.payees, Customer.billPayments). A payment is taken from the customer's checking account
// when it is scheduled (Customer.Account.post: the balance and its transaction); an edit takes or
// gives back the difference, a cancellation gives the amount back. A payment over the
// available balance, dated in the past, or to an unknown payee is refused; a payee needs a name and
// an account number, a payee added by address a full US address.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class BillPayEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}/account";

    /** Business days a payment takes to reach each kind of payee. */
    public static final int PERSON_DAYS = 5;
    public static final int MERCHANT_DAYS = 2;

    /** A biller of the directory the search looks in. */
    public static final class Biller {
        final String id;
        final String name;
        final boolean zipRequired;
        final String[] address;

        Biller(String id, String name, boolean zipRequired, String... address) {
            this.id = id;
            this.name = name;
            this.zipRequired = zipRequired;
            this.address = address;
        }
    }

    public final List<Biller> billers = new ArrayList<>();

    private final AppEndpoints app;
    /** Answers every bill pay call with a server error while set (the bill pay service out of reach). */
    public volatile boolean failing = false;

    public BillPayEndpoints(AppEndpoints app) {
        this.app = app;
        billers.add(new Biller("bl-001", "Springfield Electric", true, "400 Power Plant Way", "Springfield", "IL", "62704"));
        billers.add(new Biller("bl-002", "Springfield Water Works", true, "19 Reservoir Rd", "Springfield", "IL", "62702"));
        billers.add(new Biller("bl-003", "Summit Wireless", false, "PO Box 2210", "Dallas", "TX", "75221"));
        billers.add(new Biller("bl-004", "Summit Auto Insurance", false, "88 Harbor Blvd", "Tampa", "FL", "33602"));
        billers.add(new Biller("bl-005", "Prairie Gas Company", true, "7 Pipeline Dr", "Peoria", "IL", "61602"));
        // Bill pay is one of the program's features, on for the customer's account.
        synchronized (app.features) {
            app.features.putIfAbsent("BillPay", true);
        }
    }

    @Override
    public void register(BackendServer server) {
        route(server, "GET", BASE + "/billpaypayees", this::payees);
        route(server, "POST", BASE + "/billpaypayees/search", this::search);
        route(server, "POST", BASE + "/billpaypayees", this::addPayee);
        route(server, "DELETE", BASE + "/billpaypayees/{payeeIdentifier}", this::deletePayee);
        route(server, "GET", BASE + "/billpaypayments/deliveryconfig", request -> deliveryConfig());
        route(server, "GET", BASE + "/billpaypayments/holidaycalendar", this::holidays);
        route(server, "GET", BASE + "/billpaypayments", this::listPayments);
        route(server, "POST", BASE + "/billpaypayments", this::makePayment);
        route(server, "GET", BASE + "/billpaypayments/{paymentIdentifier}", this::payment);
        route(server, "PUT", BASE + "/billpaypayments/{paymentIdentifier}", this::editPayment);
        route(server, "DELETE", BASE + "/billpaypayments/{paymentIdentifier}", this::cancelPayment);
    }

    /** Registers a bill pay call, answered with a server error while [failing] is set. */
    private void route(BackendServer server, String method, String path, BackendServer.Handler handler) {
        server.route(method, path, request -> failing ? error(500, "50000", "Bill pay is unavailable") : handler.handle(request));
    }

    private static BackendServer.Response error(int status, String code, String message) {
        return new BackendServer.Response(status, AppEndpoints.errors(code, message));
    }

    /** A field of the body; the app's gateway calls name the same fields in camelCase (payeeIdentifier, paymentDate). */
    private static String text(JsonObject o, String name) {
        for (String key : o.keySet()) {
            if (key.equalsIgnoreCase(name) && !o.get(key).isJsonNull()) return o.get(key).getAsString().trim();
        }
        return "";
    }

    // Payees.

    /** The session's customer, or null when the request's token is not an access token. */
    private Customer customer(BackendServer.Request request) {
        return app.holds(request, "access") ? app.customer(request) : null;
    }

    private static BackendServer.Response unauthorised() {
        return error(401, "40100", "Not authorised");
    }

    private BackendServer.Response payees(BackendServer.Request request) {
        Customer c = customer(request);
        if (c == null) return unauthorised();
        JsonArray list = new JsonArray();
        synchronized (c) {
            for (Customer.Payee p : c.payees.values()) list.add(json(p));
        }
        JsonObject reply = new JsonObject();
        reply.add("payees", list);
        return BackendServer.Response.ok(reply);
    }

    /** The directory's billers whose name holds the searched text (any case), as payees to add. */
    private BackendServer.Response search(BackendServer.Request request) {
        if (customer(request) == null) return unauthorised();
        String name = text(request.json(), "name");
        JsonArray list = new JsonArray();
        for (Biller b : billers) {
            if (name.isEmpty() || !b.name.toLowerCase(Locale.US).contains(name.toLowerCase(Locale.US))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("merchantid", b.id);
            o.addProperty("name", b.name);
            o.addProperty("payeetype", "Merchant");
            o.addProperty("merchantziprequired", b.zipRequired);
            o.addProperty("address1", b.address[0]);
            o.addProperty("city", b.address[1]);
            o.addProperty("state", b.address[2]);
            o.addProperty("zip", b.address[3]);
            list.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("payees", list);
        reply.addProperty("searchname", name);
        return BackendServer.Response.ok(reply);
    }

    /**
     * A found biller ("Merchant": the account number, and the ZIP code of the account where the
     * biller asks for it) or a payee entered by address ("Person": name, street, city, state, 5-digit
     * ZIP). 400 with the field's error otherwise.
     */
    private BackendServer.Response addPayee(BackendServer.Request request) {
        Customer c = customer(request);
        if (c == null) return unauthorised();
        JsonObject body = request.json();
        String type = text(body, "payeetype");
        String name = text(body, "name");
        String account = text(body, "accountnumber");
        if (name.isEmpty()) return error(400, "12004001", "The payee's name is missing");
        if (account.isEmpty()) return error(400, "12004002", "The account number is missing");
        String[] address = {text(body, "address1"), text(body, "address2"), text(body, "city"), text(body, "state"), text(body, "zip")};
        if ("Merchant".equalsIgnoreCase(type)) {
            Biller biller = null;
            for (Biller b : billers) if (b.name.equalsIgnoreCase(name)) biller = b;
            if (biller == null) return error(400, "12004003", "No such biller");
            if (biller.zipRequired && !address[4].matches("\\d{5}")) return error(400, "12004004", "The ZIP code of the account is missing");
            type = "Merchant";
        } else if ("Person".equalsIgnoreCase(type)) {
            if (address[0].isEmpty() || address[2].isEmpty() || !address[3].matches("[A-Za-z]{2}") || !address[4].matches("\\d{5}")) {
                return error(400, "12004005", "The address is not a valid US address");
            }
            type = "Person";
        } else {
            return error(400, "12004006", "Unknown payee type");
        }
        Customer.Payee payee = new Customer.Payee("py-" + Customer.nextId(), type, name, account, text(body, "memo"), address);
        synchronized (c) {
            c.payees.put(payee.id, payee);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("payeeidentifier", payee.id);
        reply.addProperty("payeestatus", "Active");
        return BackendServer.Response.ok(reply);
    }

    /** Removes a payee; one with scheduled payments is kept (12004041). */
    private BackendServer.Response deletePayee(BackendServer.Request request) {
        Customer c = customer(request);
        if (c == null) return unauthorised();
        String id = request.params.get("payeeIdentifier");
        synchronized (c) {
            if (!c.payees.containsKey(id)) return error(404, "12004040", "No such payee");
            for (Customer.BillPayment p : c.billPayments.values()) {
                if (p.payeeId.equals(id) && "1".equals(p.status)) return error(400, "12004041", "The payee has scheduled payments");
            }
            c.payees.remove(id);
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    private static JsonObject json(Customer.Payee p) {
        JsonObject o = new JsonObject();
        o.addProperty("payeeidentifier", p.id);
        o.addProperty("payeestatus", "Active");
        o.addProperty("payeetype", p.type);
        o.addProperty("name", p.name);
        o.addProperty("accountnumber", p.accountNumber);
        o.addProperty("memo", p.memo);
        o.addProperty("address1", p.address[0]);
        o.addProperty("address2", p.address[1]);
        o.addProperty("city", p.address[2]);
        o.addProperty("state", p.address[3]);
        o.addProperty("zip", p.address[4]);
        return o;
    }

    // Payments.

    private static BackendServer.Response deliveryConfig() {
        JsonArray list = new JsonArray();
        JsonObject person = new JsonObject();
        person.addProperty("payeetype", "Person");
        person.addProperty("increasedays", PERSON_DAYS);
        list.add(person);
        JsonObject merchant = new JsonObject();
        merchant.addProperty("payeetype", "Merchant");
        merchant.addProperty("increasedays", MERCHANT_DAYS);
        list.add(merchant);
        JsonObject reply = new JsonObject();
        reply.add("payeedeliveryconfigs", list);
        return BackendServer.Response.ok(reply);
    }

    /** The bank holidays of a year (US federal holidays; a weekend one is observed on the nearest weekday). */
    public static Map<LocalDate, String> holidays(int year) {
        Map<LocalDate, String> days = new LinkedHashMap<>();
        days.put(observed(LocalDate.of(year, 1, 1)), "New Year's Day");
        days.put(LocalDate.of(year, 1, 1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.MONDAY)), "Martin Luther King Jr. Day");
        days.put(LocalDate.of(year, 2, 1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.MONDAY)), "Presidents' Day");
        days.put(LocalDate.of(year, 5, 1).with(TemporalAdjusters.lastInMonth(DayOfWeek.MONDAY)), "Memorial Day");
        days.put(observed(LocalDate.of(year, 6, 19)), "Juneteenth");
        days.put(observed(LocalDate.of(year, 7, 4)), "Independence Day");
        days.put(LocalDate.of(year, 9, 1).with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY)), "Labor Day");
        days.put(LocalDate.of(year, 10, 1).with(TemporalAdjusters.dayOfWeekInMonth(2, DayOfWeek.MONDAY)), "Columbus Day");
        days.put(observed(LocalDate.of(year, 11, 11)), "Veterans Day");
        days.put(LocalDate.of(year, 11, 1).with(TemporalAdjusters.dayOfWeekInMonth(4, DayOfWeek.THURSDAY)), "Thanksgiving Day");
        days.put(observed(LocalDate.of(year, 12, 25)), "Christmas Day");
        return days;
    }

    private static LocalDate observed(LocalDate day) {
        if (day.getDayOfWeek() == DayOfWeek.SATURDAY) return day.minusDays(1);
        if (day.getDayOfWeek() == DayOfWeek.SUNDAY) return day.plusDays(1);
        return day;
    }

    private BackendServer.Response holidays(BackendServer.Request request) {
        if (customer(request) == null) return unauthorised();
        int year;
        try {
            year = Integer.parseInt(request.query.getOrDefault("year", ""));
        } catch (NumberFormatException e) {
            return error(400, "12004010", "The year is missing");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<LocalDate, String> h : holidays(year).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", h.getKey() + "T00:00:00.000Z");
            o.addProperty("name", h.getValue());
            list.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("holidayCalendar", list);
        return BackendServer.Response.ok(reply);
    }

    /** The date a payment sent on [date] reaches the payee: that many business days later. */
    public static LocalDate deliveryDate(LocalDate date, int businessDays) {
        LocalDate day = date;
        int added = 0;
        while (added < businessDays) {
            day = day.plusDays(1);
            boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
            if (!weekend && !holidays(day.getYear()).containsKey(day)) added++;
        }
        return day;
    }

    /** The payments (statusFilter "scheduled": the scheduled ones), of one payee when asked, with the sent ones' transactions. */
    private BackendServer.Response listPayments(BackendServer.Request request) {
        Customer c = customer(request);
        if (c == null) return unauthorised();
        String filter = request.query.getOrDefault("statusFilter", "");
        String payee = request.query.getOrDefault("payeeIdentifier", "");
        JsonArray list = new JsonArray();
        JsonArray transactions = new JsonArray();
        synchronized (c) {
            for (Customer.BillPayment p : c.billPayments.values()) {
                if (!payee.isEmpty() && !p.payeeId.equals(payee)) continue;
                if ("scheduled".equalsIgnoreCase(filter) && !"1".equals(p.status)) continue;
                list.add(json(c, p));
                if (!"3".equals(p.status) && !p.date.isAfter(LocalDate.now())) {
                    JsonObject t = new JsonObject();
                    t.addProperty("billPayTransactionStatus", "2");
                    t.addProperty("transactionAmount", p.amount);
                    t.addProperty("paymentIdentifier", p.id);
                    t.addProperty("payeeIdentifier", p.payeeId);
                    t.addProperty("payeeName", c.payees.containsKey(p.payeeId) ? c.payees.get(p.payeeId).name : "");
                    t.addProperty("billPayTransactionIdentifier", "bt-" + p.id);
                    t.addProperty("billPayTransactionDate", p.date.toString());
                    transactions.add(t);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("payments", list);
        reply.add("billPayTransactions", transactions);
        return BackendServer.Response.ok(reply);
    }

    private BackendServer.Response payment(BackendServer.Request request) {
        Customer c = customer(request);
        if (c == null) return unauthorised();
        JsonObject reply = new JsonObject();
        synchronized (c) {
            Customer.BillPayment p = c.billPayments.get(request.params.get("paymentIdentifier"));
            if (p == null) return error(404, "12004030", "No such payment");
            reply.add("payment", json(c, p));
        }
        return BackendServer.Response.ok(reply);
    }

    /** Schedules a payment to a payee, taking its amount from the checking account. */
    private BackendServer.Response makePayment(BackendServer.Request request) {
        Customer c = customer(request);
        if (c == null) return unauthorised();
        JsonObject body = request.json();
        synchronized (c) {
            Customer.Payee payee = c.payees.get(text(body, "payeeidentifier"));
            if (payee == null) return error(400, "12004020", "No such payee");
            int n = Customer.nextId();
            Customer.BillPayment payment = new Customer.BillPayment("bp-" + n, payee.id, String.format(Locale.US, "C%08d", 52000000 + n));
            BackendServer.Response refused = apply(c, payment, body, BigDecimal.ZERO);
            if (refused != null) return refused;
            c.billPayments.put(payment.id, payment);
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    /** Changes a scheduled payment's amount, date, frequency or note; the account takes or gets back the difference. */
    private BackendServer.Response editPayment(BackendServer.Request request) {
        Customer c = customer(request);
        if (c == null) return unauthorised();
        synchronized (c) {
            Customer.BillPayment payment = c.billPayments.get(request.params.get("paymentIdentifier"));
            if (payment == null) return error(404, "12004030", "No such payment");
            if (!"1".equals(payment.status)) return error(400, "12004031", "Only a scheduled payment can be changed");
            BackendServer.Response refused = apply(c, payment, request.json(), payment.amount);
            if (refused != null) return refused;
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    /** Cancels a scheduled payment and gives its amount back to the account. */
    private BackendServer.Response cancelPayment(BackendServer.Request request) {
        Customer c = customer(request);
        if (c == null) return unauthorised();
        synchronized (c) {
            Customer.BillPayment payment = c.billPayments.get(request.params.get("paymentIdentifier"));
            if (payment == null) return error(404, "12004030", "No such payment");
            if (!"1".equals(payment.status)) return error(400, "12004031", "Only a scheduled payment can be canceled");
            c.account().post("Bill payment to " + c.payees.get(payment.payeeId).name + " canceled", payment.amount);
            payment.status = "3";
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    /**
     * Checks the request's amount (over zero, within the checking balance with [held] given back),
     * date (today or later, yyyy-MM-dd) and frequency, then moves the difference and puts them on
     * the payment. Null when done, else the refusal (and nothing changed).
     */
    private static BackendServer.Response apply(Customer c, Customer.BillPayment payment, JsonObject body, BigDecimal held) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(body, "amount"));
        } catch (NumberFormatException e) {
            return error(400, "12004021", "The amount is missing");
        }
        if (amount.signum() <= 0) return error(400, "12004021", "The amount must be more than zero");
        LocalDate date;
        try {
            date = LocalDate.parse(text(body, "paymentdate"));
        } catch (RuntimeException e) {
            return error(400, "12004022", "The payment date is missing");
        }
        if (date.isBefore(LocalDate.now())) return error(400, "12004032", "The payment date is in the past");
        int frequency;
        try {
            frequency = text(body, "frequencytype").isEmpty() ? 1 : Integer.parseInt(text(body, "frequencytype"));
        } catch (NumberFormatException e) {
            frequency = 0;
        }
        if (frequency < 1 || frequency > 11) return error(400, "12004023", "Unknown frequency");
        Customer.Payee payee = c.payees.get(payment.payeeId);
        BigDecimal difference = amount.subtract(held);
        if (difference.signum() != 0) {
            try {
                c.account().post("Bill payment to " + payee.name, difference.negate());
            } catch (IllegalStateException overdrawn) {
                return error(400, "12004033", "The amount is more than the available balance");
            }
        }
        payment.amount = amount;
        payment.date = date;
        payment.frequency = frequency;
        payment.note = text(body, "note");
        payment.deliveryDate = deliveryDate(date, "Merchant".equals(payee.type) ? MERCHANT_DAYS : PERSON_DAYS);
        return null;
    }

    private static JsonObject json(Customer c, Customer.BillPayment p) {
        Customer.Payee payee = c.payees.get(p.payeeId);
        JsonObject o = new JsonObject();
        o.addProperty("paymentIdentifier", p.id);
        o.addProperty("payeeIdentifier", p.payeeId);
        o.addProperty("payeeName", payee != null ? payee.name : "");
        o.addProperty("payeetype", payee != null ? payee.type : "");
        o.addProperty("accountnumber", payee != null ? payee.accountNumber : "");
        o.addProperty("paymentStatus", p.status);
        o.addProperty("amount", p.amount);
        o.addProperty("frequencyType", String.valueOf(p.frequency));
        o.addProperty("paymentDate", p.date.toString());
        o.addProperty("deliveryDate", p.deliveryDate.toString());
        o.addProperty("note", p.note);
        o.addProperty("confirmationNumber", p.confirmation);
        return o;
    }
}
