// Stand-in for the gateway's overdraft protection calls that the feature SDK makes (renmenia commonapi
// OverdraftApi): the customer's eligibility with the protection's tiers (coverage, fee, grace period,
// the direct deposits a tier asks for), the enrolment in a tier and leaving it; and the account's
// terms acceptances (AccountApi termsacceptances), which the enrolment needs for the overdraft
// agreement. The customer gets the "Overdraft" feature and dashboard tile in AppEndpoints' library
// and eligibility.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class OverdraftEndpoints implements BackendServer.Endpoints {

    /** One tier of the protection. */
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
    public final Map<String, Tier> tiers = new LinkedHashMap<>();
    /** The tier the customer may enrol in (null: none, the customer is steered to direct deposit). */
    public volatile String eligibleTier = "od100";
    /** The tier the customer is enrolled in (null: not enrolled). */
    public volatile String currentTier = null;
    public volatile boolean suspended = false;
    /** Answers the eligibility with a server error while set. */
    public volatile boolean failing = false;
    /** Terms the customer has accepted, by identifier. */
    public final Set<String> acceptedTerms = new LinkedHashSet<>();

    public OverdraftEndpoints(AppEndpoints app) {
        this.app = app;
        tiers.put("od100", new Tier("od100", "100.00", "15.00", "24", "200.00"));
        synchronized (app.features) {
            app.features.putIfAbsent("Overdraft", true);
        }
        if (!app.tiles.contains("Overdraft")) app.tiles.add("Overdraft");
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/baasgateway/v1/api/{programCode}/account/overdraft/eligibility", request -> eligibility());
        server.route("PUT", "/baasgateway/v1/api/{program_code}/overdraft/signup", this::signUp);
        server.route("PUT", "/baasgateway/v1/api/{program_code}/overdraft/signout", this::signOut);
        server.route("POST", "/baasgateway/v1/api/{programCode}/account/{accountIdentifier}/termsacceptances", this::acceptTerms);
    }

    private synchronized BackendServer.Response eligibility() {
        if (failing) return new BackendServer.Response(500, SdkAccountEndpoints.errors("5000", "Overdraft is not available"));
        JsonObject o = new JsonObject();
        if (eligibleTier != null) o.addProperty("eligiblefeature", eligibleTier);
        if (currentTier != null) {
            o.addProperty("currentfeature", currentTier);
            o.addProperty("cushionlimit", tiers.get(currentTier).coverage);
        }
        o.addProperty("issuspend", suspended);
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

    /** Enrols in the tier asked for: the one the customer is eligible for, once the agreement is accepted. */
    private synchronized BackendServer.Response signUp(BackendServer.Request request) {
        String tier = featureId(request);
        if (tier == null || !tier.equals(eligibleTier) || !tiers.containsKey(tier)) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("4001", "Not eligible for this overdraft tier"));
        }
        if (!acceptedTerms.contains(AGREEMENT)) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("4002", "The overdraft agreement has not been accepted"));
        }
        if (currentTier != null) {
            return new BackendServer.Response(409, SdkAccountEndpoints.errors("4090", "Already enrolled"));
        }
        currentTier = tier;
        return BackendServer.Response.ok(new JsonObject());
    }

    private synchronized BackendServer.Response signOut(BackendServer.Request request) {
        String tier = featureId(request);
        if (currentTier == null || !currentTier.equals(tier)) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("4003", "Not enrolled in this overdraft tier"));
        }
        currentTier = null;
        acceptedTerms.remove(AGREEMENT);
        return BackendServer.Response.ok(new JsonObject());
    }

    /** Records the terms the customer accepted (or withdrew) for the account. */
    private synchronized BackendServer.Response acceptTerms(BackendServer.Request request) {
        if (!app.customer.accountIdentifier.equals(request.params.get("accountIdentifier"))) {
            return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Account not found"));
        }
        JsonElement list = request.json().get("termsacceptances");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("4000", "termsacceptances is required"));
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject term = e.getAsJsonObject();
            String id = term.get("termsidentifier").getAsString();
            if (term.get("termsacceptanceflag").getAsBoolean()) acceptedTerms.add(id);
            else acceptedTerms.remove(id);
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    private static String featureId(BackendServer.Request request) {
        JsonElement id = request.json().get("featureId");
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }
}
