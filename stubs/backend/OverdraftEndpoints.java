// Stand-in for the gateway's overdraft protection calls that the feature SDK makes (renmenia commonapi
// OverdraftApi) and the app's overdraft pages make (networkcorelib OverdraftConnection): the account's eligibility with the programme's tiers (coverage, fee, grace period, the direct
// deposits a tier asks for), the enrolment in the tier the account may join and leaving it; and the account's
// terms acceptances (AccountApi termsacceptances), which the enrolment needs for the overdraft agreement. The
// state is the customer's primary account's (Customer.Account: overdraftEligibleTier, overdraftTier,
// overdraftEnrolled, acceptedTerms). The customer gets the "Overdraft" feature and dashboard tile in
// AppEndpoints' library and eligibility.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OverdraftEndpoints implements BackendServer.Endpoints {

    /** One tier of the programme's protection. */
    public static final class Tier {
        final String id;
        final String coverage;
        final String fee;
        final String graceHours;
        final String depositAmount;

        Tier(String id, String coverage, String fee, String graceHours, String depositAmount) {
            this.id = id;
            this.coverage = coverage;
            this.fee = fee;
            this.graceHours = graceHours;
            this.depositAmount = depositAmount;
        }
    }

    /** The terms identifier of the overdraft agreement (TermsDocument.OVERDRAFT_PROTECTION). */
    public static final String AGREEMENT = "overdraft";

    private final AppEndpoints app;
    /** The programme's tiers. */
    public final Map<String, Tier> tiers = new LinkedHashMap<>();
    /** Answers the eligibility with a server error while set. */
    public volatile boolean failing = false;

    public OverdraftEndpoints(AppEndpoints app) {
        this.app = app;
        tiers.put("Od1", new Tier("Od1", "100.00", "15.00", "24", "200.00"));
        synchronized (app.features) {
            app.features.putIfAbsent("Overdraft", true);
        }
        if (!app.tiles.contains("Overdraft")) app.tiles.add("Overdraft");
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/baasgateway/v1/api/{programCode}/account/overdraft/eligibility", this::eligibility);
        server.route("PUT", "/baasgateway/v1/api/{program_code}/overdraft/signup", this::signUp);
        server.route("PUT", "/baasgateway/v1/api/{program_code}/overdraft/signout", this::signOut);
        server.route("POST", "/baasgateway/v1/api/{programCode}/account/{accountIdentifier}/termsacceptances", this::acceptTerms);
        // the app's own overdraft pages accept the agreement with a PUT
        server.route("PUT", "/baasgateway/v1/api/{programCode}/account/{accountIdentifier}/termsacceptances", this::acceptTerms);
    }

    private BackendServer.Response eligibility(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorized();
        if (failing) return new BackendServer.Response(500, SdkAccountEndpoints.errors("5000", "Overdraft is not available"));
        Customer.Account account = customer.account();
        JsonObject o = new JsonObject();
        synchronized (customer) {
            if (account.overdraftEligibleTier != null) o.addProperty("eligiblefeature", account.overdraftEligibleTier);
            if (account.overdraftTier != null) {
                o.addProperty("currentfeature", account.overdraftTier);
                o.addProperty("cushionlimit", tiers.get(account.overdraftTier).coverage);
            }
        }
        o.addProperty("issuspend", false);
        o.addProperty("feewaiverflag", "1");
        JsonArray list = new JsonArray();
        for (Tier t : tiers.values()) {
            JsonObject tier = new JsonObject();
            tier.addProperty("feature", t.id);
            tier.addProperty("cushionlimit", t.coverage);
            JsonObject fee = new JsonObject();
            fee.addProperty("feeamount", t.fee);
            fee.addProperty("graceperiodinhour", t.graceHours);
            tier.add("overdraftfee", fee);
            JsonObject condition = new JsonObject();
            condition.addProperty("totalddamount", t.depositAmount);
            condition.addProperty("ddcount", "1");
            condition.addProperty("perioddays", "30");
            tier.add("overdraftcondition", condition);
            list.add(tier);
        }
        o.add("overdraftfeatureconditions", list);
        return BackendServer.Response.ok(o);
    }

    /** Enrols in the tier asked for: the one the account may join, once the agreement is accepted. */
    private BackendServer.Response signUp(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorized();
        Customer.Account account = customer.account();
        String tier = featureId(request);
        synchronized (customer) {
            if (tier == null || !tier.equals(account.overdraftEligibleTier) || !tiers.containsKey(tier)) {
                return new BackendServer.Response(400, SdkAccountEndpoints.errors("4001", "Not eligible for this overdraft tier"));
            }
            if (!account.acceptedTerms.contains(AGREEMENT)) {
                return new BackendServer.Response(400, SdkAccountEndpoints.errors("4002", "The overdraft agreement has not been accepted"));
            }
            if (account.overdraftTier != null) {
                return new BackendServer.Response(409, SdkAccountEndpoints.errors("4090", "Already enrolled"));
            }
            account.overdraftTier = tier;
            account.overdraftEnrolled = true;
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    private BackendServer.Response signOut(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorized();
        Customer.Account account = customer.account();
        String tier = featureId(request);
        synchronized (customer) {
            if (account.overdraftTier == null || !account.overdraftTier.equals(tier)) {
                return new BackendServer.Response(400, SdkAccountEndpoints.errors("4003", "Not enrolled in this overdraft tier"));
            }
            account.overdraftTier = null;
            account.overdraftEnrolled = false;
            account.acceptedTerms.remove(AGREEMENT);
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    /** Records the terms the customer accepted (or withdrew) for one of their accounts. */
    private BackendServer.Response acceptTerms(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorized();
        Customer.Account account = customer.account(request.params.get("accountIdentifier"));
        if (account == null) {
            return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Account not found"));
        }
        JsonElement list = request.json().get("termsacceptances");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("4000", "termsacceptances is required"));
        }
        synchronized (customer) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject term = e.getAsJsonObject();
                String id = term.get("termsidentifier").getAsString();
                if (term.get("termsacceptanceflag").getAsBoolean()) account.acceptedTerms.add(id);
                else account.acceptedTerms.remove(id);
            }
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    private static String featureId(BackendServer.Request request) {
        JsonElement id = request.json().get("featureId");
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }

    private static BackendServer.Response unauthorized() {
        return new BackendServer.Response(401, SdkAccountEndpoints.errors("40101", "Not logged in"));
    }
}
