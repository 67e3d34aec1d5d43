// Stand-in for the feature SDK's feature control (the renmenia commonapi FeatureApi eligibility
// call): per account, which features it may use and the prerequisites that block the others,
// worked out from the account's state (card activated, address verified, mobile and e-mail
// verified) and its status. AppEndpoints serves the eligibility call (with the app's features and
// tiles) and hands its answer here to add the account's SDK features and state.
// It also serves what clears the prerequisites: the customer's profile with the address on file,
// the address check (a deliverable US street address, put into its standard form), the profile
// update that puts a new address on file (a deliverable one becomes the verified address and
// clears ChangeAddressRequired), the password check that confirms it, and the physical card's
// activation (details checked against the mailed card; an active card clears
// ActivePhysicalCardRequired). The card list itself is ManageCardEndpoints'.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class FeatureControlEndpoints implements BackendServer.Endpoints {

    /** What the gateway knows of one account. */
    public static final class AccountState {
        public String status = "normal";
        public boolean cardActivated = false;
        public boolean addressVerified = false;
        public boolean mobileVerified = true;
        public boolean emailVerified = true;
        /** The address on file: line 1, line 2, city, state, ZIP. */
        public String[] address = {"12 Old Mill Rd", "", "Springfield", "IL", "62701"};
        /** The physical card mailed to the customer: its expiry (MM/YY) and security code, and the PIN set at activation. */
        public String cardExpiry = "12/29";
        public String cardCvv = "123";
        public String cardPin = null;
    }

    private static final String BASE = "/baasgateway/v1/api/{programCode}";
    private final AppEndpoints app;

    /** Feature -> the requirements it rests on ("card", "address", "mobile", "email"). */
    public static final Map<String, List<String>> REQUIREMENTS = new LinkedHashMap<>();
    static {
        REQUIREMENTS.put("ActivatePhysicalCard", List.of());
        REQUIREMENTS.put("ChangePIN", List.of("card"));
        REQUIREMENTS.put("LockCard", List.of("card"));
        REQUIREMENTS.put("VirtualCard", List.of("card"));
        REQUIREMENTS.put("DD_Info_Show", List.of("address"));
        REQUIREMENTS.put("DepositAutoSwitch", List.of("address", "card"));
        REQUIREMENTS.put("UpdateAddress", List.of("mobile"));
        REQUIREMENTS.put("UpdateEmailAddress", List.of("mobile"));
        REQUIREMENTS.put("UpdateMobilePhone", List.of("email"));
    }

    public final Map<String, AccountState> accounts = new LinkedHashMap<>();

    public FeatureControlEndpoints(AppEndpoints app) {
        this.app = app;
        accounts.put(app.customer.accountIdentifier, new AccountState());
        app.featureControl = this;
        // The program's feature library switches the SDK's account features on; eligibility and
        // prerequisites then decide per account.
        synchronized (app.features) {
            for (String feature : REQUIREMENTS.keySet()) app.features.putIfAbsent(feature, true);
        }
    }

    @Override
    public void register(BackendServer server) {
        // The eligibility route is AppEndpoints'; it calls amend.
        server.route("GET", BASE + "/profile/details", this::profile);
        server.route("PUT", BASE + "/profile/details", this::updateProfile);
        server.route("POST", BASE + "/contact/verifyaddress", this::verifyAddress);
        server.route("POST", "/baasgateway/v1/api/auth/{programCode}/reauthenticatevalidation", this::reauthenticate);
        server.route("POST", BASE + "/paymentinstrument/{accountType}/{accountIdentifier}/activatecard", this::activateCard);
    }

    private AccountState account(BackendServer.Request request) {
        synchronized (accounts) {
            return accounts.get(request.params.get("accountIdentifier"));
        }
    }

    /**
     * Activates the physical card when the details match it: the last four digits (70228), the
     * expiry (70214), the security code (70213) and a 4-digit PIN (70201). A card already active
     * answers 70216. An activated card clears ActivePhysicalCardRequired.
     */
    private BackendServer.Response activateCard(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        AccountState state = account(request);
        if (state == null) return new BackendServer.Response(404, AppEndpoints.errors("40400", "No such account"));
        JsonObject body = request.json();
        String pin = text(body, "atmpin");
        synchronized (state) {
            if (state.cardActivated) return new BackendServer.Response(400, AppEndpoints.errors("70216", "The card is already active"));
            if (!text(body, "cardnumber").equals(app.customer.last4)) {
                return new BackendServer.Response(400, AppEndpoints.errors("70228", "The card number does not match"));
            }
            if (!text(body, "expdate").equals(state.cardExpiry)) {
                return new BackendServer.Response(400, AppEndpoints.errors("70214", "The card details do not match"));
            }
            if (!text(body, "cvv").equals(state.cardCvv)) {
                return new BackendServer.Response(400, AppEndpoints.errors("70213", "The security code does not match"));
            }
            if (!pin.matches("\\d{4}")) return new BackendServer.Response(400, AppEndpoints.errors("70201", "The PIN must be 4 digits"));
            state.cardPin = pin;
            state.cardActivated = true;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("paymentinstrumentidentifier", "pi-" + request.params.get("accountIdentifier"));
        reply.addProperty("activationstatus", "Activated");
        return BackendServer.Response.ok(reply);
    }

    private AccountState customerState() {
        synchronized (accounts) {
            return accounts.get(app.customer.accountIdentifier);
        }
    }

    private static BackendServer.Response unauthorised() {
        return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
    }

    /** The customer's profile: name, contact details and the address on file. */
    private BackendServer.Response profile(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        AccountState state = customerState();
        JsonObject user = new JsonObject();
        JsonObject data = new JsonObject();
        JsonArray addresses = new JsonArray();
        synchronized (state) {
            JsonObject a = new JsonObject();
            a.addProperty("addressline1", state.address[0]);
            a.addProperty("addressline2", state.address[1]);
            a.addProperty("city", state.address[2]);
            a.addProperty("state", state.address[3]);
            a.addProperty("zipcode", state.address[4]);
            a.addProperty("countrycode", "US");
            a.addProperty("isdefault", true);
            a.addProperty("isverified", state.addressVerified);
            addresses.add(a);
        }
        synchronized (app.customer) {
            user.addProperty("accountidentifier", app.customer.accountIdentifier);
            user.addProperty("useridentifier", "user-" + app.customer.userName);
            data.addProperty("firstname", "Demo");
            data.addProperty("lastname", "Customer");
            data.add("addresses", addresses);
            user.add("profiledata", data);
            JsonObject email = new JsonObject();
            email.addProperty("emailaddress", app.customer.email);
            email.addProperty("isdefault", true);
            email.addProperty("isverified", state.emailVerified);
            user.add("email", email);
            JsonArray phones = new JsonArray();
            JsonObject phone = new JsonObject();
            phone.addProperty("number", app.customer.cellPhone);
            phone.addProperty("type", "mobile");
            phone.addProperty("isdefault", true);
            phone.addProperty("isverified", state.mobileVerified);
            phones.add(phone);
            user.add("phonenumbers", phones);
        }
        JsonArray users = new JsonArray();
        users.add(user);
        JsonObject reply = new JsonObject();
        reply.add("users", users);
        return BackendServer.Response.ok(reply);
    }

    /** The address check: invalid, verified as entered, or a suggestion (its standard form). */
    private BackendServer.Response verifyAddress(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        JsonObject body = request.json();
        String[] entered = {text(body, "addresslineone"), text(body, "addresslinetwo"), text(body, "city"),
                text(body, "state"), text(body, "zipcode")};
        String[] standard = standardize(entered);
        JsonObject reply = new JsonObject();
        JsonArray suggestions = new JsonArray();
        if (standard == null) {
            reply.addProperty("isValidAddress", false);
            reply.addProperty("matchLevel", "none");
            reply.addProperty("addressstatus", "undeliverable");
        } else {
            JsonObject a = new JsonObject();
            a.addProperty("addressLineOne", standard[0]);
            a.addProperty("addressLineTwo", standard[1]);
            a.addProperty("city", standard[2]);
            a.addProperty("state", standard[3]);
            a.addProperty("zipCode", standard[4]);
            a.addProperty("countryCode", "US");
            suggestions.add(a);
            boolean same = java.util.Arrays.equals(standard, entered);
            reply.addProperty("isValidAddress", true);
            reply.addProperty("matchLevel", same ? "verified" : "suggested");
            reply.addProperty("addressstatus", "deliverable");
        }
        reply.add("addresses", suggestions);
        return BackendServer.Response.ok(reply);
    }

    /**
     * The profile update: a new address goes on file when it is deliverable, and is then the
     * account's verified address (ChangeAddressRequired no longer blocks). An undeliverable one
     * is refused (70353, not eligible) and the address on file stays.
     */
    private BackendServer.Response updateProfile(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        JsonObject body = request.json();
        JsonObject userData = body.has("userdata") ? body.getAsJsonObject("userdata") : new JsonObject();
        JsonObject profileData = userData.has("profiledata") && userData.get("profiledata").isJsonObject()
                ? userData.getAsJsonObject("profiledata") : null;
        if (profileData == null || !profileData.has("addresses") || profileData.getAsJsonArray("addresses").isEmpty()) {
            return new BackendServer.Response(400, AppEndpoints.errors("40001", "No address given"));
        }
        JsonObject a = profileData.getAsJsonArray("addresses").get(0).getAsJsonObject();
        String[] address = {text(a, "addressLine1"), text(a, "addressLine2"), text(a, "city"), text(a, "state"), text(a, "zipCode")};
        if (standardize(address) == null) {
            return new BackendServer.Response(400, AppEndpoints.errors("70353", "The address is not eligible"));
        }
        // The profile is the logged-in customer's (the app names the user in the query).
        AccountState state = customerState();
        synchronized (state) {
            state.address = address;
            state.addressVerified = true;
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    /** The password check before a profile change (10074: the password is wrong). */
    private BackendServer.Response reauthenticate(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        String password = text(request.json(), "password");
        synchronized (app.customer) {
            if (!app.customer.password.equals(password)) {
                return new BackendServer.Response(400, AppEndpoints.errors("10074", "The password is wrong"));
            }
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    static final Set<String> STATES = Set.of("AL", "AK", "AZ", "AR", "CA", "CO", "CT", "DE", "DC", "FL", "GA",
            "HI", "ID", "IL", "IN", "IA", "KS", "KY", "LA", "ME", "MD", "MA", "MI", "MN", "MS", "MO", "MT", "NE",
            "NV", "NH", "NJ", "NM", "NY", "NC", "ND", "OH", "OK", "OR", "PA", "RI", "SC", "SD", "TN", "TX", "UT",
            "VT", "VA", "WA", "WV", "WI", "WY");
    private static final Map<String, String> SUFFIXES = Map.of("street", "St", "avenue", "Ave", "road", "Rd",
            "drive", "Dr", "lane", "Ln", "boulevard", "Blvd", "court", "Ct", "place", "Pl");

    /**
     * The standard form of a deliverable street address (numbered street line, no P.O. box or
     * general delivery, a city, a US state code, a 5-digit ZIP), or null when it is not deliverable.
     */
    static String[] standardize(String[] a) {
        String line1 = a[0].replaceAll("\\s+", " ").trim();
        String line2 = a[1].replaceAll("\\s+", " ").trim();
        String box = "(?i).*\\b(p\\.?\\s*o\\.?\\s*box|general\\s+delivery)\\b.*";
        if (!line1.matches("\\d+[A-Za-z]?\\s+[A-Za-z0-9].*") || line1.matches(box) || line2.matches(box)) return null;
        String state = a[3].toUpperCase(Locale.US);
        if (a[2].isBlank() || !STATES.contains(state) || !a[4].matches("\\d{5}(-\\d{4})?")) return null;
        return new String[]{words(line1, true), words(line2, true), words(a[2].replaceAll("\\s+", " ").trim(), false),
                state, a[4].substring(0, 5)};
    }

    private static String words(String text, boolean street) {
        StringBuilder out = new StringBuilder();
        for (String w : text.split(" ")) {
            if (w.isEmpty()) continue;
            String lower = w.toLowerCase(Locale.US).replaceAll("\\.$", "");
            String word = street && SUFFIXES.containsKey(lower) ? SUFFIXES.get(lower)
                    : Character.toUpperCase(w.charAt(0)) + w.substring(1).toLowerCase(Locale.US);
            if (out.length() > 0) out.append(' ');
            out.append(word);
        }
        return out.toString();
    }

    /** The prerequisites (as the SDK names them) that block a feature for an account in this state. */
    static JsonArray prerequisites(AccountState state, List<String> requirements) {
        JsonArray list = new JsonArray();
        for (String requirement : requirements) {
            switch (requirement) {
                case "card": if (!state.cardActivated) list.add("ActivePhysicalCardRequired"); break;
                case "address": if (!state.addressVerified) list.add("ChangeAddressRequired"); break;
                case "mobile": if (!state.mobileVerified) list.add("MobileVerificationRequired"); break;
                case "email": if (!state.emailVerified) list.add("EmailVerificationRequired"); break;
                default: break;
            }
        }
        return list;
    }

    /** Puts the account's SDK features (eligibility and prerequisites) and its state into an eligibility answer. */
    void amend(String account, JsonObject reply) {
        AccountState state;
        synchronized (accounts) {
            state = accounts.get(account);
        }
        if (state == null) return;
        JsonObject eligibility = reply.has("eligibility") ? reply.getAsJsonObject("eligibility") : new JsonObject();
        JsonArray features = new JsonArray();
        if (eligibility.has("features")) {
            eligibility.getAsJsonArray("features").forEach(e -> {
                if (!REQUIREMENTS.containsKey(e.getAsJsonObject().get("featurename").getAsString())) features.add(e);
            });
        }
        synchronized (state) {
            boolean open = !"closed".equals(state.status) && !"locked".equals(state.status);
            for (Map.Entry<String, List<String>> f : REQUIREMENTS.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("featurename", f.getKey());
                o.addProperty("eligible", f.getKey().equals("ActivatePhysicalCard") ? open && !state.cardActivated : open);
                o.add("prerequisites", prerequisites(state, f.getValue()));
                features.add(o);
            }
            eligibility.add("features", features);
            reply.add("eligibility", eligibility);
            JsonObject data = reply.has("accountdata") ? reply.getAsJsonObject("accountdata") : new JsonObject();
            data.addProperty("accountstatus", state.status);
            data.add("accountstatusreasons", new JsonArray());
            data.addProperty("mobileverified", state.mobileVerified);
            data.addProperty("emailverified", state.emailVerified);
            reply.add("accountdata", data);
        }
    }
}
