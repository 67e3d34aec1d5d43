// Stand-in for the gateway's savings vault calls that the feature SDK makes (renmenia commonapi VaultApi:
// the vaults of the customer's primary account, open one, rename it or change its icon, set its goal, close it;
// and TransferApi's transfers between the account and a vault; the identity check, AccountApi's validateidentity,
// that the vault's verify page makes before a vault earns interest). A vault's money is the account's: a transfer into
// a vault leaves the account's balance (Account.post adds the transaction, and refuses more than the balance),
// a transfer out or a closed vault's balance comes back to it. The vaults are the account's (Customer.Account.vaults).
// The customer gets the "Vault" feature and dashboard tile in AppEndpoints' library and eligibility.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

public final class VaultEndpoints implements BackendServer.Endpoints {

    /** How many vaults an account may have. */
    public static final int MAX_VAULTS = 5;
    /** How many wrong social security numbers the vault's identity check takes before it refuses the customer. */
    public static final int MAX_SSN_MISMATCHES = 3;
    /** The interest vaults earn where the account has interest on vaults: the yield, the rate, the balance it is paid on. */
    public static final String APY = "2.00";
    public static final BigDecimal INTEREST_RATE = new BigDecimal("1.98");
    public static final BigDecimal MAX_INTEREST_BALANCE = new BigDecimal("5000.00");

    private final AppEndpoints app;
    /** While set, the vaults call fails (a server error), as a test asks. */
    public volatile boolean failing = false;

    public VaultEndpoints(AppEndpoints app) {
        this.app = app;
        synchronized (app.features) {
            app.features.putIfAbsent("Vault", true);
        }
        if (!app.tiles.contains("Vault")) app.tiles.add("Vault");
    }

    @Override
    public void register(BackendServer server) {
        String base = "/baasgateway/v1/api/{programCode}";
        server.route("GET", base + "/vaults", request -> failing
                ? new BackendServer.Response(500, SdkAccountEndpoints.errors("5000", "Vaults are not available"))
                : withAccount(request, account -> vaults(app.customer(request), account)));
        server.route("POST", base + "/vaults", request -> withAccount(request, account -> open(account, request.json())));
        server.route("PUT", base + "/vaults/Goal", request -> withAccount(request, account -> goal(account, request.json())));
        server.route("PUT", base + "/vaults/{vaultIdentifier}", request -> withAccount(request,
                account -> edit(account, request.params.get("vaultIdentifier"), request.json())));
        server.route("DELETE", base + "/vaults/{vaultIdentifier}", request -> withAccount(request,
                account -> close(account, request.params.get("vaultIdentifier"))));
        server.route("POST", base + "/transfers", request -> withAccount(request, account -> transfer(account, request.json())));
        server.route("POST", base + "/account/validateidentity", request -> withAccount(request,
                account -> validateIdentity(app.customer(request), request.json())));
    }

    private interface AccountHandler {
        BackendServer.Response handle(Customer.Account account);
    }

    /** Runs the handler on the primary account of the request's customer, under the customer's lock. */
    private BackendServer.Response withAccount(BackendServer.Request request, AccountHandler handler) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, SdkAccountEndpoints.errors("40101", "Not logged in"));
        synchronized (customer) {
            return handler.handle(customer.account());
        }
    }

    private BackendServer.Response vaults(Customer customer, Customer.Account account) {
        JsonArray list = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Customer.Vault v : account.vaults) {
            JsonObject o = new JsonObject();
            o.addProperty("vaultid", v.id);
            o.addProperty("vaultname", v.name);
            o.addProperty("vaulticon", v.icon);
            if (v.goalAmount != null) o.addProperty("goalamount", v.goalAmount);
            o.addProperty("vaultbalance", v.balance);
            o.addProperty("interestamount", BigDecimal.ZERO);
            if (v.goalDate != null) o.addProperty("goaldate", v.goalDate);
            o.addProperty("createdate", v.created);
            o.addProperty("vaultnumber", v.number);
            list.add(o);
            total = total.add(v.balance);
        }
        JsonObject o = new JsonObject();
        o.add("vaults", list);
        o.addProperty("maxallowedvaults", MAX_VAULTS);
        o.addProperty("vaultinlimitmin", new BigDecimal("1.00"));
        o.addProperty("vaultinlimitmax", new BigDecimal("10000.00"));
        o.addProperty("vaultoutlimitmin", new BigDecimal("1.00"));
        o.addProperty("vaultoutlimitmax", new BigDecimal("10000.00"));
        o.addProperty("totalbalance", total);
        o.addProperty("totalinterestamount", BigDecimal.ZERO);
        o.addProperty("apy", APY);
        o.addProperty("interestrate", INTEREST_RATE);
        o.addProperty("maxinterestbalance", MAX_INTEREST_BALANCE);
        o.addProperty("ssnvalidationattempt", customer.ssnMismatches);
        o.addProperty("ssnmaximumattemptthreshold", MAX_SSN_MISMATCHES);
        return BackendServer.Response.ok(o);
    }

    /**
     * The identity check before a vault earns interest: the social security number entered against the customer's;
     * each wrong one counts, and once MAX_SSN_MISMATCHES are wrong none is taken any more.
     */
    private BackendServer.Response validateIdentity(Customer customer, JsonObject body) {
        String ssn = text(body, "ssn");
        boolean validated = customer.ssnMismatches < MAX_SSN_MISMATCHES && customer.ssn.equals(ssn);
        if (!validated && customer.ssnMismatches < MAX_SSN_MISMATCHES) customer.ssnMismatches++;
        JsonObject o = new JsonObject();
        o.addProperty("mismatchcount", customer.ssnMismatches);
        o.addProperty("maxmismatchcount", MAX_SSN_MISMATCHES);
        o.addProperty("isvalidated", validated);
        return BackendServer.Response.ok(o);
    }

    /** Opens a vault: a name of its own is needed; an opening transfer comes from the account. */
    private BackendServer.Response open(Customer.Account account, JsonObject body) {
        String name = text(body, "vaultname");
        if (name == null || name.isBlank()) return refuse("4101", "The vault needs a name");
        if (account.vault(null, name) != null) return refuse("4102", "A vault of that name is open");
        if (account.vaults.size() >= MAX_VAULTS) return refuse("4103", "No more vaults can be opened");
        BigDecimal goal = amount(body, "goalamount");
        BigDecimal opening = amount(body, "transferamount");
        if (opening != null && opening.signum() > 0 && opening.compareTo(account.balance) > 0) {
            return refuse("4104", "The opening transfer is more than the available balance");
        }
        Customer.Vault vault = new Customer.Vault("v-" + Customer.nextId(), name.trim(), text(body, "icon"));
        vault.goalAmount = goal != null && goal.signum() > 0 ? goal : null;
        vault.goalDate = vault.goalAmount != null ? text(body, "goaldate") : null;
        vault.created = LocalDate.now().toString();
        vault.number = account.accountNumber.substring(account.accountNumber.length() - 4) + vault.id.substring(2);
        account.vaults.add(vault);
        if (opening != null && opening.signum() > 0) move(account, vault, opening);
        JsonObject o = new JsonObject();
        o.addProperty("vaultid", vault.id);
        o.addProperty("vaultbalance", vault.balance.toPlainString());
        o.addProperty("availablebalance", account.balance);
        return BackendServer.Response.ok(o);
    }

    private BackendServer.Response edit(Customer.Account account, String id, JsonObject body) {
        Customer.Vault vault = account.vault(id, null);
        if (vault == null) return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Vault not found"));
        String name = text(body, "vaultname");
        if (name != null) {
            if (name.isBlank()) return refuse("4101", "The vault needs a name");
            Customer.Vault same = account.vault(null, name);
            if (same != null && same != vault) return refuse("4102", "A vault of that name is open");
            vault.name = name.trim();
        }
        String icon = text(body, "icon");
        if (icon != null) vault.icon = icon;
        return BackendServer.Response.ok(new JsonObject());
    }

    /** Sets (or, with a zero amount, clears) a vault's goal. */
    private BackendServer.Response goal(Customer.Account account, JsonObject body) {
        Customer.Vault vault = account.vault(text(body, "vaultid"), null);
        if (vault == null) return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Vault not found"));
        BigDecimal goal = amount(body, "goalamount");
        if (goal == null || goal.signum() < 0) return refuse("4105", "The goal amount is not valid");
        String date = text(body, "goaldate");
        vault.goalAmount = goal.signum() > 0 ? goal : null;
        vault.goalDate = vault.goalAmount != null && date != null && !date.isEmpty() ? date : null;
        return BackendServer.Response.ok(new JsonObject());
    }

    /** Closes a vault; what it holds goes back to the account. */
    private BackendServer.Response close(Customer.Account account, String id) {
        Customer.Vault vault = account.vault(id, null);
        if (vault == null) return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Vault not found"));
        if (vault.balance.signum() > 0) move(account, vault, vault.balance.negate());
        account.vaults.remove(vault);
        return BackendServer.Response.ok(new JsonObject());
    }

    /** Moves money between the account and one of its vaults (either way). */
    private BackendServer.Response transfer(Customer.Account account, JsonObject body) {
        JsonObject route = body.has("transferroute") && body.get("transferroute").isJsonObject()
                ? body.getAsJsonObject("transferroute") : new JsonObject();
        BigDecimal amount = amount(route, "transactionamount");
        if (amount == null || amount.signum() <= 0) return refuse("4201", "The amount is not valid");
        String source = endpoint(route, "sourcetransferendpoint");
        String target = endpoint(route, "targettransferendpoint");
        Customer.Vault into = account.vault(target, null);
        Customer.Vault from = account.vault(source, null);
        if (into != null && account.id.equals(source)) {
            if (amount.compareTo(account.balance) > 0) return refuse("4202", "The amount is more than the available balance");
            move(account, into, amount);
        } else if (from != null && account.id.equals(target)) {
            if (amount.compareTo(from.balance) > 0) return refuse("4203", "The amount is more than the vault holds");
            move(account, from, amount.negate());
        } else {
            return refuse("4204", "Transfers go between the account and one of its vaults");
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    /**
     * Into the vault (positive) or out of it (negative): the account's balance and transactions follow; the
     * account's transaction is a purse transfer (the gateway's "purseTransfer"), whose details name the vault.
     */
    public static void move(Customer.Account account, Customer.Vault vault, BigDecimal amount) {
        Customer.Transaction t;
        if (amount.signum() > 0) t = account.post("Transfer to vault " + vault.name, amount.negate());
        else t = account.post("Transfer from vault " + vault.name, amount.negate());
        t.type = "purseTransfer";
        account.vaultTransfers.put(t.id, vault);
        vault.balance = vault.balance.add(amount);
        vault.transactions.add(0, new Customer.Transaction(t.id, t.date,
                amount.signum() > 0 ? "Transfer from checking" : "Transfer to checking", amount, false));
    }

    /**
     * A vault transfer's details (the account's transfer details call, by the transaction's identifier): the
     * account is the source of money moved into the vault, the vault (its purse number) the source of money
     * moved out; null when the transaction is no vault transfer of the account.
     */
    public static BackendServer.Response transferDetails(Customer.Account account, String transactionId) {
        Customer.Vault vault = account == null ? null : account.vaultTransfers.get(String.valueOf(transactionId));
        if (vault == null) return null;
        Customer.Transaction t = null;
        for (Customer.Transaction x : account.transactions) if (x.id.equals(transactionId)) t = x;
        if (t == null) return null;
        JsonObject checking = new JsonObject();
        checking.addProperty("accountIdentifier", account.id);
        checking.addProperty("accountNumber", account.accountNumber);
        JsonObject purse = new JsonObject();
        purse.addProperty("accountIdentifier", account.id);
        purse.addProperty("purseIdentifier", vault.id);
        purse.addProperty("purseNumber", vault.number);
        purse.addProperty("nickName", vault.name);
        purse.addProperty("accountNumber", account.accountNumber);
        boolean intoVault = t.amount.signum() < 0;
        JsonObject o = new JsonObject();
        o.addProperty("transferIdentifier", t.id);
        o.addProperty("transactionIdentifier", t.id);
        o.addProperty("date", t.date + "T12:00:00.000Z");
        o.addProperty("isSource", intoVault);
        o.addProperty("transferType", "purseTransfer");
        o.addProperty("transferStatus", "completed");
        o.addProperty("transactionAmount", t.amount.abs().toPlainString());
        o.add("sourceInformation", intoVault ? checking : purse);
        o.add("targetInformation", intoVault ? purse : checking);
        JsonObject body = new JsonObject();
        body.add("transfer", o);
        return BackendServer.Response.ok(body);
    }

    private static String endpoint(JsonObject route, String name) {
        JsonElement e = route.get(name);
        return e != null && e.isJsonObject() ? text(e.getAsJsonObject(), "identifier") : null;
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
