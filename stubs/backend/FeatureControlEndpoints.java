// Stand-in for the feature SDK's feature control (the renmenia commonapi FeatureApi eligibility
// call): per account, which features it may use and the prerequisites that block the others,
// worked out from the account's state (card activated, address verified, mobile and e-mail
// verified), its status and its dashboard tiles. The feature library itself is AppEndpoints'.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FeatureControlEndpoints implements BackendServer.Endpoints {

    /** What the gateway knows of one account. */
    public static final class AccountState {
        public String status = "normal";
        public boolean cardActivated = false;
        public boolean addressVerified = false;
        public boolean mobileVerified = true;
        public boolean emailVerified = true;
    }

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

    private static final List<String> TILES = Arrays.asList("DemandDeposit", "DirectDeposit", "Vault", "Help");

    public final Map<String, AccountState> accounts = new LinkedHashMap<>();

    public FeatureControlEndpoints(AppEndpoints app) {
        accounts.put(app.customer.accountIdentifier, new AccountState());
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/baasgateway/v1/api/{programCode}/library/features/eligibility", this::eligibility);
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

    private BackendServer.Response eligibility(BackendServer.Request request) {
        String account = request.query.getOrDefault("featureId", "");
        AccountState state;
        synchronized (accounts) {
            state = accounts.get(account);
        }
        if (state == null) {
            return new BackendServer.Response(404, AppEndpoints.errors("4040", "Account not found"));
        }
        JsonObject reply = new JsonObject();
        synchronized (state) {
            boolean open = !"closed".equals(state.status) && !"locked".equals(state.status);
            JsonArray features = new JsonArray();
            for (Map.Entry<String, List<String>> f : REQUIREMENTS.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("featurename", f.getKey());
                if (f.getKey().equals("ActivatePhysicalCard")) {
                    o.addProperty("eligible", open && !state.cardActivated);
                } else {
                    o.addProperty("eligible", open);
                }
                o.add("prerequisites", prerequisites(state, f.getValue()));
                features.add(o);
            }
            JsonObject eligibility = new JsonObject();
            eligibility.add("features", features);
            reply.add("eligibility", eligibility);
            JsonObject data = new JsonObject();
            data.addProperty("accountstatus", state.status);
            data.add("accountstatusreasons", new JsonArray());
            data.addProperty("mobileverified", state.mobileVerified);
            data.addProperty("emailverified", state.emailVerified);
            data.addProperty("retailcardstate", 0);
            reply.add("accountdata", data);
        }
        JsonArray tiles = new JsonArray();
        for (int i = 0; i < TILES.size(); i++) {
            JsonObject t = new JsonObject();
            t.addProperty("tilename", TILES.get(i));
            t.addProperty("order", i);
            tiles.add(t);
        }
        reply.add("tiles", tiles);
        return BackendServer.Response.ok(reply);
    }
}
