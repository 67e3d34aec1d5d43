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
// ActivePhysicalCardRequired). The card list itself is ManageCardEndpoints'; both read the account's cards
// and everything else from the one customer state (Customer.java). Also the business on the account (its name and phone).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class FeatureControlEndpoints implements BackendServer.Endpoints {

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
        REQUIREMENTS.put("RoutingAndAccountNumbers", List.of());
        REQUIREMENTS.put("HelpCenterDispute", List.of());
        // manage card's menu: report a lost or stolen card, replace a damaged one, track the new card's delivery (its
        // page's "My card did not arrive")
        REQUIREMENTS.put("ReportLostStolen", List.of());
        REQUIREMENTS.put("DamagedCardReplacement", List.of());
        REQUIREMENTS.put("TrackCardDelivery", List.of());
        REQUIREMENTS.put("ReportCardNotReceived", List.of());
    }

    public FeatureControlEndpoints(AppEndpoints app) {
        this.app = app;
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
        server.route("GET", "/BaaSGateway/v1/api/{programCode}/profile/details", this::profile);
        server.route("PUT", BASE + "/profile/details", this::updateProfile);
        server.route("GET", BASE + "/account/business/details", this::business);
        server.route("POST", BASE + "/contact/verifyaddress", this::verifyAddress);
        // The app's address check (the program code after "contact") and its update address page's update of the user.
        server.route("POST", "/baasgateway/v1/api/contact/{programCode}/verifyaddress", this::verifyAddress);
        server.route("POST", BASE + "/users/{userIdentifier}", this::updateProfile);
        server.route("POST", "/baasgateway/v1/api/auth/{programCode}/reauthenticatevalidation", this::reauthenticate);
        server.route("POST", BASE + "/paymentinstrument/{accountType}/{accountIdentifier}/activatecard", this::activateCard);
    }

    /**
     * Activates the account's physical card of the last four digits given when the details match it: a card of
     * those digits (70228), the expiry (70214), the security code (70213), the ID's last four (70215) and a 4-digit PIN (70201). A card already
     * active answers 70216. An activated card clears ActivePhysicalCardRequired.
     */
    private BackendServer.Response activateCard(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        Customer customer = app.holder(request.params.get("accountIdentifier"));
        if (customer == null) return new BackendServer.Response(404, AppEndpoints.errors("40400", "No such account"));
        JsonObject body = request.json();
        String pin = text(body, "atmpin");
        Customer.Card card = null;
        synchronized (customer) {
            for (Customer.Card c : customer.account(request.params.get("accountIdentifier")).cards) {
                if (c.last4.equals(text(body, "cardnumber")) && (card == null || "inactive".equals(c.status))) card = c;
            }
            if (card == null) return new BackendServer.Response(400, AppEndpoints.errors("70228", "The card number does not match"));
            if (!"inactive".equals(card.status)) return new BackendServer.Response(400, AppEndpoints.errors("70216", "The card is already active"));
            if (!text(body, "expdate").equals(card.expiry())) {
                return new BackendServer.Response(400, AppEndpoints.errors("70214", "The card details do not match"));
            }
            if (!text(body, "cvv").equals(card.cvv)) {
                return new BackendServer.Response(400, AppEndpoints.errors("70213", "The security code does not match"));
            }
            if (!customer.ssn.endsWith(text(body, "ssn"))) {
                return new BackendServer.Response(400, AppEndpoints.errors("70215", "The ID number does not match"));
            }
            if (!pin.matches("\\d{4}")) return new BackendServer.Response(400, AppEndpoints.errors("70201", "The PIN must be 4 digits"));
            card.pin = pin;
            card.status = "activated";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("paymentinstrumentidentifier", card.id);
        reply.addProperty("activationstatus", "Activated");
        return BackendServer.Response.ok(reply);
    }

    private static BackendServer.Response unauthorised() {
        return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
    }

    /** The customer's profile: name, contact details and the address on file. */
    private BackendServer.Response profile(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        Customer customer = app.customer(request);
        JsonObject user = new JsonObject();
        JsonObject data = new JsonObject();
        JsonArray addresses = new JsonArray();
        synchronized (customer) {
            JsonObject a = new JsonObject();
            a.addProperty("addressline1", customer.address[0]);
            // An empty second line is left out, as a profile without one has none.
            if (!customer.address[1].isEmpty()) a.addProperty("addressline2", customer.address[1]);
            a.addProperty("city", customer.address[2]);
            a.addProperty("state", customer.address[3]);
            a.addProperty("zipcode", customer.address[4]);
            a.addProperty("countrycode", "US");
            a.addProperty("isdefault", true);
            a.addProperty("isverified", customer.addressVerified);
            addresses.add(a);
            user.addProperty("accountidentifier", customer.getAccountIdentifier());
            user.addProperty("useridentifier", "user-" + customer.userName);
            data.addProperty("firstname", customer.firstName);
            data.addProperty("lastname", customer.lastName);
            data.add("addresses", addresses);
            user.add("profiledata", data);
            JsonObject email = new JsonObject();
            email.addProperty("emailaddress", customer.email);
            email.addProperty("isdefault", true);
            email.addProperty("isverified", customer.emailVerified);
            user.add("email", email);
            JsonArray phones = new JsonArray();
            JsonObject phone = new JsonObject();
            phone.addProperty("number", customer.cellPhone);
            phone.addProperty("type", "mobile");
            phone.addProperty("isdefault", true);
            phone.addProperty("isverified", customer.mobileVerified);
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

    /** The business on the customer's account (the app's business info page); refused when it has none. */
    private BackendServer.Response business(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        Customer customer = app.customer(request);
        JsonObject reply = new JsonObject();
        synchronized (customer) {
            if (customer.businessName == null) {
                return new BackendServer.Response(404, AppEndpoints.errors("40410", "No business is registered on this account"));
            }
            reply.addProperty("businessname", customer.businessName);
            reply.addProperty("businessphone", customer.businessPhone);
        }
        return BackendServer.Response.ok(reply);
    }

    /**
     * The profile update: a new address goes on file when it is deliverable, and is then the
     * account's verified address (ChangeAddressRequired no longer blocks; mail returned to the
     * old address, the accounts' "returnedMail", no longer holds the card). An undeliverable one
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
        Customer customer = app.customer(request);
        synchronized (customer) {
            customer.address = address;
            customer.addressVerified = true;
            for (Customer.Account account : customer.accounts) account.statusReasons.remove("returnedMail");
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    /** The password check before a profile change (10074: the password is wrong). */
    private BackendServer.Response reauthenticate(BackendServer.Request request) {
        if (!app.holds(request, "access")) return unauthorised();
        String password = text(request.json(), "password");
        Customer customer = app.customer(request);
        synchronized (customer) {
            if (!customer.password.equals(password)) {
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

    /** The prerequisites (as the SDK names them) that block a feature for the customer's account. */
    static JsonArray prerequisites(Customer customer, Customer.Account account, List<String> requirements) {
        JsonArray list = new JsonArray();
        for (String requirement : requirements) {
            switch (requirement) {
                case "card": if (!account.cardActivated()) list.add("ActivePhysicalCardRequired"); break;
                case "address": if (!customer.addressVerified) list.add("ChangeAddressRequired"); break;
                case "mobile": if (!customer.mobileVerified) list.add("MobileVerificationRequired"); break;
                case "email": if (!customer.emailVerified) list.add("EmailVerificationRequired"); break;
                default: break;
            }
        }
        return list;
    }

    /** Puts the account's SDK features (eligibility and prerequisites) and its state into an eligibility answer. */
    void amend(String accountId, JsonObject reply) {
        Customer customer = app.holder(accountId);
        if (customer == null) return;
        Customer.Account account = customer.account(accountId);
        JsonObject eligibility = reply.has("eligibility") ? reply.getAsJsonObject("eligibility") : new JsonObject();
        JsonArray features = new JsonArray();
        if (eligibility.has("features")) {
            eligibility.getAsJsonArray("features").forEach(e -> {
                if (!REQUIREMENTS.containsKey(e.getAsJsonObject().get("featurename").getAsString())) features.add(e);
            });
        }
        synchronized (customer) {
            // A closed, locked or restricted account may use none of them (the SDK then shows its cure).
            boolean open = !"closed".equals(account.status) && !"locked".equals(account.status)
                    && !"restricted".equals(account.status);
            for (Map.Entry<String, List<String>> f : REQUIREMENTS.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("featurename", f.getKey());
                o.addProperty("eligible", f.getKey().equals("ActivatePhysicalCard") ? open && !account.cardActivated() : open);
                o.add("prerequisites", prerequisites(customer, account, f.getValue()));
                features.add(o);
            }
            eligibility.add("features", features);
            reply.add("eligibility", eligibility);
            JsonObject data = reply.has("accountdata") ? reply.getAsJsonObject("accountdata") : new JsonObject();
            data.addProperty("accountstatus", account.status);
            JsonArray reasons = new JsonArray();
            account.statusReasons.forEach(reasons::add);
            data.add("accountstatusreasons", reasons);
            if (account.cure != null) data.addProperty("cure", account.cure);
            data.addProperty("mobileverified", customer.mobileVerified);
            data.addProperty("emailverified", customer.emailVerified);
            reply.add("accountdata", data);
        }
    }
}
