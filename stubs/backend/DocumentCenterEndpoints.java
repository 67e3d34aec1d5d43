// Stand-in for the gateway's document centre calls (the SDK's AccountApi): an account's monthly statements and
// each statement as a PDF, and the customer's year-end tax forms (1099-INT, or 1042-S for a foreign customer)
// and each form as a PDF. Nothing is stored: a statement is made from the account's transactions of a month that
// has ended (opening balance, the month's transactions, closing balance), a tax form from a year that has ended
// in which the customer's accounts had transactions (the interest paid that year), both as the one customer
// state (Customer.java) holds them when asked. The app asks for a statement list by bill cycle (startingBillCycle,
// numberOfCycles: cycle 0 the last month ended); while [failing] is set the statement lists answer a server error.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public final class DocumentCenterEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}";
    /** The tax form types the SDK asks for (DocumentCenterType): 1 the 1099-INT, 3 the 1042-S. */
    private static final String FORM_1099_INT = "1", FORM_1042_S = "3";

    private final AppEndpoints app;
    public volatile boolean failing = false;

    public DocumentCenterEndpoints(AppEndpoints app) {
        this.app = app;
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", BASE + "/account/{accountIdentifier}/statements",
                request -> statements(request, request.params.get("accountIdentifier")));
        server.route("GET", BASE + "/account/bankStatements", request -> statements(request, null));
        server.route("GET", BASE + "/account/{accountIdentifier}/estatement/{statementPeriod}", this::statement);
        server.route("GET", BASE + "/tax/documentbytype/{docType}", this::taxForms);
        server.route("GET", BASE + "/tax/document/{docType}/{year}", this::taxForm);
    }

    private static BackendServer.Response error(int status, String code, String message) {
        return new BackendServer.Response(status, AppEndpoints.errors(code, message));
    }

    /** The months of the account's transactions that have ended, oldest first. */
    private static List<YearMonth> statementMonths(Customer.Account account) {
        TreeSet<YearMonth> months = new TreeSet<>();
        YearMonth current = YearMonth.now();
        synchronized (account) {
            for (Customer.Transaction t : account.transactions) {
                YearMonth m = YearMonth.parse(t.date.substring(0, 7));
                if (m.isBefore(current)) months.add(m);
            }
        }
        return new ArrayList<>(months);
    }

    /**
     * The account's statements, newest first when sortByDateDesc, from the page offset (or bill cycle) on, at most
     * pageSize (or numberOfCycles).
     */
    private BackendServer.Response statements(BackendServer.Request request, String accountId) {
        Customer customer = app.customer(request);
        if (customer == null) return error(401, "40100", "Not authorised");
        if (failing) return error(500, "50000", "Statements are not available");
        Customer.Account account = accountId == null ? customer.account() : customer.account(accountId);
        if (account == null) return error(404, "4040", "Account not found");
        List<YearMonth> months = statementMonths(account);
        if (!"false".equals(request.query.get("sortByDateDesc"))) java.util.Collections.reverse(months);
        int offset = parse(request.query.get("page"), parse(request.query.get("startingBillCycle"), 0));
        int size = parse(request.query.get("pageSize"), parse(request.query.get("numberOfCycles"), months.size()));
        JsonArray list = new JsonArray();
        for (int i = Math.max(offset, 0); i < months.size() && list.size() < size; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("accountidentifier", account.id);
            s.addProperty("statementperiod", months.get(i).toString());
            list.add(s);
        }
        JsonObject body = new JsonObject();
        body.add("statements", list);
        return BackendServer.Response.ok(body);
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** One month's statement of the account as a PDF (Base64). */
    private BackendServer.Response statement(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return error(401, "40100", "Not authorised");
        Customer.Account account = customer.account(request.params.get("accountIdentifier"));
        if (account == null) return error(404, "4040", "Account not found");
        YearMonth month;
        try {
            month = YearMonth.parse(request.params.get("statementPeriod"));
        } catch (RuntimeException e) {
            return error(400, "4000", "Invalid statement period");
        }
        if (!statementMonths(account).contains(month)) return error(404, "4041", "Statement not found");
        List<String> lines = new ArrayList<>();
        lines.add("Account statement: " + month.getMonth().getDisplayName(TextStyle.FULL, Locale.US) + " " + month.getYear());
        lines.add(customer.holderName() + ", account ending " + account.accountNumber.substring(account.accountNumber.length() - 4));
        BigDecimal opening = BigDecimal.ZERO, moved = BigDecimal.ZERO;
        List<String> rows = new ArrayList<>();
        synchronized (account) {
            // Posted transactions only, oldest first (the list is newest first).
            for (int i = account.transactions.size() - 1; i >= 0; i--) {
                Customer.Transaction t = account.transactions.get(i);
                if (t.pending) continue;
                YearMonth m = YearMonth.parse(t.date.substring(0, 7));
                if (m.isBefore(month)) {
                    opening = opening.add(t.amount);
                } else if (m.equals(month)) {
                    moved = moved.add(t.amount);
                    rows.add(t.date.substring(0, 10) + "  " + t.name + "  " + t.amount.toPlainString());
                }
            }
        }
        BigDecimal closing = opening.add(moved);
        lines.add("Opening balance: " + opening.toPlainString());
        lines.addAll(rows);
        lines.add("Closing balance: " + closing.toPlainString());
        JsonObject body = new JsonObject();
        if (!"false".equals(request.query.get("includeBase64"))) body.addProperty("statements", pdf(lines));
        return BackendServer.Response.ok(body);
    }

    /** The years that have ended in which the customer's accounts had transactions, newest first. */
    private static List<Integer> taxYears(Customer customer) {
        TreeSet<Integer> years = new TreeSet<>(java.util.Comparator.reverseOrder());
        int current = LocalDate.now().getYear();
        for (Customer.Account account : customer.accounts) {
            synchronized (account) {
                for (Customer.Transaction t : account.transactions) {
                    int year = Integer.parseInt(t.date.substring(0, 4));
                    if (year < current) years.add(year);
                }
            }
        }
        return new ArrayList<>(years);
    }

    private static String formTitle(String type) {
        return FORM_1042_S.equals(type) ? "1042-S" : "1099-INT";
    }

    /** The customer's tax forms of the type, one a year. */
    private BackendServer.Response taxForms(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return error(401, "40100", "Not authorised");
        String type = request.params.get("docType");
        if (!FORM_1099_INT.equals(type) && !FORM_1042_S.equals(type)) return error(400, "4000", "Unknown document type");
        JsonArray files = new JsonArray();
        for (int year : taxYears(customer)) {
            JsonObject file = new JsonObject();
            file.addProperty("accountidentifier", customer.getAccountIdentifier());
            file.addProperty("year", String.valueOf(year));
            file.addProperty("title", formTitle(type));
            files.add(file);
        }
        JsonObject body = new JsonObject();
        body.add("documentFiles", files);
        return BackendServer.Response.ok(body);
    }

    /** One year's tax form as a PDF (Base64): the interest the customer's accounts were paid that year. */
    private BackendServer.Response taxForm(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return error(401, "40100", "Not authorised");
        String type = request.params.get("docType");
        int year = parse(request.params.get("year"), -1);
        if (!FORM_1099_INT.equals(type) && !FORM_1042_S.equals(type)) return error(400, "4000", "Unknown document type");
        if (!taxYears(customer).contains(year)) return error(404, "4041", "Tax form not found");
        BigDecimal interest = BigDecimal.ZERO;
        for (Customer.Account account : customer.accounts) {
            synchronized (account) {
                for (Customer.Transaction t : account.transactions) {
                    boolean isInterest = "interest".equalsIgnoreCase(t.type) || t.name.toLowerCase(Locale.US).contains("interest");
                    if (isInterest && t.date.startsWith(year + "-") && t.amount.signum() > 0) interest = interest.add(t.amount);
                }
            }
        }
        List<String> lines = new ArrayList<>();
        lines.add("Form " + formTitle(type) + " for " + year);
        lines.add("Recipient: " + customer.holderName());
        lines.add(String.join(", ", customer.address).replace(", ,", ","));
        lines.add("Account: " + customer.getAccountIdentifier());
        lines.add("Interest income: " + interest.toPlainString());
        JsonObject body = new JsonObject();
        body.addProperty("documentFile", pdf(lines));
        return BackendServer.Response.ok(body);
    }

    /** A one-page PDF with the lines in Helvetica, Base64-encoded. */
    static String pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 750 Td 14 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
