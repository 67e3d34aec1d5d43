// Stand-in for the feature SDK's feature control (the renmenia commonapi FeatureApi eligibility
// call): per account, which features it may use and the prerequisites that block the others,
// worked out from the account's state (card activated, address verified, mobile and e-mail
// verified) and its status. AppEndpoints serves the eligibility call (with the app's features and
// tiles) and hands its answer here to add the account's SDK features and state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

    public final Map<String, AccountState> accounts = new LinkedHashMap<>();

    public FeatureControlEndpoints(AppEndpoints app) {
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
