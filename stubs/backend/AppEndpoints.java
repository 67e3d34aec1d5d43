// Stand-in for the gateway endpoints of the app's start: the app-version check, the
// feature library, the log-in with its 2FA code, the phone update a log-in can ask for, the
// log-out, and the account summary of the home dashboard.
// It holds the customers (Customer.java: one object per customer, read and changed by every endpoint) and the
// sessions: customer(request) is the customer a request's bearer token was issued to, account(id) an account.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AppEndpoints implements BackendServer.Endpoints {

    /** The oldest app version the gateway still serves, and the newest one there is. */
    public volatile int[] minimumVersion = {1, 0, 0};
    public volatile int[] latestVersion = {1, 72, 0};
    /** Maintenance: 0 off, 1 on; with loginDisabled the app may not be used at all. */
    public volatile int maintenance = 0;
    public volatile boolean loginDisabled = false;
    public volatile String maintenanceMessage = null;
    public volatile boolean showCampaign = false;
    /** Set, the eligibility call fails as a server error would. */
    public volatile boolean eligibilityFailing = false;

    /** The customers (Customer.java), the first the stand-in's demo customer. */
    public final java.util.List<Customer> customers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The demo customer a person logs in with. */
    public final Customer customer = Customer.demo();
    /** A second customer, there from the start to receive what the demo one sends (a gift card): Ana Friend,
     * log-in ana / Ana12345!, 555-555-0177 and ana@example.com, checking account acc-0177. */
    public final Customer friend = new Customer("ana", "Ana12345!", "Ana", "Friend", "5555550177", "ana@example.com");
    /** The SDK's per-account feature control, when it is served (its prerequisites join the eligibility). */
    public volatile FeatureControlEndpoints featureControl;
    /** Wrong passwords in a row before the log-in is locked. */
    public static final int MAX_FAILED_LOGINS = 5;

    /** An issued token: what it allows ("mfa", "refresh", "access") and whose it is. */
    private static final class Session {
        final String kind;
        final Customer customer;

        Session(String kind, Customer customer) {
            this.kind = kind;
            this.customer = customer;
        }
    }

    /** Issued tokens → their session. */
    private final Map<String, Session> tokens = new java.util.concurrent.ConcurrentHashMap<>();
    /** Verification identifier → the code sent for it. */
    private final Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<>();
    /** Verification identifier → the phone number (or e-mail address) its code was sent to, and the customer it was sent for. */
    private final Map<String, String> codePhones = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Customer> codeCustomers = new java.util.concurrent.ConcurrentHashMap<>();
    /** The 2FA code sent last (the stand-in's "text message"). */
    public volatile String lastCodeSent;
    private final java.security.SecureRandom random = new java.security.SecureRandom();

    /** The app's features that rest on the customer's state (FeatureControlEndpoints' requirements): check cashing wants the card active. */
    static final Map<String, java.util.List<String>> PREREQUISITES = Map.of("MobileCheckCashing", java.util.List.of("card"));

    /** Feature name → enabled. */
    public final Map<String, Boolean> features = new LinkedHashMap<>();
    /** The customer's home dashboard tiles (the library's tile names), in their order. */
    public final java.util.List<String> tiles = new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of("DDA", "Help"));

    public AppEndpoints() {
        customers.add(customer);
        friend.accounts.add(new Customer.Account("acc-0177", "400012340177", "124303120"));
        customers.add(friend);
        features.put("PreLoginActivateYourCard", false);
        features.put("PreLoginOpenAnAccount", false);
        // the Move money tab's ways in: cash at a store
        features.put("FundAccountVia_eCash", true);
        features.put("NotificationInbox", true);
        // the Menu tab's notification settings
        features.put("NotificationSettings", true);
        // the checking account hub's cash back row
        features.put("CashBackRewardsSummary", true);
    }

    @Override
    public void register(BackendServer server) {
        server.route("POST", "/baasgateway/v1/api/{program_code}/ApplicationVersion/Validate", this::validateVersion);
        server.route("GET", "/baasgateway/v1/api/{program_code}/library/features", this::features);
        server.route("GET", "/baasgateway/v1/api/{program_code}/library/features/eligibility", this::eligibility);
        server.route("POST", "/baasgateway/v1/api/auth/{program_code}/token/login", this::login);
        server.route("POST", "/baasgateway/v1/api/{program_code}/contact/sendmfacode", this::sendCode);
        server.route("PUT", "/baasgateway/v1/api/{program_code}/contact/verifymfacode", this::verifyCode);
        server.route("PUT", "/baasgateway/v1/api/auth/token/accesstoken", this::refresh);
        server.route("GET", "/baasgateway/v1/api/{program_code}/profile/accounts", this::accounts);
        server.route("GET", "/baasgateway/v1/api/{program_code}/scc/accountsdetails/all", this::securedCardAccounts);
        server.route("PUT", "/baasgateway/v1/api/{program_code}/user/phonenumber", this::updatePhone);
        server.route("DELETE", "/baasgateway/v1/api/auth/token/logout", this::logout);
    }

    static int compare(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            int x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static int part(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    /** 0 the version may go on, 1 it is older than the minimum (forced update), 2 a newer one exists. */
    private BackendServer.Response validateVersion(BackendServer.Request request) {
        JsonObject body = request.json();
        JsonObject v = body.has("version") && body.get("version").isJsonObject() ? body.getAsJsonObject("version") : null;
        if (v == null || !v.has("major") || v.get("major").isJsonNull()) {
            return new BackendServer.Response(400, errors("40001", "The app version is missing"));
        }
        int[] version = {part(v, "major"), part(v, "minor"), part(v, "patch")};
        int result = compare(version, minimumVersion) < 0 ? 1 : compare(version, latestVersion) < 0 ? 2 : 0;
        JsonObject reply = new JsonObject();
        reply.addProperty("isupdaterequired", result);
        reply.addProperty("downloadurl", "");
        reply.addProperty("isshowcampaign", showCampaign);
        reply.addProperty("enablemaintenance", maintenance);
        reply.addProperty("disablelogin", loginDisabled);
        if (maintenanceMessage != null) reply.addProperty("maintenancemsg", maintenanceMessage);
        return BackendServer.Response.ok(reply);
    }

    private BackendServer.Response features(BackendServer.Request request) {
        JsonArray list = new JsonArray();
        synchronized (features) {
            for (Map.Entry<String, Boolean> f : features.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("attribute", "");
                o.addProperty("featurename", f.getKey());
                o.addProperty("featurestatus", f.getValue() ? "enabled" : "disabled");
                o.addProperty("versionid", "1");
                list.add(o);
            }
        }
        JsonObject library = new JsonObject();
        library.add("features", list);
        JsonObject reply = new JsonObject();
        reply.add("library", library);
        return BackendServer.Response.ok(reply);
    }

    /**
     * The logged-in customer's eligibility: each feature of the library (eligible when enabled)
     * and the dashboard tiles with their order.
     */
    private BackendServer.Response eligibility(BackendServer.Request request) {
        if (!holds(request, "access")) return new BackendServer.Response(401, errors("40100", "Not authorised"));
        if (eligibilityFailing) return new BackendServer.Response(500, errors("50000", "Service unavailable"));
        JsonArray list = new JsonArray();
        Customer customer = customer(request);
        synchronized (features) {
            for (Map.Entry<String, Boolean> f : features.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("featurename", f.getKey());
                o.addProperty("eligible", f.getValue());
                o.add("prerequisites", FeatureControlEndpoints.prerequisites(customer, customer.account(),
                        PREREQUISITES.getOrDefault(f.getKey(), java.util.List.of())));
                list.add(o);
            }
        }
        JsonObject eligibility = new JsonObject();
        eligibility.add("features", list);
        JsonArray tileList = new JsonArray();
        int order = 1;
        for (String name : tiles) {
            JsonObject t = new JsonObject();
            t.addProperty("tilename", name);
            t.addProperty("order", order++);
            tileList.add(t);
        }
        JsonObject accountData = new JsonObject();
        accountData.addProperty("retailcardstate", 0);
        synchronized (customer) {
            accountData.addProperty("mobileverified", customer.mobileVerified);
            accountData.addProperty("emailverified", customer.emailVerified);
        }
        JsonObject reply = new JsonObject();
        reply.add("eligibility", eligibility);
        reply.add("accountdata", accountData);
        reply.add("tiles", tileList);
        FeatureControlEndpoints control = featureControl;
        if (control != null) control.amend(request.query.getOrDefault("featureId", ""), reply);
        return BackendServer.Response.ok(reply);
    }

    private String issue(String kind, Customer owner) {
        String token = kind + "-" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, new Session(kind, owner));
        return token;
    }

    private Session session(BackendServer.Request request) {
        String auth = request.header("Authorization");
        if (auth == null) return null;
        return tokens.get(auth.startsWith("Bearer ") ? auth.substring(7) : auth);
    }

    /** The bearer token of the request, if it is one of the given kind. */
    boolean holds(BackendServer.Request request, String kind) {
        Session session = session(request);
        return session != null && kind.equals(session.kind);
    }

    /** The customer the request's bearer token was issued to (any kind of token), or null. */
    public Customer customer(BackendServer.Request request) {
        Session session = session(request);
        return session == null ? null : session.customer;
    }

    /** The account of that identifier (or a legacy account's), whoever's it is, or null. */
    public Customer.Account account(String id) {
        for (Customer c : customers) {
            Customer.Account a = c.account(id);
            if (a != null) return a;
        }
        return null;
    }

    /** The customer who holds the account of that identifier, or null. */
    public Customer holder(String accountId) {
        for (Customer c : customers) if (c.account(accountId) != null) return c;
        return null;
    }

    /**
     * User name and password: a wrong pair is refused (401, code 40101), five wrong passwords in a
     * row lock the log-in (423, 40102, accountlockedout); with 2FA on the answer is an MFA token for
     * the code step, otherwise the access and refresh tokens.
     */
    private BackendServer.Response login(BackendServer.Request request) {
        JsonObject body = request.json();
        String user = body.has("username") && !body.get("username").isJsonNull() ? body.get("username").getAsString() : "";
        String password = body.has("password") && !body.get("password").isJsonNull() ? body.get("password").getAsString() : "";
        Customer customer = null;
        for (Customer c : customers) if (c.userName.equalsIgnoreCase(user.trim())) customer = c;
        if (customer == null) return new BackendServer.Response(401, errors("40101", "The user name or password is wrong"));
        synchronized (customer) {
            if (customer.failedLogins >= MAX_FAILED_LOGINS) {
                JsonObject locked = errors("40102", "The account is locked");
                locked.addProperty("accountlockedout", true);
                return new BackendServer.Response(423, locked);
            }
            if (!customer.password.equals(password)) {
                customer.failedLogins++;
                return new BackendServer.Response(401, errors("40101", "The user name or password is wrong"));
            }
            customer.failedLogins = 0;
            JsonObject reply = new JsonObject();
            reply.addProperty("cellphone", customer.cellPhone);
            reply.addProperty("email", customer.email);
            reply.addProperty("productcode", customer.productCode);
            reply.addProperty("isfirsttimelogin", false);
            reply.addProperty("accountlockedout", false);
            reply.addProperty("personidentifier", "person-0001");
            reply.addProperty("status", customer.applicationStatus);
            if (customer.twoFactor || !customer.phoneMatch) {
                reply.addProperty("tokentype", "MFAToken");
                reply.addProperty("isphonematchfound", customer.phoneMatch);
                reply.addProperty("accesstoken", issue("mfa", customer));
            } else {
                reply.addProperty("tokentype", "AccessToken");
                reply.addProperty("accesstoken", issue("access", customer));
                reply.addProperty("refreshtoken", issue("refresh", customer));
            }
            return BackendServer.Response.ok(reply);
        }
    }

    /** Sends a six-digit code to the customer's phone or e-mail (kept as lastCodeSent). */
    private BackendServer.Response sendCode(BackendServer.Request request) {
        if (!holds(request, "mfa") && !holds(request, "access")) {
            return new BackendServer.Response(401, errors("40100", "Not authorised"));
        }
        JsonObject body = request.json();
        String phone = body.has("mobilephone") && !body.get("mobilephone").isJsonNull() ? body.get("mobilephone").getAsString() : "";
        String code = String.format("%06d", random.nextInt(1_000_000));
        String id = "cv-" + Long.toHexString(random.nextLong());
        codes.put(id, code);
        codePhones.put(id, phone.isEmpty() && body.has("email") && !body.get("email").isJsonNull() ? body.get("email").getAsString() : phone);
        codeCustomers.put(id, customer(request));
        lastCodeSent = code;
        System.out.println("backend stand-in: 2FA code " + code + " sent to the customer");
        JsonObject reply = new JsonObject();
        reply.addProperty("coldtime", 30);
        reply.addProperty("contactverificationidentifier", id);
        reply.addProperty("elevatetoken", "");
        return BackendServer.Response.ok(reply);
    }

    /** Checks the code (40210 when it does not match); a match gives the refresh token of the session. */
    private BackendServer.Response verifyCode(BackendServer.Request request) {
        JsonObject body = request.json();
        String id = body.has("contactverificationidentifier") ? body.get("contactverificationidentifier").getAsString() : "";
        String code = body.has("verificationcode") ? body.get("verificationcode").getAsString() : "";
        String expected = codes.get(id);
        if (expected == null) return new BackendServer.Response(400, errors("40214", "The code has expired"));
        if (!expected.equals(code)) return new BackendServer.Response(400, errors("40210", "The code does not match"));
        codes.remove(id);
        String phone = codePhones.remove(id);
        Customer customer = codeCustomers.remove(id);
        synchronized (customer) {
            // A code sent to the new number proves it: it becomes the customer's phone.
            if (customer.pendingPhone != null && customer.pendingPhone.equals(phone)) {
                customer.cellPhone = customer.pendingPhone;
                customer.pendingPhone = null;
                customer.phoneMatch = true;
            }
            // A code sent to the number on file proves it too (the personal info page's verification).
            if (phone != null && !phone.isEmpty() && customer.cellPhone != null
                    && phone.replaceAll("\\D", "").equals(customer.cellPhone.replaceAll("\\D", ""))) {
                customer.mobileVerified = true;
            }
            // Likewise a code sent to the new e-mail address proves it.
            if (customer.pendingEmail != null && customer.pendingEmail.equalsIgnoreCase(phone)) {
                customer.email = customer.pendingEmail;
                customer.pendingEmail = null;
                customer.emailVerified = true;
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("refreshtoken", issue("refresh", customer));
        reply.addProperty("elevatetoken", "");
        reply.addProperty("tokenType", "AccessToken");
        reply.addProperty("isfirsttimelogin", false);
        return BackendServer.Response.ok(reply);
    }

    /** A refresh token (header refresh-token) for a new access token. */
    private BackendServer.Response refresh(BackendServer.Request request) {
        String refresh = request.header("refresh-token");
        Session session = refresh == null ? null : tokens.get(refresh);
        if (session == null || !"refresh".equals(session.kind)) {
            return new BackendServer.Response(401, errors("40100", "Not authorised"));
        }
        Customer customer = session.customer;
        JsonObject reply = new JsonObject();
        reply.addProperty("accesstoken", issue("access", customer));
        reply.addProperty("refreshtoken", refresh);
        reply.addProperty("tokentype", "AccessToken");
        reply.addProperty("cellphone", customer.cellPhone);
        return BackendServer.Response.ok(reply);
    }

    /**
     * The customer's accounts: each with its status, its primary card (last four digits, whether it is locked),
     * the overdraft enrolment and the balance; only for a logged-in session.
     */
    private BackendServer.Response accounts(BackendServer.Request request) {
        if (!holds(request, "access")) return new BackendServer.Response(401, errors("40100", "Not authorised"));
        Customer customer = customer(request);
        JsonArray list = new JsonArray();
        synchronized (customer) {
            for (Customer.Account a : customer.accounts) {
                if (a.productCode.equals("SCC")) continue;
                Customer.Card card = a.primaryCard();
                JsonObject account = new JsonObject();
                account.addProperty("accountidentifier", a.id);
                account.addProperty("accountstatus", a.status);
                account.addProperty("accountstatusreason", String.join(",", a.statusReasons));
                account.addProperty("last4pan", card == null ? "" : card.last4);
                account.addProperty("islocked", card != null && card.locked);
                account.addProperty("issignedupforoverdraft", a.overdraftEnrolled);
                account.addProperty("availablebalance", a.balance);
                list.add(account);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("accounts", list);
        return BackendServer.Response.ok(reply);
    }

    /**
     * The customer's secured card accounts (product code SCC) with their status, enrolment, balance (the credit
     * available, what is owed, the limit: SccEndpoints.balance) and statement (SccEndpoints.payment); an empty
     * list for a customer without one. Only for a logged-in session.
     */
    private BackendServer.Response securedCardAccounts(BackendServer.Request request) {
        if (!holds(request, "access")) return new BackendServer.Response(401, errors("40100", "Not authorised"));
        Customer customer = customer(request);
        JsonArray list = new JsonArray();
        synchronized (customer) {
            for (Customer.Account a : customer.accounts) {
                if (!a.productCode.equals("SCC")) continue;
                JsonObject account = new JsonObject();
                account.addProperty("accountidentifier", a.id);
                account.addProperty("productcode", a.productCode);
                account.addProperty("currency", "USD");
                account.addProperty("status", a.status);
                JsonArray reasons = new JsonArray();
                a.statusReasons.forEach(reasons::add);
                account.add("statusreasons", reasons);
                if (a.enrollmentStatus != null) account.addProperty("enrollmentstatus", a.enrollmentStatus);
                account.add("sccbalance", SccEndpoints.balance(a));
                account.add("payment", SccEndpoints.payment(a));
                account.add("accountholders", SccEndpoints.holders(customer, a));
                account.add("termsacceptances", SccEndpoints.termsAcceptances(customer));
                list.add(account);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("sccaccounts", list);
        // A customer may apply for a card while holding none, with an open checking account.
        JsonObject eligibility = new JsonObject();
        eligibility.addProperty("issccapplicable", list.isEmpty() && "normal".equals(customer.account().status));
        reply.add("eligibilitycheckresult", eligibility);
        return BackendServer.Response.ok(reply);
    }

    /**
     * The customer's new mobile number (body phonenumber, ten digits; else 400 with 80013). The
     * number waits as pendingPhone until a code sent to it is verified; the answer is a new MFA
     * token for that code step (a logged-in session is answered 50057: the code first). The number already on
     * file is refused (50053).
     */
    private BackendServer.Response updatePhone(BackendServer.Request request) {
        if (!holds(request, "mfa") && !holds(request, "access")) {
            return new BackendServer.Response(401, errors("40100", "Not authorised"));
        }
        JsonObject body = request.json();
        String phone = body.has("phonenumber") && !body.get("phonenumber").isJsonNull() ? body.get("phonenumber").getAsString() : "";
        if (!phone.matches("[0-9]{10}")) return new BackendServer.Response(400, errors("80013", "The phone number is not valid"));
        Customer customer = customer(request);
        synchronized (customer) {
            if (phone.equals(customer.cellPhone)) {
                return new BackendServer.Response(400, errors("50053", "The phone number is already on file"));
            }
            customer.pendingPhone = phone;
        }
        // A logged-in change (the SDK's personal info) is told that the code must come first (50057).
        if (holds(request, "access")) {
            return new BackendServer.Response(400, errors("50057", "A code sent to the new number must confirm it"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "pending");
        reply.addProperty("tokentype", "MFAToken");
        reply.addProperty("accesstoken", issue("mfa", customer));
        return BackendServer.Response.ok(reply);
    }

    /** Ends the session: its bearer token stops working. */
    private BackendServer.Response logout(BackendServer.Request request) {
        String auth = request.header("Authorization");
        String token = auth == null ? null : auth.startsWith("Bearer ") ? auth.substring(7) : auth;
        if (token == null || tokens.remove(token) == null) return new BackendServer.Response(401, errors("40100", "Not authorised"));
        return new BackendServer.Response(200, new JsonObject());
    }

    /** The gateway's error body: {"errors":[{"code":..., "message":...}]}. */
    static JsonObject errors(String code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        e.addProperty("description", message);
        JsonArray list = new JsonArray();
        list.add(e);
        JsonObject o = new JsonObject();
        o.add("errors", list);
        return o;
    }
}
