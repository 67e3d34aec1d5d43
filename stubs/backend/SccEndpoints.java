// Stand-in for the gateway's secured credit card calls that the feature SDK makes (renmenia commonapi
// SecuredCreditCardApi): a secured card account's balance and statement (payments), its upcoming payments, the
// accounts a payment may come from (payments/sources), a payment (payOffSCCPayment: today's moves the money at
// once, a later one is scheduled), a scheduled payment's cancellation, the card's auto-pay rule (payments/autopay: set,
// changed, turned off; listed with the upcoming payments), the credit line and the customer's credit scores
// (CreditScoreApi creditscores/search, once the credit score terms, EqCSA, are accepted). The card account is one
// of the customer's accounts (Customer.Account with productCode "SCC", its creditLimit and statement); money paid
// leaves the deposit account's one balance and gives the card its credit back (Account.post on both, each adding
// its transaction). AppEndpoints' scc/accountsdetails/all lists the card accounts with balance() and payment().
// The programme's secured card documents (scc/terms) are served to the app's and the SDK's about-the-card pages.
// SCRA benefits (feature SCRA_Benefits): the card holder's profile with the review status of the orders sent
// (consumerProfileExtension) and the orders' upload (consumerProfileAttachment: a PDF with the active duty dates).
// The application of a customer without a card (scc/enrollment: income and expenses, the terms accepted) opens a
// card account whose security deposit is not funded yet; the rates and fees it is sent from are a disclosure
// (account/disclosures/RatesAndFee_SCC: where it can be read).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class SccEndpoints implements BackendServer.Endpoints {

    /** The gateway's date-time form of a day (midnight UTC). */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00.000'Z'");
    /** The statement's due date: the form its readers (the hub, the payment page) parse, without milliseconds. */
    static final DateTimeFormatter DUE_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00:00'Z'");

    private final AppEndpoints app;
    /** While set, the card's upcoming payments answer a server error (a test's failing gateway). */
    public volatile boolean failing = false;
    /** While set, the credit score search answers a server error. */
    public volatile boolean scoreFailing = false;

    public SccEndpoints(AppEndpoints app) {
        this.app = app;
        // The programme's secured card features: the card's hub and tile, its payments and auto-pay (recurring payments).
        synchronized (app.features) {
            for (String feature : new String[]{"SecuredCreditCard", "BalancePayment", "RecurringBalancePayment", "CreditScore", "SettingCreditLimit", "SCRA_Benefits"}) {
                app.features.putIfAbsent(feature, true);
            }
        }
        if (!app.tiles.contains("SecuredCreditCard")) app.tiles.add("SecuredCreditCard");
    }

    @Override
    public void register(BackendServer server) {
        String base = "/baasgateway/v1/api/{programCode}";
        server.route("GET", base + "/scc/{id}/payments", request -> withCard(request, this::payments));
        server.route("GET", base + "/scc/{id}/payments/upcomingpayments", request -> failing
                ? new BackendServer.Response(500, AppEndpoints.errors("50000", "Service unavailable"))
                : withCard(request, this::upcoming));
        server.route("GET", base + "/scc/{id}/payments/sources", request -> withCard(request,
                (customer, card) -> sources(customer, "true".equals(request.query.get("includeach")))));
        server.route("POST", base + "/{id}/payOffSCCPayment", request -> withCard(request,
                (customer, card) -> pay(customer, card, request.json())));
        server.route("DELETE", base + "/scc/payments/{ruleId}/cancel", this::cancel);
        server.route("POST", base + "/scc/{id}/payments/autopay", request -> withCard(request,
                (customer, card) -> setAutoPay(customer, card, request.json())));
        server.route("DELETE", base + "/scc/{id}/payments/autopay", request -> withCard(request, this::cancelAutoPay));
        server.route("GET", base + "/scc/{id}/creditline", request -> withCard(request, this::creditLine));
        server.route("GET", base + "/scc/terms", this::terms);
        server.route("GET", base + "/account/disclosures/{type}", this::disclosure);
        server.route("POST", base + "/scc/enrollment", this::enroll);
        server.route("POST", base + "/scc/funding", this::funding);
        server.route("POST", base + "/scc/{id}/creditscores/search", request -> scoreFailing
                ? new BackendServer.Response(500, AppEndpoints.errors("50000", "Service unavailable")) : withCard(request,
                (customer, card) -> creditScores(customer, request.json(), CREDIT_SCORE_TERMS, "Z")));
        server.route("GET", base + "/scc/{id}/consumerProfileExtension", request -> withCard(request,
                (customer, card) -> consumerProfile(card)));
        server.route("POST", base + "/scc/{id}/consumerProfileAttachment", request -> withCard(request,
                (customer, card) -> scraUpload(card, request.json())));
    }

    /** The programme's secured card documents, by term type: the cardholder agreement, its privacy policy, its e-communications consent. */
    static final java.util.Map<Integer, String> SCC_TERMS = java.util.Map.of(8, "secured-cardholder-agreement", 9, "secured-card-privacy-policy", 10, "secured-card-e-communications");

    /** The secured card documents a customer reads before applying (no card needed), each with its type and where it can be read. */
    private BackendServer.Response terms(BackendServer.Request request) {
        if (!app.holds(request, "access")) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        JsonArray list = new JsonArray();
        new java.util.TreeMap<>(SCC_TERMS).forEach((type, name) -> {
            JsonObject term = new JsonObject();
            term.addProperty("termtype", type);
            term.addProperty("url", "/documents/" + name + ".pdf");
            term.addProperty("termcontent", name);
            list.add(term);
        });
        JsonObject body = new JsonObject();
        body.add("terms", list);
        return BackendServer.Response.ok(body);
    }

    /** The programme's disclosures: where each can be read (404 for one it does not have). */
    private BackendServer.Response disclosure(BackendServer.Request request) {
        if (!app.holds(request, "access")) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        if (!"RatesAndFee_SCC".equals(request.params.get("type"))) {
            return new BackendServer.Response(404, AppEndpoints.errors("40400", "No such disclosure"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("value", "/documents/secured-card-rates-and-fees.html");
        return BackendServer.Response.ok(reply);
    }

    /**
     * A secured card application: the customer holds no secured card yet (else 400, 60030), has accepted the terms and
     * conditions (60032), gives an income above zero (60031) and, a month, more income than expenses (the ability to pay,
     * 1304021; a yearly income counts a twelfth). The new card account (its card with it) has no security deposit yet:
     * the tile's "Set limit" funds it.
     */
    private BackendServer.Response enroll(BackendServer.Request request) {
        if (!app.holds(request, "access")) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        Customer customer = app.customer(request);
        JsonObject body = request.json();
        boolean accepted = false;
        if (body.has("termacceptances") && body.get("termacceptances").isJsonArray()) {
            for (com.google.gson.JsonElement t : body.getAsJsonArray("termacceptances")) {
                JsonObject term = t.getAsJsonObject();
                accepted |= "termsandconditions".equals(text(term, "term")) && "true".equals(text(term, "isAccepted"));
            }
        }
        BigDecimal income = amount(body, "income"), expense = amount(body, "expense");
        synchronized (customer) {
            for (Customer.Account a : customer.accounts) {
                if ("SCC".equals(a.productCode)) return refused("60030", "You already hold a secured credit card");
            }
            if (!accepted) return refused("60032", "Accept the terms and conditions");
            if (income.signum() <= 0) return refused("60031", "Enter your income");
            BigDecimal monthly = "yearly".equals(text(body, "incomefrequency"))
                    ? income.divide(new BigDecimal(12), 2, java.math.RoundingMode.DOWN) : income;
            if (monthly.compareTo(expense) <= 0) return refused("1304021", "Your income does not cover your expenses");
            int id = Customer.nextId();
            Customer.Account card = new Customer.Account("scc-" + id, String.format("5200%08d", id), "124303120");
            card.productCode = "SCC";
            card.enrollmentStatus = "Approved";
            Customer.Card plastic = new Customer.Card("pi-" + id, String.format("520012%010d", id), "321", "12", "2030");
            plastic.issued = LocalDate.now().atStartOfDay().format(DAY);
            card.cards.add(plastic);
            customer.accounts.add(card);
            JsonObject account = new JsonObject();
            account.addProperty("accountidentifier", card.id);
            account.addProperty("accountreferencenumber", card.accountNumber);
            account.addProperty("status", card.status);
            JsonObject reply = new JsonObject();
            reply.add("account", account);
            return BackendServer.Response.ok(reply);
        }
    }

    /** An amount field (zero when absent or not a number). */
    private static BigDecimal amount(JsonObject body, String name) {
        try {
            return new BigDecimal(text(body, name));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** The card holder's SCRA state: its review status (none until orders are sent), and whether orders may be sent. */
    private BackendServer.Response consumerProfile(Customer.Account card) {
        JsonArray extensions = new JsonArray();
        if (card.scraStatus != null) {
            JsonObject status = new JsonObject();
            status.addProperty("consumerProfileExtensionAttribute", "sCRAStatus");
            status.addProperty("consumerProfileExtensionAttributeValue", card.scraStatus);
            extensions.add(status);
        }
        JsonObject reply = new JsonObject();
        reply.add("consumerProfileExtensions", extensions);
        reply.addProperty("sCRAUploadEligible", !"Processing".equals(card.scraStatus));
        reply.addProperty("mLAUploadEligible", false);
        return BackendServer.Response.ok(reply);
    }

    static final DateTimeFormatter US_DAY = DateTimeFormatter.ofPattern("MM/dd/uuuu")
            .withResolverStyle(java.time.format.ResolverStyle.STRICT);

    /**
     * The servicemember's orders for SCRA benefits: a PDF (base64) with the active duty start date and, if known, the
     * release date (MM/dd/yyyy, after the start). Kept on the card account for review ("Processing"). Refused: another
     * document type (60041), a file that is not a PDF (60042), a missing or wrong date (60043), orders already under
     * review (60044).
     */
    private BackendServer.Response scraUpload(Customer.Account card, JsonObject body) {
        if (!"SCRADocument".equals(text(body, "attachmentType"))) return refused("60041", "Only SCRA documents are taken here");
        byte[] pdf;
        try {
            pdf = java.util.Base64.getMimeDecoder().decode(text(body, "attachment"));
        } catch (IllegalArgumentException e) {
            pdf = new byte[0];
        }
        if (!"pdf".equals(text(body, "attachmentExtension")) || pdf.length < 5
                || !new String(pdf, 0, 5, java.nio.charset.StandardCharsets.US_ASCII).equals("%PDF-")) {
            return refused("60042", "The document must be a PDF");
        }
        LocalDate start, release = null;
        try {
            start = LocalDate.parse(text(body, "activeDutyStartDate"), US_DAY);
            if (!text(body, "activeDutyReleaseDate").isEmpty()) release = LocalDate.parse(text(body, "activeDutyReleaseDate"), US_DAY);
        } catch (java.time.format.DateTimeParseException e) {
            return refused("60043", "Enter the dates as MM/DD/YYYY");
        }
        if (release != null && !release.isAfter(start)) return refused("60043", "The release date must be after the start date");
        if ("Processing".equals(card.scraStatus)) return refused("60044", "Your orders are already under review");
        card.scraOrders = pdf;
        card.scraStartDate = start;
        card.scraReleaseDate = release;
        card.scraStatus = "Processing";
        return BackendServer.Response.ok(new JsonObject());
    }

    private static BackendServer.Response refused(String code, String message) {
        return new BackendServer.Response(400, AppEndpoints.errors(code, message));
    }

    /** The credit score terms' identifier (TermsDocument.EqCSA). */
    static final String CREDIT_SCORE_TERMS = "EqCSA";

    /** The terms the customer has accepted, on any of their accounts, as the card listing's termsacceptances. */
    static JsonArray termsAcceptances(Customer customer) {
        java.util.Set<String> accepted = new java.util.TreeSet<>();
        for (Customer.Account a : customer.accounts) accepted.addAll(a.acceptedTerms);
        JsonArray list = new JsonArray();
        for (String id : accepted) {
            JsonObject o = new JsonObject();
            o.addProperty("termsidentifier", id);
            o.addProperty("termsacceptanceflag", true);
            list.add(o);
        }
        return list;
    }

    /**
     * The customer's credit scores between the request's startDate and endDate (either may be absent), newest first, with
     * the scale's range; refused (403, 60010) until the customer has accepted the credit score [terms] ([zone]: how each score's time ends).
     */
    static BackendServer.Response creditScores(Customer customer, JsonObject body, String terms, String zone) {
        boolean enrolled = false;
        for (Customer.Account a : customer.accounts) enrolled |= a.acceptedTerms.contains(terms);
        if (!enrolled) return new BackendServer.Response(403, AppEndpoints.errors("60010", "Credit score terms not accepted"));
        String start = day(body, "startDate"), end = day(body, "endDate");
        JsonArray scores = new JsonArray();
        for (Customer.CreditScore s : customer.creditScores) {
            if (start != null && s.date.compareTo(start) < 0) continue;
            if (end != null && s.date.compareTo(end) > 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("updateddate", s.date + "T00:00:00" + zone);
            o.addProperty("score", s.score);
            o.addProperty("creditrating", s.rating);
            o.add("reasoncodes", new JsonArray());
            scores.add(o);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("minscore", 300);
        detail.addProperty("maxscore", 850);
        JsonObject reply = new JsonObject();
        reply.add("creditscores", scores);
        reply.add("creditscoredetail", detail);
        return BackendServer.Response.ok(reply);
    }

    /** A date field's day (its first ten characters), or null when it is absent. */
    private static String day(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() && body.get(name).getAsString().length() >= 10
                ? body.get(name).getAsString().substring(0, 10) : null;
    }

    private interface CardHandler {
        BackendServer.Response handle(Customer customer, Customer.Account card);
    }

    /** Runs the handler on the session customer's secured card account named in the path, under the customer's lock. */
    private BackendServer.Response withCard(BackendServer.Request request, CardHandler handler) {
        if (!app.holds(request, "access")) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        Customer customer = app.customer(request);
        synchronized (customer) {
            Customer.Account card = customer.account(request.params.get("id"));
            if (card == null || !"SCC".equals(card.productCode)) {
                return new BackendServer.Response(404, AppEndpoints.errors("40400", "No such secured card account"));
            }
            return handler.handle(customer, card);
        }
    }

    /** The card's balance: credit available, what is owed, the credit limit (the deposit funded: status 1). */
    static JsonObject balance(Customer.Account card) {
        JsonObject b = new JsonObject();
        b.addProperty("availablecredit", card.balance);
        b.addProperty("postedbalance", card.owed());
        b.addProperty("totalcredit", card.creditLimit);
        b.addProperty("achlimit", card.creditLimit);
        b.addProperty("fundingstatus", card.creditLimit.signum() > 0 ? 1 : 0);
        return b;
    }

    /** The card's statement: what is left of the statement balance and of the minimum, the due date, the last payment. */
    static JsonObject payment(Customer.Account card) {
        JsonObject p = new JsonObject();
        BigDecimal remainingDue = card.statementBalance.subtract(card.paidSinceStatement).max(BigDecimal.ZERO);
        BigDecimal remainingMinimum = card.minimumDue.subtract(card.paidSinceStatement).max(BigDecimal.ZERO);
        p.addProperty("laststatementbalance", card.statementBalance);
        p.addProperty("remainingbalancedue", remainingDue);
        p.addProperty("remainingminimumdue", remainingMinimum);
        if (card.paymentDueDate != null) {
            p.addProperty("paymentduedate", card.paymentDueDate.format(DUE_DAY));
            long days = LocalDate.now().until(card.paymentDueDate, java.time.temporal.ChronoUnit.DAYS);
            p.addProperty("paymentdueindays", days);
            p.addProperty("ispastdue", days < 0 && remainingMinimum.signum() > 0);
        } else {
            p.addProperty("ispastdue", false);
        }
        if (card.lastPaymentDate != null) {
            p.addProperty("lastpaymentdate", card.lastPaymentDate.format(DAY));
            p.addProperty("lastpaymentamount", card.lastPaymentAmount);
        }
        return p;
    }

    /** The card account's holder: the customer, verified, with the card's payment instruments. */
    static JsonArray holders(Customer customer, Customer.Account card) {
        JsonArray instruments = new JsonArray();
        for (Customer.Card c : card.cards) {
            JsonObject o = new JsonObject();
            o.addProperty("paymentinstrumentidentifier", c.id);
            o.addProperty("status", c.status);
            o.addProperty("paymentinstrumentlockstatus", c.locked ? "Locked" : "Unlocked");
            o.addProperty("last4pan", c.last4);
            o.addProperty("ispinset", c.pin != null);
            o.addProperty("issueddatetime", c.issued);
            instruments.add(o);
        }
        JsonObject kyc = new JsonObject();
        kyc.addProperty("kycstatus", "passed");
        kyc.addProperty("ofacstatus", "passed");
        JsonObject user = new JsonObject();
        user.add("kycstatedata", kyc);
        user.addProperty("isprimaryaccountholder", true);
        user.addProperty("status", "active");
        user.addProperty("useridentifier", customer.userName);
        JsonObject holder = new JsonObject();
        holder.add("paymentinstruments", instruments);
        holder.add("user", user);
        JsonArray holders = new JsonArray();
        holders.add(holder);
        return holders;
    }

    private BackendServer.Response payments(Customer customer, Customer.Account card) {
        JsonObject reply = new JsonObject();
        reply.add("payment", payment(card));
        reply.add("sccbalance", balance(card));
        return BackendServer.Response.ok(reply);
    }

    /** The nearest scheduled one-time payment (none: no key). */
    private BackendServer.Response upcoming(Customer customer, Customer.Account card) {
        Customer.SccPayment nearest = null;
        for (Customer.SccPayment p : card.scheduledPayments.values()) {
            if (nearest == null || p.date.isBefore(nearest.date)) nearest = p;
        }
        JsonObject reply = new JsonObject();
        if (nearest != null) {
            JsonObject o = new JsonObject();
            o.addProperty("paymentamount", nearest.amount.toPlainString());
            o.addProperty("ruleid", nearest.ruleId);
            o.addProperty("scheduleddatetime", nearest.date.format(DAY));
            o.addProperty("startdate", nearest.date.format(DAY));
            o.addProperty("sourceaccountidentifier", nearest.sourceAccount);
            o.addProperty("sourceoption", "DDABalance");
            reply.add("nearestonetimepayment", o);
        }
        JsonArray recurring = new JsonArray();
        Customer.SccAutoPay rule = card.autoPay;
        if (rule != null) {
            LocalDate today = LocalDate.now();
            LocalDate next = today.withDayOfMonth(Math.min(rule.payDay, today.lengthOfMonth()));
            if (next.isBefore(today)) {
                LocalDate month = today.plusMonths(1);
                next = month.withDayOfMonth(Math.min(rule.payDay, month.lengthOfMonth()));
            }
            JsonObject o = new JsonObject();
            o.addProperty("ruleid", String.valueOf(rule.ruleId));
            o.addProperty("payday", rule.payDay);
            o.addProperty("paymentamount", rule.amount.toPlainString());
            o.addProperty("paymentamountoption", rule.amountOption);
            o.addProperty("sourceaccountidentifier", rule.sourceAccount);
            o.addProperty("sourceoption", rule.sourceOption);
            o.addProperty("startdate", rule.startDate.atStartOfDay().format(DAY));
            o.addProperty("recurringcreatedate", rule.startDate.atStartOfDay().format(DAY));
            o.addProperty("nextexecutiondate", next.atStartOfDay().format(DAY));
            o.addProperty("enddate", "");
            recurring.add(o);
        }
        reply.add("recurringpayments", recurring);
        return BackendServer.Response.ok(reply);
    }

    /** The auto-pay options a rule may pay. */
    private static final java.util.Set<String> AUTO_PAY_OPTIONS = java.util.Set.of("statementBalance", "minimumPayment", "currentBalance", "otherAmount");

    /**
     * Sets the card's auto-pay rule, or changes it (the same rule id): a day of the month 1-31 (else 400, 60011), a known
     * amount option (60012), a positive amount for "otherAmount" (60001), from one of the customer's open deposit
     * accounts (60004, 60005). The reply names the rule.
     */
    private BackendServer.Response setAutoPay(Customer customer, Customer.Account card, JsonObject body) {
        int payDay;
        try {
            payDay = Integer.parseInt(text(body, "payday"));
        } catch (NumberFormatException e) {
            payDay = 0;
        }
        if (payDay < 1 || payDay > 31) return new BackendServer.Response(400, AppEndpoints.errors("60011", "Pick a day of the month"));
        String option = text(body, "paymentamountoption");
        if (!AUTO_PAY_OPTIONS.contains(option)) return new BackendServer.Response(400, AppEndpoints.errors("60012", "Pick what to pay"));
        BigDecimal amount = body.has("paymentamount") && !body.get("paymentamount").isJsonNull()
                ? body.get("paymentamount").getAsBigDecimal() : BigDecimal.ZERO;
        if ("otherAmount".equals(option) && amount.signum() <= 0) {
            return new BackendServer.Response(400, AppEndpoints.errors("60001", "Enter an amount"));
        }
        String sourceId = text(body, "sourceaccountidentifier");
        Customer.Account source = sourceId.isEmpty() ? customer.account() : customer.account(sourceId);
        if (source == null || !"DDA".equals(source.productCode)) {
            return new BackendServer.Response(400, AppEndpoints.errors("60004", "No such payment source"));
        }
        if (!"normal".equals(source.status)) {
            return new BackendServer.Response(400, AppEndpoints.errors("60005", "The account can't make payments"));
        }
        int ruleId = card.autoPay != null ? card.autoPay.ruleId : Customer.nextId();
        LocalDate start = card.autoPay != null ? card.autoPay.startDate : LocalDate.now();
        String sourceOption = text(body, "sourceoption").isEmpty() ? "dda" : text(body, "sourceoption");
        card.autoPay = new Customer.SccAutoPay(ruleId, payDay, option, amount, source.id, sourceOption, start);
        JsonObject reply = new JsonObject();
        reply.addProperty("ruleid", String.valueOf(ruleId));
        return BackendServer.Response.ok(reply);
    }

    /** Turns the card's auto-pay off (404 when it is not on). */
    private BackendServer.Response cancelAutoPay(Customer customer, Customer.Account card) {
        if (card.autoPay == null) return new BackendServer.Response(404, AppEndpoints.errors("40400", "Auto-pay is not on"));
        card.autoPay = null;
        JsonObject reply = new JsonObject();
        reply.addProperty("cancelled", true);
        return BackendServer.Response.ok(reply);
    }

    /** A field's text ("" when absent). */
    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    /** The customer's deposit accounts a payment may come from (the card accounts are not sources). */
    private BackendServer.Response sources(Customer customer, boolean includeAch) {
        JsonArray list = new JsonArray();
        for (Customer.Account a : customer.accounts) {
            if (!"DDA".equals(a.productCode) || "closed".equals(a.status)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("accountidentifier", a.id);
            o.addProperty("accountnumber", a.accountNumber);
            o.addProperty("balance", a.balance.doubleValue());
            o.addProperty("last4digits", a.accountNumber.substring(a.accountNumber.length() - 4));
            o.addProperty("name", "Checking");
            o.addProperty("type", "dda");
            list.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("sources", list);
        return BackendServer.Response.ok(reply);
    }

    /**
     * A payment to the card from one of the customer's open deposit accounts (else 60005): a positive amount (else 400,
     * 60001), no more than is owed (60002) nor than the source holds (60003). Dated today (or with no date) it moves at once: the
     * source's balance goes down and the card's credit comes back, each with its transaction; dated later it is
     * scheduled (its rule id in the answer).
     */
    private BackendServer.Response pay(Customer customer, Customer.Account card, JsonObject body) {
        BigDecimal amount = body.has("paymentAmount") && !body.get("paymentAmount").isJsonNull()
                ? body.get("paymentAmount").getAsBigDecimal() : BigDecimal.ZERO;
        String sourceId = body.has("sourceAccountIdentifier") && !body.get("sourceAccountIdentifier").isJsonNull()
                ? body.get("sourceAccountIdentifier").getAsString() : "";
        Customer.Account source = sourceId.isEmpty() ? customer.account() : customer.account(sourceId);
        if (source == null || !"DDA".equals(source.productCode)) {
            return new BackendServer.Response(400, AppEndpoints.errors("60004", "No such payment source"));
        }
        if (!"normal".equals(source.status)) {
            return new BackendServer.Response(400, AppEndpoints.errors("60005", "The account can't make payments"));
        }
        if (amount.signum() <= 0) return new BackendServer.Response(400, AppEndpoints.errors("60001", "Enter an amount"));
        if (amount.compareTo(card.owed()) > 0) {
            return new BackendServer.Response(400, AppEndpoints.errors("60002", "The amount is more than the balance owed"));
        }
        if (amount.compareTo(source.balance) > 0) {
            return new BackendServer.Response(400, AppEndpoints.errors("60003", "Insufficient funds"));
        }
        LocalDate date = LocalDate.now();
        if (body.has("paymentDate") && !body.get("paymentDate").isJsonNull() && body.get("paymentDate").getAsString().length() >= 10) {
            date = LocalDate.parse(body.get("paymentDate").getAsString().substring(0, 10));
        }
        JsonObject reply = new JsonObject();
        if (date.isAfter(LocalDate.now())) {
            int ruleId = Customer.nextId();
            card.scheduledPayments.put(ruleId, new Customer.SccPayment(ruleId, source.id, amount, date));
            reply.addProperty("transactionstatus", "scheduled");
            reply.addProperty("ruleId", ruleId);
            return BackendServer.Response.ok(reply);
        }
        move(card, source, amount);
        reply.addProperty("transactionstatus", "completed");
        return BackendServer.Response.ok(reply);
    }

    /** Moves a payment: out of the source, into the card, counted against the statement. */
    static void move(Customer.Account card, Customer.Account source, BigDecimal amount) {
        source.post("Secured card payment", amount.negate());
        card.post("Payment - thank you", amount);
        card.paidSinceStatement = card.paidSinceStatement.add(amount);
        card.lastPaymentDate = LocalDate.now();
        card.lastPaymentAmount = amount;
    }

    /** Cancels a scheduled payment of the session customer's card (404 when there is none of that rule id). */
    private BackendServer.Response cancel(BackendServer.Request request) {
        if (!app.holds(request, "access")) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        Customer customer = app.customer(request);
        int ruleId;
        try {
            ruleId = Integer.parseInt(request.params.get("ruleId"));
        } catch (NumberFormatException e) {
            return new BackendServer.Response(404, AppEndpoints.errors("40400", "No such payment"));
        }
        synchronized (customer) {
            for (Customer.Account a : customer.accounts) {
                if (a.scheduledPayments.remove(ruleId) != null) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("status", "canceled");
                    return BackendServer.Response.ok(reply);
                }
            }
        }
        return new BackendServer.Response(404, AppEndpoints.errors("40400", "No such payment"));
    }

    /**
     * Funds the security deposit of the session customer's secured card whose deposit is not funded yet (else 400, 60021):
     * at least MIN_DEPOSIT (60001) no more than the deposit account holds (60003). The amount leaves the deposit account
     * (its transaction) and becomes the card's credit limit and its available credit (fundingstatus 1 from then on).
     */
    private BackendServer.Response funding(BackendServer.Request request) {
        if (!app.holds(request, "access")) return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not authorised"));
        Customer customer = app.customer(request);
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(request.json(), "amount"));
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        synchronized (customer) {
            Customer.Account card = null;
            for (Customer.Account a : customer.accounts) if ("SCC".equals(a.productCode)) card = a;
            if (card == null) return new BackendServer.Response(404, AppEndpoints.errors("40400", "No such secured card account"));
            if (card.creditLimit.signum() > 0) {
                return new BackendServer.Response(400, AppEndpoints.errors("60021", "The security deposit is already funded"));
            }
            if (amount.compareTo(MIN_DEPOSIT) < 0) return new BackendServer.Response(400, AppEndpoints.errors("60001", "Enter at least the least deposit"));
            Customer.Account source = customer.account();
            if (!"normal".equals(source.status)) {
                return new BackendServer.Response(400, AppEndpoints.errors("60005", "The account can't make payments"));
            }
            if (amount.compareTo(source.balance) > 0) {
                return new BackendServer.Response(400, AppEndpoints.errors("60003", "Insufficient funds"));
            }
            source.post("Secured card security deposit", amount.negate());
            card.creditLimit = amount;
            card.balance = card.balance.add(amount);
        }
        return BackendServer.Response.ok(new JsonObject());
    }

    /** The least security deposit the programme takes. */
    static final BigDecimal MIN_DEPOSIT = new BigDecimal("200");

    /**
     * The card's credit line: the current limit and the range it may move in (up to what the deposit account holds);
     * the deposit it may be funded with: at least MIN_DEPOSIT, at most the deposit account's balance.
     */
    private BackendServer.Response creditLine(Customer customer, Customer.Account card) {
        JsonObject line = new JsonObject();
        line.addProperty("currentcreditline", card.creditLimit);
        line.addProperty("mincreditline", card.owed().max(MIN_DEPOSIT));
        line.addProperty("maxcreditline", card.creditLimit.add(customer.account().balance));
        JsonObject reply = new JsonObject();
        reply.add("creditline", line);
        JsonObject funding = new JsonObject();
        funding.addProperty("min", MIN_DEPOSIT);
        funding.addProperty("max", customer.account().balance);
        reply.add("availablefundingamount", funding);
        return BackendServer.Response.ok(reply);
    }
}
