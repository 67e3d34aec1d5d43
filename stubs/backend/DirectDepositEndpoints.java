// Stand-in for the gateway's direct deposit calls that the feature SDK makes (renmenia commonapi DirectDepositApi):
// a payroll switch (its token opens the switch flow, TransactEndpoints' page) whose status the flow reports, and the
// direct deposit form, a PDF made for the customer's primary account (name, account and routing numbers). The
// switches are the account's (Customer.Account.depositSwitches). The customer gets the "DirectDeposit" dashboard
// tile in AppEndpoints' eligibility.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

public final class DirectDepositEndpoints implements BackendServer.Endpoints {

    private final AppEndpoints app;
    /** Answers every call with a server error while set. */
    public volatile boolean failing = false;

    public DirectDepositEndpoints(AppEndpoints app) {
        this.app = app;
        if (!app.tiles.contains("DirectDeposit")) app.tiles.add("DirectDeposit");
    }

    @Override
    public void register(BackendServer server) {
        server.route("POST", "/baasgateway/v1/api/{programCode}/directdeposit/switches", this::createSwitch);
        server.route("PATCH", "/baasgateway/v1/api/{programCode}/directdeposit/switches/{switchId}", this::updateSwitch);
        server.route("GET", "/baasgateway/v1/api/{programCode}/directdeposit/manualform", this::manualForm);
    }

    private BackendServer.Response createSwitch(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorized();
        if (failing) return serverError();
        Customer.Account account = customer.account();
        Customer.DepositSwitch s = new Customer.DepositSwitch("sw-" + Customer.nextId(), UUID.randomUUID().toString());
        account.depositSwitches.add(s);
        JsonObject o = new JsonObject();
        o.addProperty("vendorToken", s.token);
        o.addProperty("vendorName", "atomic");
        o.addProperty("switchId", s.id);
        return BackendServer.Response.ok(o);
    }

    private BackendServer.Response updateSwitch(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorized();
        if (failing) return serverError();
        String id = request.params.get("switchId");
        JsonElement status = request.json().get("status");
        if (status == null || status.isJsonNull()) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("4000", "status is required"));
        }
        synchronized (customer) {
            for (Customer.DepositSwitch s : customer.account().depositSwitches) {
                if (s.id.equals(id)) {
                    s.status = status.getAsString();
                    return BackendServer.Response.ok(new JsonObject());
                }
            }
        }
        return new BackendServer.Response(404, SdkAccountEndpoints.errors("4040", "Switch not found"));
    }

    private BackendServer.Response manualForm(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return unauthorized();
        if (failing) return serverError();
        Customer.Account account = customer.account();
        byte[] pdf = pdf(List.of(
                "Direct deposit form",
                "Name: " + customer.firstName + " " + customer.lastName,
                "Account number: " + account.accountNumber,
                "Routing number: " + account.routingNumber,
                "Account type: Checking"));
        JsonObject o = new JsonObject();
        o.addProperty("output", Base64.getEncoder().encodeToString(pdf));
        return BackendServer.Response.ok(o);
    }

    /** A one-page PDF with these lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 72 720 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) out.append(String.format("%010d 00000 n \n", offset));
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static BackendServer.Response serverError() {
        return new BackendServer.Response(500, SdkAccountEndpoints.errors("5000", "Direct deposit is not available"));
    }

    private static BackendServer.Response unauthorized() {
        return new BackendServer.Response(401, SdkAccountEndpoints.errors("40101", "Not logged in"));
    }
}
