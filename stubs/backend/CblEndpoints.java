// Stand-in for the gateway's credit builder loan calls that the app's credit builder pages make (GatewayAPIs cbl/*):
// whether the customer may apply for a loan (cbl/eligibility) and the customer's loan with the programme's loan
// terms (cbl/loanDetail: the least monthly payment, its term and APR, the credit bureaus reported to, the direct
// deposit rule). A loan is one of the customer's accounts (Customer.Account with productCode "CBL"); a customer
// without one may apply. The demo customer holds none. The customer gets the "CreditBuilderLoan"
// feature and dashboard tile in AppEndpoints' library and eligibility.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

public final class CblEndpoints implements BackendServer.Endpoints {

    /** The programme's loan: the least monthly payment, over how many months, at which APR. */
    public static final BigDecimal MIN_MONTHLY_PAYMENT = new BigDecimal("25.00");
    public static final int TERM_MONTHS = 12;
    public static final double APR = 15.92;
    public static final int CREDIT_BUREAUS = 3;
    /** The direct deposit rule for applying: a deposit of at least this much within so many days, and a least balance. */
    public static final BigDecimal MIN_DIRECT_DEPOSIT = new BigDecimal("200.00");
    public static final int DIRECT_DEPOSIT_DAYS = 60;
    public static final BigDecimal MIN_BALANCE = new BigDecimal("50.00");
    /** The gateway's ineligibility reason for a customer who already holds a loan. */
    public static final int REASON_HAS_LOAN = 1;

    private final AppEndpoints app;

    public CblEndpoints(AppEndpoints app) {
        this.app = app;
        synchronized (app.features) {
            app.features.putIfAbsent("CreditBuilderLoan", true);
        }
        if (!app.tiles.contains("CreditBuilderLoan")) app.tiles.add("CreditBuilderLoan");
    }

    @Override
    public void register(BackendServer server) {
        String base = "/baasgateway/v1/api/{programCode}";
        server.route("GET", base + "/cbl/eligibility", this::eligibility);
        server.route("GET", base + "/cbl/loanDetail", this::loanDetail);
    }

    private static Customer.Account loan(Customer customer) {
        for (Customer.Account account : customer.accounts) {
            if ("CBL".equals(account.productCode)) return account;
        }
        return null;
    }

    /** Eligible while the customer holds no loan; else the reason. */
    private BackendServer.Response eligibility(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        boolean hasLoan;
        synchronized (customer) {
            hasLoan = loan(customer) != null;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("eligibilitystatus", !hasLoan);
        reply.addProperty("ineligibilityreason", hasLoan ? REASON_HAS_LOAN : 0);
        return BackendServer.Response.ok(reply);
    }

    /** The programme's loan terms (a loan's own summary comes with the pages that open and show a loan: not in yet). */
    private BackendServer.Response loanDetail(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        JsonObject payment = new JsonObject();
        payment.addProperty("amount", MIN_MONTHLY_PAYMENT);
        payment.addProperty("term", TERM_MONTHS);
        payment.addProperty("apr", APR);
        JsonObject ddRule = new JsonObject();
        ddRule.addProperty("minbalance", MIN_BALANCE);
        ddRule.addProperty("mintransferamout", MIN_DIRECT_DEPOSIT);
        ddRule.addProperty("transferdays", DIRECT_DEPOSIT_DAYS);
        JsonObject config = new JsonObject();
        config.add("minmonthlypayment", payment);
        config.addProperty("majorcreditbureaus", CREDIT_BUREAUS);
        config.add("ddrule", ddRule);
        JsonObject reply = new JsonObject();
        reply.add("creditbuilderloanconfig", config);
        return BackendServer.Response.ok(reply);
    }
}
