// Stand-in for the gateway's ACH calls that the feature SDK makes (renmenia commonapi AchApi): the customer's
// eligibility, the banks linked to the account (Customer.externalBanks: listed, linked with a public token that
// this stand-in issues for its link token, removed), the delivery date and the limits of a transfer, the transfer
// with a linked bank, its details (a vault transfer's: VaultEndpoints.transferDetails) and its cancellation. A transfer is money on the customer's one account: money in from the
// bank ("achPull") or out to it ("achOut") changes the account's balance at once and adds its pending transaction
// (Account.post); a canceled transfer gives the money back. Transfers are Customer.achTransfers. It serves the
// bank-linking service's pages too: its link page (the app's bank transfer) and its privacy policy.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

public final class AchEndpoints implements BackendServer.Endpoints {

    /** How many banks an account may have linked. */
    public static final int MAX_BANKS = 3;
    /** The limits (dollars): the first pull, the pulls of a day and of a month, one transfer out, the outs of a week. */
    public static final BigDecimal INITIAL_MIN = new BigDecimal("10"), INITIAL_MAX = new BigDecimal("500");
    public static final BigDecimal DAILY_MIN = new BigDecimal("10"), DAILY_MAX = new BigDecimal("2500");
    public static final BigDecimal MONTHLY_MAX = new BigDecimal("10000");
    public static final BigDecimal OUT_MIN = new BigDecimal("1"), OUT_MAX = new BigDecimal("2500");
    public static final BigDecimal WEEKLY_OUT_MAX = new BigDecimal("5000");

    /** The accounts each bank of this stand-in holds (institution, its name, account id, name, number, routing, subtype). */
    static final String[][] BANKS = {
            {"ins_0001", "First Platypus Bank", "acct-0001-chk", "Plaid Checking", "1111222233330000", "011401533", "checking"},
            {"ins_0001", "First Platypus Bank", "acct-0001-sav", "Plaid Saving", "1111222233331111", "011401533", "savings"},
            {"ins_0002", "Tartan Bank", "acct-0002-chk", "Tartan Checking", "5555666677772222", "021000021", "checking"},
    };

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00.000'Z'");

    private final AppEndpoints app;
    /** While set, the link token call fails (a server error), as a test asks. */
    public volatile boolean failing = false;

    public AchEndpoints(AppEndpoints app) {
        this.app = app;
        // Money in from a linked bank and out to it (the features bank transfer checks).
        synchronized (app.features) {
            app.features.putIfAbsent("FundAccountViaExternalBankAccount", true);
            app.features.putIfAbsent("TransferFromAccountToExternalBankAccount", true);
        }
    }

    @Override
    public void register(BackendServer server) {
        String base = "/baasgateway/v1/api/{programCode}/ach";
        server.route("GET", base + "/eligibility/check", request -> withCustomer(request, this::eligibility));
        server.route("GET", base + "/externalbankaccounts/linktoken", request -> failing
                ? new BackendServer.Response(500, SdkAccountEndpoints.errors("5000", "Bank linking is not available"))
                : withCustomer(request, this::linkToken));
        server.route("POST", base + "/externalbankaccount", request -> withCustomer(request, c -> link(c, request.json())));
        server.route("POST", base + "/updateexternalbankaccountstatus", request -> withCustomer(request,
                c -> updateStatus(c, request.json())));
        server.route("GET", base + "/externalbankaccounts", request -> withCustomer(request, this::banks));
        server.route("GET", base + "/deliverydate", request -> withCustomer(request, c -> deliveryDate(
                request.query.get("scheduledate"), request.query.get("achtransfertype"))));
        server.route("POST", base + "/transferassessment", request -> withCustomer(request, c -> assess(c, request.json())));
        server.route("POST", base + "/transfer", request -> withCustomer(request, c -> transfer(c, request.json())));
        server.route("POST", base + "/transfer/cancel", request -> withCustomer(request, c -> cancel(c, request.json())));
        server.route("GET", "/baasgateway/v1/api/{programCode}/account/{accountIdentifier}/transfer/{transferIdentifier}",
                request -> withCustomer(request, c -> details(c, request.params.get("accountIdentifier"),
                        request.params.get("transferIdentifier"))));
        server.route("GET", "/plaid/link", this::linkPage);
        server.route("GET", "/plaid/privacy-policy", request -> BackendServer.Response.ok(
                "<!doctype html><html><body><h1>Privacy Policy</h1><p>The bank-linking service reads the accounts you choose at your bank only to link them to your account.</p></body></html>"));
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

    /** Whether the customer may transfer with a bank ("1": eligible, "2": not; Customer.achEligible). */
    private BackendServer.Response eligibility(Customer customer) {
        JsonObject o = new JsonObject();
        o.addProperty("eligibilitystatus", customer.achEligible ? "1" : "2");
        return BackendServer.Response.ok(o);
    }

    /** A link token for the bank-linking flow; the flow hands back "public-" + that token once a bank is chosen. */
    private BackendServer.Response linkToken(Customer customer) {
        String token = "link-" + Customer.nextId();
        customer.achLinkTokens.add(token);
        JsonObject o = new JsonObject();
        o.addProperty("linktoken", token);
        return BackendServer.Response.ok(o);
    }

    /** The link sessions the bank-linking page started without a link token (the app's page). */
    private final java.util.Set<String> pageSessions = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /**
     * The bank-linking service's page: its banks' accounts, each a link to plaidlink://connected with the
     * public token of the page's session ("public-" + the link token, or a session of its own when opened
     * without one), the institution and the account; plaidlink://exit leaves. An unknown link token is refused.
     */
    private BackendServer.Response linkPage(BackendServer.Request request) {
        String token = request.query.get("token");
        if (token == null || token.isEmpty()) {
            token = "page-" + Customer.nextId();
            pageSessions.add(token);
        } else {
            boolean issued = false;
            for (Customer c : app.customers) issued |= c.achLinkTokens.contains(token);
            if (!issued) return new BackendServer.Response(400, "<!doctype html><html><body><h1>This link has expired</h1></body></html>");
        }
        StringBuilder rows = new StringBuilder();
        for (String[] b : BANKS) {
            String mask = b[4].substring(b[4].length() - 4);
            JsonArray accounts = new JsonArray();
            JsonObject account = new JsonObject();
            account.addProperty("_id", b[2]);
            JsonObject meta = new JsonObject();
            meta.addProperty("name", b[3]);
            meta.addProperty("number", mask);
            account.add("meta", meta);
            account.addProperty("subtype", b[6]);
            account.addProperty("type", "depository");
            accounts.add(account);
            String href = "plaidlink://connected?public_token=" + enc("public-" + token) + "&institution_id=" + enc(b[0])
                    + "&institution_name=" + enc(b[1]) + "&account_id=" + enc(b[2]) + "&account_mask=" + mask
                    + "&accounts=" + enc(accounts.toString());
            rows.append("<li><a href=\"").append(href.replace("&", "&amp;")).append("\">").append(b[1]).append(": ")
                    .append(b[3]).append(" *").append(mask).append("</a></li>");
        }
        return BackendServer.Response.ok("<!doctype html><html><head><meta charset=\"utf-8\"><title>Link your bank</title></head><body>"
                + "<h1>Select the account to link</h1><ul>" + rows + "</ul><a href=\"plaidlink://exit\">Exit</a></body></html>");
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** Links the accounts chosen in the bank-linking flow, given the public token issued for one of its link tokens. */
    private BackendServer.Response link(Customer customer, JsonObject body) {
        String publicToken = text(body, "publictoken");
        String linkToken = publicToken != null && publicToken.startsWith("public-") ? publicToken.substring(7) : null;
        if (linkToken == null || !(customer.achLinkTokens.remove(linkToken) || pageSessions.remove(linkToken))) {
            return refuse("91001", "The bank link has expired; link the bank again");
        }
        JsonArray chosen = body.has("selectedbankaccounts") && body.get("selectedbankaccounts").isJsonArray()
                ? body.getAsJsonArray("selectedbankaccounts") : new JsonArray();
        if (chosen.isEmpty()) return refuse("91002", "No bank account was chosen");
        JsonArray ids = new JsonArray();
        for (JsonElement e : chosen) {
            String accountId = e.isJsonObject() ? text(e.getAsJsonObject(), "externalbankaccountid") : null;
            String[] found = null;
            for (String[] b : BANKS) if (b[2].equals(accountId)) found = b;
            if (found == null) return refuse("91003", "The bank account was not found");
            Customer.ExternalBank bank = null;
            for (Customer.ExternalBank b : customer.externalBanks) {
                if (b.accountNumber.equals(found[4])) bank = b;
            }
            if (bank == null) {
                if (activeBanks(customer) >= MAX_BANKS) return refuse("91004", "No more banks can be linked");
                bank = new Customer.ExternalBank("eba-" + Customer.nextId(), found[0], found[1], found[3], found[4],
                        found[5], found[6]);
                customer.externalBanks.add(bank);
            } else if (!"Active".equals(bank.status)) {
                if (activeBanks(customer) >= MAX_BANKS) return refuse("91004", "No more banks can be linked");
                bank.status = "Active";
            }
            ids.add(bank.id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("externalaccountprofilereferenceid", "eap-" + customer.account().id);
        o.add("externalbankaccountreferenceids", ids);
        return BackendServer.Response.ok(o);
    }

    /** Removes ("Deleted") or restores ("Active", also after its re-authorisation) a linked bank. */
    private BackendServer.Response updateStatus(Customer customer, JsonObject body) {
        Customer.ExternalBank bank = bank(customer, text(body, "bankaccountreferenceid"));
        String status = text(body, "externalBankAccountStatus");
        if (bank == null) return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Bank account not found"));
        if (!"Active".equals(status) && !"Deleted".equals(status)) return refuse("91005", "The status is not valid");
        bank.status = status;
        if ("Deleted".equals(status)) bank.lastUsed = false;
        else bank.signInExpired = false;
        return new BackendServer.Response(200, "");
    }

    private BackendServer.Response banks(Customer customer) {
        JsonArray list = new JsonArray();
        for (Customer.ExternalBank b : customer.externalBanks) {
            JsonObject o = new JsonObject();
            o.addProperty("bankaccountreferenceid", b.id);
            o.addProperty("externalBankAccountId", b.id);
            o.addProperty("institutionid", b.institutionId);
            o.addProperty("institutionname", b.institutionName);
            o.addProperty("bankaccountname", b.name);
            o.addProperty("bankaccountnumber", "****" + b.last4());
            o.addProperty("last4bankaccountnumber", b.last4());
            o.addProperty("routingnumber", b.routingNumber);
            o.addProperty("bankaccounttype", "depository");
            o.addProperty("bankaccountsubtype", b.subtype);
            o.addProperty("bankaccountstatus", b.status);
            o.addProperty("verificationstatus", "verified");
            o.addProperty("currency", "USD");
            o.addProperty("islastused", b.lastUsed);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("bankaccounts", list);
        o.addProperty("hasexternalaccounts", activeBanks(customer) > 0);
        o.addProperty("maxexternalbankaccountsallowed", String.valueOf(MAX_BANKS));
        return BackendServer.Response.ok(o);
    }

    /** When a transfer sent on the date (yyyy-MM-dd; today when absent) arrives: a pull in 3 business days, an out in 1. */
    private BackendServer.Response deliveryDate(String scheduleDate, String transferType) {
        LocalDate from;
        try {
            from = scheduleDate == null || scheduleDate.isEmpty() ? LocalDate.now() : LocalDate.parse(scheduleDate.substring(0, 10));
        } catch (RuntimeException e) {
            return refuse("91006", "The date is not valid");
        }
        JsonObject o = new JsonObject();
        o.addProperty("achdeliverydate", STAMP.format(delivery(from, transferType)));
        return BackendServer.Response.ok(o);
    }

    /** The limits of a pull from (or an out to) the bank, with what is left of each for the customer now. */
    private BackendServer.Response assess(Customer customer, JsonObject body) {
        Customer.ExternalBank bank = bank(customer, text(body, "bankaccountreferenceid"));
        if (bank == null || !"Active".equals(bank.status)) return refuse("91007", "The bank account is not linked");
        JsonArray limits = new JsonArray();
        if ("achOut".equals(text(body, "transfertype"))) {
            limits.add(limit("achOutLimit", "perUse", OUT_MIN, OUT_MAX, OUT_MAX, null));
            limits.add(limit("achOutLimit", "weekly", OUT_MIN, WEEKLY_OUT_MAX,
                    WEEKLY_OUT_MAX.subtract(sent(customer, "achOut", weekStart())), null));
        } else {
            Customer.AchTransfer first = firstPull(customer);
            limits.add(limit("initialAchPull", "initial", INITIAL_MIN, INITIAL_MAX,
                    first == null ? INITIAL_MAX : BigDecimal.ZERO, first == null ? null : STAMP.format(first.date)));
            limits.add(limit("subsequentAchPull", "daily", DAILY_MIN, DAILY_MAX,
                    DAILY_MAX.subtract(sent(customer, "achPull", LocalDate.now())), null));
            limits.add(limit("subsequentAchPull", "monthly", DAILY_MIN, MONTHLY_MAX,
                    MONTHLY_MAX.subtract(sent(customer, "achPull", LocalDate.now().withDayOfMonth(1))), null));
        }
        JsonObject o = new JsonObject();
        o.add("limits", limits);
        return BackendServer.Response.ok(o);
    }

    private static JsonObject limit(String type, String frequency, BigDecimal min, BigDecimal max, BigDecimal remaining,
                                    String initialDate) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("frequency", frequency);
        o.addProperty("minimummount", min);
        o.addProperty("maximumamount", max);
        o.addProperty("amountremaining", remaining.max(BigDecimal.ZERO));
        if (initialDate != null) o.addProperty("initialtransferdatetime", initialDate);
        o.addProperty("subsequenttransferallowed", true);
        return o;
    }

    /**
     * Moves money with a linked bank within the limits: a pull adds to the balance, an out takes from it (never more
     * than the balance); either adds its pending transaction until the delivery date. A bank whose sign-in expired
     * moves nothing: the answer is a link token to re-authorise it (publictoken) and no transfer.
     */
    public BackendServer.Response transfer(Customer customer, JsonObject body) {
        Customer.ExternalBank bank = bank(customer, text(body, "bankaccountreferenceid"));
        if (bank == null || !"Active".equals(bank.status)) return refuse("91007", "The bank account is not linked");
        if (bank.signInExpired) {
            String token = "link-" + Customer.nextId();
            customer.achLinkTokens.add(token);
            JsonObject reAuth = new JsonObject();
            reAuth.addProperty("publictoken", token);
            reAuth.addProperty("migration", false);
            return BackendServer.Response.ok(reAuth);
        }
        BigDecimal amount = amount(body, "amount");
        if (amount == null || amount.signum() <= 0) return refuse("91008", "The amount is not valid");
        String type = text(body, "transfertype");
        // The call's first form (the app's bank transfer confirmation) names no type: it is a pull from the bank.
        if (type == null) type = "achPull";
        Customer.Account account = customer.account();
        LocalDate today = LocalDate.now();
        String name;
        if ("achOut".equals(type)) {
            if (amount.compareTo(OUT_MIN) < 0) return refuse("91103", "The amount is under the transfer's minimum");
            if (amount.compareTo(OUT_MAX) > 0) return refuse("91103", "The amount is over the transfer's limit");
            if (amount.compareTo(WEEKLY_OUT_MAX.subtract(sent(customer, "achOut", weekStart()))) > 0) {
                return refuse("91102", "The amount is over the week's limit");
            }
            if (amount.compareTo(account.balance) > 0) return refuse("91054", "The amount is more than the available balance");
            name = "Transfer to " + bank.institutionName + " ****" + bank.last4();
        } else if ("achPull".equals(type)) {
            if (firstPull(customer) == null) {
                if (amount.compareTo(INITIAL_MIN) < 0) return refuse("91009", "The amount is under the first transfer's minimum");
                if (amount.compareTo(INITIAL_MAX) > 0) return refuse("91010", "The amount is over the first transfer's maximum");
            } else {
                if (amount.compareTo(DAILY_MIN) < 0) return refuse("91012", "The amount is under the transfer's minimum");
                if (amount.compareTo(DAILY_MAX) > 0) return refuse("91011", "The amount is over the day's maximum");
                if (amount.compareTo(DAILY_MAX.subtract(sent(customer, "achPull", today))) > 0) {
                    return refuse("91018", "The amount is over what is left of the day's limit");
                }
                if (amount.compareTo(MONTHLY_MAX.subtract(sent(customer, "achPull", today.withDayOfMonth(1)))) > 0) {
                    return refuse("91013", "The amount is over what is left of the month's limit");
                }
            }
            name = "Transfer from " + bank.institutionName + " ****" + bank.last4();
        } else {
            return refuse("91015", "The transfer type is not valid");
        }
        Customer.Transaction t = account.post("t-" + Customer.nextId(), today.toString(), name,
                "achOut".equals(type) ? amount.negate() : amount, true);
        Customer.AchTransfer transfer = new Customer.AchTransfer("ach-" + Customer.nextId(), bank.id, type, amount, today,
                delivery(today, type), t.id);
        customer.achTransfers.put(transfer.id, transfer);
        t.type = type;
        t.transferId = transfer.id;
        for (Customer.ExternalBank b : customer.externalBanks) b.lastUsed = b == bank;
        JsonObject o = new JsonObject();
        JsonObject made = new JsonObject();
        made.addProperty("transferIdentifier", transfer.id);
        made.addProperty("transferStatus", transfer.status);
        o.add("transfer", made);
        o.addProperty("migration", false);
        return BackendServer.Response.ok(o);
    }

    /** Cancels a transfer still pending (before its delivery date): its money goes back (a pull's leaves again). */
    private BackendServer.Response cancel(Customer customer, JsonObject body) {
        Customer.AchTransfer transfer = customer.achTransfers.get(String.valueOf(text(body, "transferidentifier")));
        if (transfer == null) return refuse("91043", "The transfer was not found");
        if (!"pending".equals(transfer.status) || !LocalDate.now().isBefore(transfer.deliveryDate)) {
            return refuse("91036", "The transfer was already sent and can no longer be canceled");
        }
        Customer.ExternalBank bank = bank(customer, transfer.bankId);
        String where = bank == null ? "bank" : bank.institutionName + " ****" + bank.last4();
        try {
            if ("achOut".equals(transfer.type)) customer.account().post("Canceled transfer to " + where, transfer.amount);
            else customer.account().post("Canceled transfer from " + where, transfer.amount.negate());
        } catch (IllegalStateException spent) {
            return refuse("91037", "The transfer's money was already spent");
        }
        transfer.status = "canceled";
        return new BackendServer.Response(200, "");
    }

    /** A transfer of the account (by its identifier or its transaction's): the bank, the dates, the status. */
    private BackendServer.Response details(Customer customer, String accountId, String id) {
        Customer.AchTransfer transfer = customer.achTransfers.get(String.valueOf(id));
        for (Customer.AchTransfer t : customer.achTransfers.values()) if (t.transactionId.equals(id)) transfer = t;
        BackendServer.Response vaultTransfer = transfer == null ? VaultEndpoints.transferDetails(customer.account(accountId), id) : null;
        if (vaultTransfer != null) return vaultTransfer;
        if (customer.account(accountId) != null && transfer == null) {
            // Money pulled from a linked debit card (ExternalCardsEndpoints) has its details here too.
            JsonObject pull = ExternalCardsEndpoints.transfer(customer.account(accountId), id);
            // So has a gift card bought from the balance (RewardsEndpoints).
            if (pull == null) pull = RewardsEndpoints.transfer(customer, id);
            // And a payment sent to another person (P2pEndpoints).
            if (pull == null) pull = customer.peerTransfers.get(id);
            if (pull != null) {
                JsonObject body = new JsonObject();
                body.add("transfer", pull);
                return BackendServer.Response.ok(body);
            }
        }
        if (customer.account(accountId) == null || transfer == null) {
            return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Transfer not found"));
        }
        Customer.ExternalBank bank = bank(customer, transfer.bankId);
        JsonObject o = new JsonObject();
        o.addProperty("transferIdentifier", transfer.id);
        o.addProperty("transactionIdentifier", transfer.transactionId);
        o.addProperty("date", STAMP.format(transfer.date));
        o.addProperty("transferType", transfer.type);
        o.addProperty("transferStatus", transfer.status);
        o.addProperty("transactionAmount", transfer.amount.toPlainString());
        o.addProperty("expectedfundingdate", STAMP.format(transfer.deliveryDate));
        if (bank != null) {
            o.addProperty("bankname", bank.institutionName);
            o.addProperty("last4bankaccountnumber", bank.last4());
            o.addProperty("bankaccounttype", bank.subtype.substring(0, 1).toUpperCase() + bank.subtype.substring(1));
        }
        JsonObject body = new JsonObject();
        body.add("transfer", o);
        return BackendServer.Response.ok(body);
    }

    private static LocalDate delivery(LocalDate from, String transferType) {
        int days = "achOut".equals(transferType) ? 1 : 3;
        LocalDate d = from;
        while (days > 0) {
            d = d.plusDays(1);
            if (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) days--;
        }
        return d;
    }

    private static LocalDate weekStart() {
        return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** What the customer moved of that type since the date (canceled transfers left out). */
    private static BigDecimal sent(Customer customer, String type, LocalDate since) {
        BigDecimal total = BigDecimal.ZERO;
        for (Customer.AchTransfer t : customer.achTransfers.values()) {
            if (t.type.equals(type) && !"canceled".equals(t.status) && !t.date.isBefore(since)) total = total.add(t.amount);
        }
        return total;
    }

    /** The customer's first pull that was not canceled, or null. */
    private static Customer.AchTransfer firstPull(Customer customer) {
        for (Customer.AchTransfer t : customer.achTransfers.values()) {
            if (t.type.equals("achPull") && !"canceled".equals(t.status)) return t;
        }
        return null;
    }

    private static int activeBanks(Customer customer) {
        int n = 0;
        for (Customer.ExternalBank b : customer.externalBanks) if ("Active".equals(b.status)) n++;
        return n;
    }

    private static Customer.ExternalBank bank(Customer customer, String id) {
        for (Customer.ExternalBank b : customer.externalBanks) if (b.id.equals(id)) return b;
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
