// Stand-in for the gateway's identity verification (user/idv, user/idvsocure) the SDK's verification pages call,
// on the session's customer. The customer gets the "DalratixIDV" feature, so VerificationActivity starts
// on the DocV speed bump. A scanned document (idvsocure: the id the DocV capture returned; idv: the JSON document
// with the ID's front and back pictures) verifies the customer: every account of theirs held for identity
// verification (cure "idv": restricted, locked or pending) is given back its normal status. A document id that is
// not one the capture gives, or a picture missing, is refused as unreadable (40165). With failing set, both answer 500.
// The app's own ID verification pages ask first which ID documents a country's customers may use
// (countrycode/{countryCode}/idv/documenttypes: the USA's, in display order; another country has none).
package backend;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.UUID;

public final class VerificationEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}";
    private final AppEndpoints app;
    /** Answers the verification with a server error while set (a test's error path). */
    public volatile boolean failing = false;

    public VerificationEndpoints(AppEndpoints app) {
        this.app = app;
        synchronized (app.features) {
            app.features.putIfAbsent("DalratixIDV", true);
        }
    }

    @Override
    public void register(BackendServer server) {
        server.route("POST", BASE + "/user/idvsocure", this::verifyScan);
        server.route("POST", BASE + "/user/idv", this::verifyDocument);
        server.route("GET", BASE + "/countrycode/{countryCode}/idv/documenttypes", this::documentTypes);
    }

    /** The ID documents of the USA: name, upload type (both sides, or the front only) and identity type. */
    static final String[][] US_DOCUMENT_TYPES = {
        {"DriversLicense", "FrontAndBack", "drivingLicense"},
        {"StateId", "FrontAndBack", "stateId"},
        {"Passport", "FrontOnly", "passport"},
    };

    /** The ID documents the country's customers may verify with, in display order. */
    private BackendServer.Response documentTypes(BackendServer.Request request) {
        Customer customer = app.holds(request, "access") ? app.customer(request) : null;
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not logged in"));
        if (failing) return new BackendServer.Response(500, AppEndpoints.errors("50000", "Verification is not available"));
        com.google.gson.JsonArray types = new com.google.gson.JsonArray();
        if ("USA".equals(request.params.get("countryCode"))) {
            for (int i = 0; i < US_DOCUMENT_TYPES.length; i++) {
                JsonObject type = new JsonObject();
                type.addProperty("name", US_DOCUMENT_TYPES[i][0]);
                type.addProperty("uploadType", US_DOCUMENT_TYPES[i][1]);
                type.addProperty("identityType", US_DOCUMENT_TYPES[i][2]);
                type.addProperty("displayOrder", i + 1);
                types.add(type);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("allowedDocumentTypes", types);
        return BackendServer.Response.ok(reply);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static BackendServer.Response unreadable() {
        return new BackendServer.Response(400, AppEndpoints.errors("40165", "The ID could not be read"));
    }

    /** The DocV scan: its document id must be one the capture gives (a UUID). */
    private BackendServer.Response verifyScan(BackendServer.Request request) {
        Customer customer = app.holds(request, "access") ? app.customer(request) : null;
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not logged in"));
        if (failing) return new BackendServer.Response(500, AppEndpoints.errors("50000", "Verification is not available"));
        try {
            UUID.fromString(text(request.json(), "uuid"));
        } catch (IllegalArgumentException e) {
            return unreadable();
        }
        return verified(customer);
    }

    /** The ID's pictures sent as one JSON document: both sides must hold a picture (base64). */
    private BackendServer.Response verifyDocument(BackendServer.Request request) {
        Customer customer = app.holds(request, "access") ? app.customer(request) : null;
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not logged in"));
        if (failing) return new BackendServer.Response(500, AppEndpoints.errors("50000", "Verification is not available"));
        JsonObject document = request.json();
        for (String side : new String[]{"documentfrontimage", "documentbackimage"}) {
            String picture = text(document, side).replaceAll("\\s", "");
            try {
                if (picture.isEmpty() || Base64.getDecoder().decode(picture).length == 0) return unreadable();
            } catch (IllegalArgumentException e) {
                return unreadable();
            }
        }
        return verified(customer);
    }

    /** Lifts the identity hold from the customer's accounts and answers success. */
    private BackendServer.Response verified(Customer customer) {
        synchronized (customer) {
            for (Customer.Account account : customer.accounts) {
                if ("idv".equals(account.cure)) {
                    account.status = "normal";
                    account.statusReasons.clear();
                    account.cure = null;
                }
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("SUCCESS", "Success");
        JsonObject reply = new JsonObject();
        reply.add("responsedetail", detail);
        reply.addProperty("description", "Identity verified");
        return new BackendServer.Response(200, reply);
    }
}
