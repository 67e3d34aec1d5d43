// Stand-in for the gateway's credit builder loan calls that the app's credit builder pages make (GatewayAPIs cbl/*):
// whether the customer may apply for a loan (cbl/eligibility) and the customer's loan with the programme's loan
// terms (cbl/loanDetail: the least monthly payment, its term and APR, the credit bureaus reported to, the direct
// deposit rule). Applying: what the customer can pay a month (cbl/atpcheck: income less expenses, refused under
// the least monthly payment), the programme's plans (cbl/loantemplate: monthly amounts by term at the programme's
// APR), a plan's loan previewed (cbl/loanpreview) and opened (cbl/openLoan, the loan's documents accepted: the
// deposit account's terms carry them). A loan is one of the customer's accounts (Customer.Account with productCode
// "CBL": creditLimit the amount lent, minimumDue the monthly payment, paymentDueDate the next one); a customer
// without one may apply. The demo customer holds none. Payments: the account a payment comes from (cbl/payments/sources:
// the checking account), a payment made now or scheduled (cbl/payment), a scheduled one cancelled (cbl/scheduledPayment); auto-pay (cbl/autoPayment: an amount each month on a day, waiting
// on the loan as its next scheduled auto-payment; cbl/autopayment reads it); the credit score (cbl/getcreditscores: the
// customer's scores, a loan holder having accepted its credit score terms, EqCSACbl); closing the loan
// (cbl/closeaccount: what was paid comes back to the checking account). The customer gets the "CreditBuilderLoan"
// feature and dashboard tile in AppEndpoints' library and eligibility.
package backend;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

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
    /** A late payment's fee, the business days a payment from checking takes, the days of grace after the due date. */
    public static final BigDecimal LATE_FEE = new BigDecimal("5.00");
    public static final int PROCESS_DAYS = 1;
    public static final int GRACE_DAYS = 15;
    /** The loan's credit score terms (VantageScore through Equifax), accepted with the loan. */
    public static final String CREDIT_SCORE_TERMS = "EqCSACbl";
    /** The gateway's ineligibility reason for a customer who already holds a loan. */
    public static final int REASON_HAS_LOAN = 1;

    /** The programme's monthly amounts and terms (months): one plan each pair, keys from 1 in this order. */
    public static final int[] PLAN_AMOUNTS = {25, 35, 50};
    public static final int[] PLAN_TERMS = {12, 24};
    /** The loan's documents, by term type (CBL_LOAN 17, CBL_ECA 15, CBL_PRIVACY_POLICY 16). */
    public static final int[] DOCUMENT_TYPES = {17, 15, 16};
    public static final String[] DOCUMENTS = {"cbl-loan-agreement", "cbl-e-sign-agreement", "cbl-privacy-policy"};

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
        server.route("GET", base + "/cbl/atpcheck", this::atpCheck);
        server.route("GET", base + "/cbl/loantemplate", this::loanTemplate);
        server.route("GET", base + "/cbl/loanpreview", this::loanPreview);
        server.route("POST", base + "/cbl/openLoan", this::openLoan);
        server.route("GET", base + "/cbl/payments/sources", this::paymentSources);
        server.route("POST", base + "/cbl/payment", this::payment);
        server.route("DELETE", base + "/cbl/scheduledPayment/{id}", this::cancelScheduledPayment);
        server.route("POST", base + "/cbl/closeaccount", this::closeLoan);
        server.route("GET", base + "/cbl/autopayment", this::autoPayment);
        server.route("POST", base + "/cbl/autoPayment", this::setAutoPayment);
        server.route("POST", base + "/cbl/getcreditscores", request -> app.customer(request) == null
                ? new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"))
                : SccEndpoints.creditScores(app.customer(request), request.json(), CREDIT_SCORE_TERMS, "Z"));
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

    /** The programme's loan terms and, for a customer holding a loan, the loan: its summary, its next payment, its transactions. */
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
        JsonObject fee = new JsonObject();
        fee.addProperty("amount", LATE_FEE);
        fee.addProperty("feetype", "LateFee");
        config.add("fee", fee);
        JsonObject process = new JsonObject();
        process.addProperty("achaccountday", "3");
        process.addProperty("achaccounttime", "17:00");
        process.addProperty("ddaaccountday", String.valueOf(PROCESS_DAYS));
        config.add("minprocess", process);
        config.addProperty("graceperiod", GRACE_DAYS);
        JsonObject reply = new JsonObject();
        reply.add("creditbuilderloanconfig", config);
        synchronized (customer) {
            Customer.Account loan = loan(customer);
            if (loan != null) addLoan(reply, loan);
        }
        return BackendServer.Response.ok(reply);
    }
    /** A plan of the programme: its monthly amount over its term, what is lent and the interest in it. */
    static final class Plan {
        final int key;
        final BigDecimal monthly;
        final int term;
        final BigDecimal principal;
        final BigDecimal interest;

        Plan(int key, BigDecimal monthly, int term) {
            this.key = key;
            this.monthly = monthly;
            this.term = term;
            // What the monthly payments repay at the APR: monthly * (1 - (1 + i)^-n) / i, i the monthly rate.
            BigDecimal i = BigDecimal.valueOf(APR).divide(BigDecimal.valueOf(1200), MathContext.DECIMAL64);
            BigDecimal discount = BigDecimal.ONE.subtract(BigDecimal.ONE.divide(BigDecimal.ONE.add(i).pow(term), MathContext.DECIMAL64));
            this.principal = monthly.multiply(discount).divide(i, 2, RoundingMode.HALF_UP);
            this.interest = monthly.multiply(BigDecimal.valueOf(term)).subtract(principal);
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("loanplankey", key);
            o.addProperty("monthlyfixedamount", monthly);
            o.addProperty("loantermlength", term);
            o.addProperty("totalprincipalamount", principal);
            o.addProperty("totalinterestamount", interest);
            o.addProperty("apr", APR);
            o.addProperty("interestrate", APR);
            o.addProperty("totalloanamount", principal.add(interest));
            return o;
        }
    }

    static List<Plan> plans() {
        List<Plan> plans = new ArrayList<>();
        int key = 1;
        for (int amount : PLAN_AMOUNTS) {
            for (int term : PLAN_TERMS) plans.add(new Plan(key++, BigDecimal.valueOf(amount).setScale(2), term));
        }
        return plans;
    }

    static Plan plan(String key) {
        for (Plan p : plans()) if (String.valueOf(p.key).equals(key)) return p;
        return null;
    }

    /** A monthly figure of an amount given monthly or yearly ("Yearly"). */
    private static BigDecimal monthly(String amount, String frequency) {
        BigDecimal value = new BigDecimal(amount);
        return "Yearly".equalsIgnoreCase(frequency) ? value.divide(BigDecimal.valueOf(12), 2, RoundingMode.DOWN) : value;
    }

    /** What the customer can pay a month: income less expenses; refused under the least monthly payment. */
    private BackendServer.Response atpCheck(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        BigDecimal atp;
        try {
            atp = monthly(request.query.get("income"), request.query.get("incomeFrequency"))
                    .subtract(monthly(request.query.get("expense"), request.query.get("expenseFrequency")));
        } catch (RuntimeException e) {
            return new BackendServer.Response(400, AppEndpoints.errors("40000", "Income and expenses are required"));
        }
        if (atp.compareTo(MIN_MONTHLY_PAYMENT) < 0) {
            return new BackendServer.Response(400, AppEndpoints.errors("40031",
                    "Your income after expenses doesn't cover the least monthly payment of $" + MIN_MONTHLY_PAYMENT + "."));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("calculatedatp", atp);
        reply.addProperty("maxmonthlypaymentamount", atp);
        return BackendServer.Response.ok(reply);
    }

    /** The programme's plans; the loan's documents come with the customer's deposit account terms. */
    private BackendServer.Response loanTemplate(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        synchronized (customer) {
            for (int d = 0; d < DOCUMENTS.length; d++) customer.account().terms.putIfAbsent(DOCUMENT_TYPES[d], DOCUMENTS[d]);
        }
        JsonArray list = new JsonArray();
        for (Plan p : plans()) list.add(p.json());
        JsonObject reply = new JsonObject();
        reply.add("plans", list);
        return BackendServer.Response.ok(reply);
    }

    /** A plan's loan as it would open today: its figures, its first and last payment days. */
    private BackendServer.Response loanPreview(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        Plan plan = plan(request.query.get("loanPlanKey"));
        if (plan == null) return new BackendServer.Response(404, AppEndpoints.errors("40400", "No such plan"));
        LocalDate today = LocalDate.now();
        JsonObject reply = new JsonObject();
        reply.addProperty("totalprincipalamount", plan.principal);
        reply.addProperty("totalinterestamount", plan.interest);
        reply.addProperty("loanterm", plan.term);
        reply.addProperty("startdate", today.plusMonths(1).toString());
        reply.addProperty("enddate", today.plusMonths(plan.term).toString());
        reply.addProperty("monthlyfixedamount", plan.monthly);
        reply.addProperty("apr", APR);
        return BackendServer.Response.ok(reply);
    }

    /** Opens the plan's loan: a new account of the customer (productCode "CBL"); one loan a customer. */
    private BackendServer.Response openLoan(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        JsonObject body = request.json();
        Plan plan = body == null || !body.has("loanPlanKey") ? null : plan(body.get("loanPlanKey").getAsString());
        if (plan == null) return new BackendServer.Response(400, AppEndpoints.errors("40000", "No such plan"));
        synchronized (customer) {
            if (loan(customer) != null) {
                return new BackendServer.Response(409, AppEndpoints.errors("40901", "The customer holds a credit builder loan"));
            }
            Customer.Account account = open(customer, plan);
            if (body.has("termsacceptances") && body.get("termsacceptances").isJsonArray()) {
                body.getAsJsonArray("termsacceptances").forEach(t -> {
                    JsonObject term = t.getAsJsonObject();
                    if (term.has("termsidentifier") && term.has("termsacceptanceflag") && term.get("termsacceptanceflag").getAsBoolean()) {
                        account.acceptedTerms.add(term.get("termsidentifier").getAsString());
                    }
                });
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("accountloanplanidentifier", account.id);
            return BackendServer.Response.ok(reply);
        }
    }
    /** Opens a loan on [plan] for the customer: a new account of the customer, its first payment due in a month. */
    static Customer.Account open(Customer customer, Plan plan) {
        Customer.Account account = new Customer.Account("cbl-" + Customer.nextId(), "CBL" + (100000000 + Customer.nextId()), customer.account().routingNumber);
        account.productCode = "CBL";
        account.creditLimit = plan.principal;
        account.minimumDue = plan.monthly;
        account.paymentDueDate = LocalDate.now().plusMonths(1);
        for (int d = 0; d < DOCUMENTS.length; d++) account.terms.put(DOCUMENT_TYPES[d], DOCUMENTS[d]);
        account.acceptedTerms.add(CREDIT_SCORE_TERMS);
        customer.accounts.add(account);
        return account;
    }

    /** Opens a loan on the plan of [planKey] for the customer (one already held stays: one loan a customer). */
    public static Customer.Account openLoan(Customer customer, String planKey) {
        synchronized (customer) {
            Customer.Account held = loan(customer);
            return held != null ? held : open(customer, plan(planKey));
        }
    }

    /** The plan a loan was opened on (its amount lent and monthly payment). */
    static Plan planOf(Customer.Account loan) {
        for (Plan p : plans()) {
            if (p.principal.compareTo(loan.creditLimit) == 0 && p.monthly.compareTo(loan.minimumDue) == 0) return p;
        }
        return null;
    }

    /** The loan's summary, details and transactions; paid: its payments (positive transactions) so far. */
    private static void addLoan(JsonObject reply, Customer.Account loan) {
        Plan plan = planOf(loan);
        if (plan == null) return;
        BigDecimal paid = BigDecimal.ZERO;
        int payments = 0;
        JsonArray transactions = new JsonArray();
        for (Customer.Transaction t : loan.transactions) {
            if (t.amount.signum() > 0 && !t.pending) {
                paid = paid.add(t.amount);
                payments++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("description", t.name);
            o.addProperty("loanpaymenttransactiontype", t.type == null ? "Payment" : t.type);
            o.addProperty("transactiondate", t.date);
            o.addProperty("transactionstatus", !t.pending ? "Settled" : "SchedulePayment".equals(t.type) || "AutoPayment".equals(t.type) ? "Scheduled" : "Pending");
            o.addProperty("transactiontoken", t.id);
            o.addProperty("transferamount", t.amount.abs());
            o.addProperty("paymentchannel", "dda");
            transactions.add(o);
        }
        BigDecimal total = plan.monthly.multiply(BigDecimal.valueOf(plan.term));
        BigDecimal remaining = total.subtract(paid);
        LocalDate start = loan.paymentDueDate.minusMonths(payments + 1);
        LocalDate end = start.plusMonths(plan.term);
        JsonObject summary = new JsonObject();
        summary.addProperty("apr", APR);
        summary.addProperty("autopaymentcreated", loan.autoPay != null);
        summary.addProperty("enddate", end.toString());
        summary.addProperty("fixedmonthlyamount", plan.monthly);
        summary.addProperty("ispaymentpassdue", LocalDate.now().isAfter(loan.paymentDueDate));
        summary.addProperty("loanterm", plan.term);
        summary.addProperty("maxallowedpaymentamount", remaining);
        summary.addProperty("remainingpaymentamount", remaining);
        summary.addProperty("startdate", start.toString());
        String closed = null;
        for (Customer.Transaction t : loan.transactions) if ("Refund".equals(t.type)) closed = t.date;
        summary.addProperty("status", closed == null ? "Open" : "Closed");
        if (closed != null) summary.addProperty("closedate", closed);
        summary.add("statusreasons", new JsonArray());
        // a loan held for a cure (e.g. "idv": the identity to verify) gives it by its position in the gateway's list
        int cure = java.util.Arrays.asList("payments", "manual", "idv", "ddidv", "none").indexOf(loan.cure);
        if (cure >= 0) summary.addProperty("cure", cure);
        summary.addProperty("totalinterestamount", plan.interest);
        summary.addProperty("totalprincipalamount", plan.principal);
        summary.addProperty("refundamount", BigDecimal.ZERO);
        summary.addProperty("initialenddate", end.toString());
        JsonObject details = new JsonObject();
        for (String zero : new String[]{"actualearlypaymentfeereceived", "actualinterestamountreceived", "actuallatefeereceived",
                "earlypaymentfee", "latefee"}) {
            details.addProperty(zero, BigDecimal.ZERO);
        }
        details.addProperty("actualpaymentreceived", paid);
        details.addProperty("actualprincipalamountreceived", paid);
        details.addProperty("actualremainingloanamount", remaining);
        details.addProperty("dueamount", plan.monthly.min(remaining));
        details.addProperty("duedate", loan.paymentDueDate.toString());
        details.addProperty("interestamount", plan.interest);
        details.addProperty("maxallowedpaymentamount", remaining);
        details.addProperty("principalamount", plan.principal);
        details.addProperty("remainingloanamount", remaining);
        details.addProperty("repaymentplandetailstatus", "Open");
        details.addProperty("startdate", start.toString());
        reply.add("summary", summary);
        reply.add("details", details);
        reply.add("transactions", transactions);
    }

    /** What is left to pay on the loan: its payments in all less those made (scheduled ones not yet). */
    static BigDecimal remaining(Customer.Account loan) {
        Plan plan = planOf(loan);
        BigDecimal left = plan.monthly.multiply(BigDecimal.valueOf(plan.term));
        for (Customer.Transaction t : loan.transactions) {
            if (t.amount.signum() > 0 && !t.pending) left = left.subtract(t.amount);
        }
        return left;
    }

    /** The accounts a loan payment may come from: the customer's checking account with its available balance. */
    private BackendServer.Response paymentSources(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        JsonObject source = new JsonObject();
        synchronized (customer) {
            Customer.Account checking = customer.account();
            source.addProperty("type", "DDA");
            source.addProperty("sourceoption", "dda");
            source.addProperty("accountidentifier", checking.id);
            source.addProperty("last4digits", checking.accountNumber.substring(checking.accountNumber.length() - 4));
            source.addProperty("accountnumber", checking.accountNumber);
            source.addProperty("balance", checking.balance);
        }
        JsonArray sources = new JsonArray();
        sources.add(source);
        JsonObject reply = new JsonObject();
        reply.add("sources", sources);
        return BackendServer.Response.ok(reply);
    }

    /**
     * A payment on the loan from the checking account: today's comes out of the account's balance and counts
     * against the loan at once (a payment of the amount due moves the next due date a month on); one for a later
     * day (paymentDay) waits as a scheduled payment. Refused: no amount, more than is left on the loan, or (today)
     * more than the account's available balance.
     */
    private BackendServer.Response payment(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        JsonObject body = request.json();
        BigDecimal amount = body != null && body.has("transferAmount") ? body.get("transferAmount").getAsBigDecimal() : null;
        String day = body != null && body.has("paymentDay") && !body.get("paymentDay").isJsonNull() ? body.get("paymentDay").getAsString() : null;
        if (amount == null || amount.signum() <= 0) return new BackendServer.Response(400, AppEndpoints.errors("40000", "Enter an amount"));
        synchronized (customer) {
            Customer.Account loan = loan(customer);
            if (loan == null || planOf(loan) == null) return new BackendServer.Response(404, AppEndpoints.errors("40400", "No credit builder loan"));
            Customer.Account source = customer.account(body.has("sourceAccount") ? body.get("sourceAccount").getAsString() : "");
            if (source == null) return new BackendServer.Response(400, AppEndpoints.errors("40000", "No such account"));
            BigDecimal remaining = remaining(loan);
            if (amount.compareTo(remaining) > 0) {
                return new BackendServer.Response(400, AppEndpoints.errors("40032", "The amount is more than what is left on the loan"));
            }
            LocalDate today = LocalDate.now();
            JsonObject reply = new JsonObject();
            if (day != null && LocalDate.parse(day).isAfter(today)) {
                Customer.Transaction t = loan.post("t-" + Customer.nextId(), day, "Scheduled payment", amount, true);
                t.type = "SchedulePayment";
                reply.addProperty("paymentstatus", 2);
                return BackendServer.Response.ok(reply);
            }
            if (amount.compareTo(source.balance) > 0) {
                return new BackendServer.Response(400, AppEndpoints.errors("40033", "Insufficient funds"));
            }
            source.post("Credit builder loan payment", amount.negate()).type = "LoanPayment";
            loan.post("Loan payment", amount).type = "LoanPayment";
            if (amount.compareTo(planOf(loan).monthly.min(remaining)) >= 0) loan.paymentDueDate = loan.paymentDueDate.plusMonths(1);
            reply.addProperty("paymentstatus", 1);
            if (amount.compareTo(remaining) == 0) reply.addProperty("refundedtype", 1);
            return BackendServer.Response.ok(reply);
        }
    }

    /** Cancels a scheduled payment of the loan (one made now can't be). */
    private BackendServer.Response cancelScheduledPayment(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        synchronized (customer) {
            Customer.Account loan = loan(customer);
            if (loan != null) {
                for (Customer.Transaction t : loan.transactions) {
                    if (t.id.equals(request.params.get("id")) && t.pending && "SchedulePayment".equals(t.type)) {
                        loan.transactions.remove(t);
                        loan.balance = loan.balance.subtract(t.amount);
                        return BackendServer.Response.ok(new JsonObject());
                    }
                }
            }
        }
        return new BackendServer.Response(404, AppEndpoints.errors("40400", "No such scheduled payment"));
    }

    /** Closes the loan: its scheduled payments are dropped and what was paid comes back to the checking account (a refund). */
    private BackendServer.Response closeLoan(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        synchronized (customer) {
            Customer.Account loan = loan(customer);
            if (loan == null || "closed".equals(loan.status)) return new BackendServer.Response(404, AppEndpoints.errors("40400", "No open credit builder loan"));
            loan.transactions.removeIf(t -> t.pending);
            loan.autoPay = null;
            BigDecimal paid = BigDecimal.ZERO;
            for (Customer.Transaction t : loan.transactions) if (t.amount.signum() > 0) paid = paid.add(t.amount);
            loan.status = "closed";
            loan.post("Refund of what was paid", paid.negate().min(BigDecimal.ZERO)).type = "Refund";
            if (paid.signum() > 0) customer.account().post("Credit builder loan refund", paid).type = "Refund";
            JsonObject reply = new JsonObject();
            reply.addProperty("refundedtype", 1);
            return BackendServer.Response.ok(reply);
        }
    }

    /** The loan's auto-pay: its day of the month, amount and the day of its next payment (none: no autopayment). */
    private BackendServer.Response autoPayment(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        JsonObject reply = new JsonObject();
        synchronized (customer) {
            Customer.Account loan = loan(customer);
            Customer.SccAutoPay rule = loan == null ? null : loan.autoPay;
            if (rule != null) {
                JsonObject o = new JsonObject();
                o.addProperty("paymentday", rule.payDay);
                o.addProperty("paymentid", String.valueOf(rule.ruleId));
                o.addProperty("paymenttype", 1);
                o.addProperty("rulestartdate", rule.startDate.toString());
                o.addProperty("ruleenddate", planOf(loan) == null ? "" : rule.startDate.plusMonths(planOf(loan).term).toString());
                o.addProperty("schedulepaymentday", nextDay(rule.payDay).toString());
                o.addProperty("transferamount", rule.amount);
                reply.add("autopayment", o);
            }
        }
        return BackendServer.Response.ok(reply);
    }

    /** The next date with that day of the month, after today. */
    private static LocalDate nextDay(int day) {
        LocalDate today = LocalDate.now();
        LocalDate date = today.withDayOfMonth(day);
        return date.isAfter(today) ? date : date.plusMonths(1);
    }

    /**
     * Sets the loan's auto-pay up or changes it: the amount each month (more than nothing, no more than is left on the
     * loan) on a day (1 to 28) from the checking account; its next payment waits on the loan as a scheduled auto-payment.
     */
    private BackendServer.Response setAutoPayment(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        JsonObject body = request.json();
        BigDecimal amount = body != null && body.has("autoPaymentAmount") ? body.get("autoPaymentAmount").getAsBigDecimal() : null;
        int day = body != null && body.has("autoPaymentDay") ? body.get("autoPaymentDay").getAsInt() : 0;
        if (amount == null || amount.signum() <= 0) return new BackendServer.Response(400, AppEndpoints.errors("40000", "Enter an amount"));
        if (day < 1 || day > 28) return new BackendServer.Response(400, AppEndpoints.errors("40000", "Choose a day from the 1st to the 28th"));
        synchronized (customer) {
            Customer.Account loan = loan(customer);
            if (loan == null || planOf(loan) == null || "closed".equals(loan.status)) {
                return new BackendServer.Response(404, AppEndpoints.errors("40400", "No open credit builder loan"));
            }
            if (amount.compareTo(remaining(loan)) > 0) {
                return new BackendServer.Response(400, AppEndpoints.errors("40032", "The amount is more than what is left on the loan"));
            }
            String source = body.has("sourceAccount") && !body.get("sourceAccount").isJsonNull() ? body.get("sourceAccount").getAsString()
                    : loan.autoPay != null ? loan.autoPay.sourceAccount : customer.account().id;
            for (Customer.Transaction t : new ArrayList<>(loan.transactions)) {
                if (t.pending && "AutoPayment".equals(t.type)) {
                    loan.transactions.remove(t);
                    loan.balance = loan.balance.subtract(t.amount);
                }
            }
            int ruleId = loan.autoPay != null ? loan.autoPay.ruleId : Customer.nextId();
            loan.autoPay = new Customer.SccAutoPay(ruleId, day, "fixed", amount, source, "dda", LocalDate.now());
            loan.post("t-" + Customer.nextId(), nextDay(day).toString(), "Auto-payment", amount, true).type = "AutoPayment";
            JsonObject reply = new JsonObject();
            reply.addProperty("autopaymentstatus", 1);
            return BackendServer.Response.ok(reply);
        }
    }
}
