// Stand-in for the feature SDK's help backend (renmenia help, commonapi FAQ calls): the program's
// FAQ articles (each filed under a feature, a category, a sub-category and a topic), the FAQ
// categories, the help center's links and guides, and the FAQ search. All of it is state of this
// server: lists are filtered and searched from the stored articles, and added articles show up. The help center's
// links, guides, search and top questions are web addresses on this server, which serves a plain page at each (an
// article's question and answer, a link's or a search's questions, a guide). It serves the outside pages the tax
// centre opens too (the IRS's and the FDIC's).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public final class HelpEndpoints implements BackendServer.Endpoints {

    private static final String BASE = "/baasgateway/v1/api/{programCode}/faq";

    /** One FAQ article. */
    public static final class Article {
        final String id, feature, question, answer, videoUrl;
        final String[] category, subCategory, topic;

        /** category, subCategory and topic are {id, title} pairs, or null where the article has none. */
        public Article(String id, String feature, String[] category, String[] subCategory, String[] topic,
                       String question, String answer, String videoUrl) {
            this.id = id;
            this.feature = feature;
            this.category = category;
            this.subCategory = subCategory;
            this.topic = topic;
            this.question = question;
            this.answer = answer;
            this.videoUrl = videoUrl;
        }
    }

    private final List<Article> articles = new ArrayList<>();
    /** The help center's links: name -> {text, path, the feature or category of its questions ("": all)}. */
    private final Map<String, String[]> links = new LinkedHashMap<>();
    /** The quick-help guides: {text, path, imageName, the guide's words}. */
    private final List<String[]> guides = new ArrayList<>();
    /** This server's address, which the help center's paths are on (set as it registers). */
    private String origin = "";

    /** The help part's features (help centre, chat, tax centre), switched on in the program's feature library. */
    public static final String[] FEATURES = {"HelpCenterSearch", "HelpCenterTopQuestions", "HelpCenterContactUs",
            "TwilioChat", "HelpCenterDispute", "HelpCenterAdditionalHelp", "TaxInfo"};

    /** The help centre for the app's customer: its features on in the program's library. */
    public HelpEndpoints(AppEndpoints app) {
        this();
        synchronized (app.features) {
            for (String feature : FEATURES) app.features.putIfAbsent(feature, true);
        }
    }

    public HelpEndpoints() {
        String[] card = {"card", "Your card"};
        String[] lost = {"card/lost", "Lost or stolen card"};
        String[] pin = {"card/pin", "PIN"};
        String[] deposits = {"deposits", "Deposits"};
        add(new Article("faq-1", "ManageCard", card, lost, new String[]{"card/lost/report", "Reporting a card"},
                "How do I report my card lost?", "<p>Open <a href=\"/manage-card\">Manage card</a> and choose <u>Report lost</u>.</p>", null));
        add(new Article("faq-2", "ManageCard", card, lost, new String[]{"card/lost/replace", "Replacement"},
                "When will my new card arrive?", "<p>A replacement card arrives in 7 to 10 business days.</p>", null));
        add(new Article("faq-3", "ManageCard", card, pin, new String[]{"card/pin/change", "Changing your PIN"},
                "How do I change my PIN?", "<p>Choose Change PIN on the card page.</p>", "https://videos.example.invalid/pin"));
        add(new Article("faq-4", "HelpCenterTopQuestions", deposits, null, null,
                "When is my direct deposit available?", "<p>Up to 2 days early, as soon as it is received.</p>", null));
        add(new Article("faq-5", "HelpCenterTopQuestions", card, lost, null,
                "What if my card is stolen?", "<p>Lock it right away, then report it.</p>", null));
        add(new Article("faq-6", "FundAccountViaExternalDebitCard", deposits, null, null,
                "What are the fees and limits of a debit card transfer?",
                "<p>$10.00 to $500.00 a transfer and $1,000.00 a day; the fee is 1.75% of the amount, at least $2.50.</p>", null));
        links.put("FAQ", new String[]{"All FAQs", "/help/faq", ""});
        links.put("HelpCenter", new String[]{"Help center", "/help", ""});
        links.put("TopQuestions", new String[]{"Top questions", "/help/top", "HelpCenterTopQuestions"});
        links.put("View All Question", new String[]{"View all questions", "/help/faq/all", ""});
        links.put("Refer a friend", new String[]{"Refer a friend FAQs", "/help/faq/refer_a_friend", "refer_a_friend"});
        guides.add(new String[]{"Getting started", "/help/guides/start", "guide_start",
                "Activate your card, set its PIN, then add money by direct deposit, a bank transfer or cash at a store."});
        guides.add(new String[]{"Sending money", "/help/guides/send", "guide_send",
                "Move money to a linked bank or a debit card, or pay a bill, from Move money."});
    }

    public synchronized void add(Article article) {
        articles.add(article);
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", BASE + "/getfaqlist", this::faqList);
        server.route("GET", BASE + "/gethelpcenterinfo", request -> helpCenter());
        server.route("GET", BASE + "/getfaqcategory", request -> categories());
        server.route("GET", BASE + "/search", this::search);
        origin = server.baseUrl().replaceAll("/$", "");
        server.route("GET", "/faq/{id}", this::articlePage);
        server.route("GET", "/help/search", request -> page("Search results", a -> holds(a, request.query.getOrDefault("text", ""))));
        for (String[] link : links.values()) server.route("GET", link[1], request -> page(link[0],
                a -> link[2].isEmpty() || a.feature.equals(link[2]) || filedUnder(a.category, link[2])));
        for (String[] guide : guides) server.route("GET", guide[1], request -> BackendServer.Response.ok(
                "<!doctype html><html><body><h1>" + guide[0] + "</h1><p>" + guide[3] + "</p></body></html>"));
        for (String[] page : TAX_PAGES) server.route("GET", page[0], request -> BackendServer.Response.ok(
                "<!doctype html><html><body><h1>" + page[1] + "</h1><p>" + page[2] + "</p></body></html>"));
    }

    /** The outside pages the tax centre opens (irsLinkOne, irsLinkTwo, creditUrl, pinUrl, fdicUrl): {path, title, text}. */
    private static final String[][] TAX_PAGES = {
            {"/irs/refunds", "Where's My Refund?", "Check your refund's status 24 hours after you e-file."},
            {"/irs/contact", "IRS contact numbers", "Individuals: 1-800-555-0140. Businesses: 1-800-555-0141."},
            {"/irs/credits", "Credits and deductions", "See which tax credits you may claim, such as the Earned Income Tax Credit."},
            {"/irs/ip-pin", "Get an Identity Protection PIN", "An IP PIN is a six-digit number that keeps anyone else from filing a return with your SSN."},
            {"/fdic", "Deposit insurance", "Deposits are insured by the FDIC up to $250,000 for each depositor."},
    };

    /** An article's page: its question and answer. */
    private synchronized BackendServer.Response articlePage(BackendServer.Request request) {
        for (Article a : articles) if (a.id.equals(request.params.get("id"))) return BackendServer.Response.ok(
                "<!doctype html><html><body><h1>" + a.question + "</h1>" + a.answer + "</body></html>");
        return new BackendServer.Response(404, "<!doctype html><html><body><h1>Not found</h1></body></html>");
    }

    /** A page of the help center: the title over the questions of the articles [which] takes, each a link to its page. */
    private synchronized BackendServer.Response page(String title, Predicate<Article> which) {
        StringBuilder list = new StringBuilder();
        for (Article a : articles) if (which.test(a)) list.append("<li><a href=\"/faq/").append(a.id).append("\">").append(a.question).append("</a></li>");
        return BackendServer.Response.ok("<!doctype html><html><body><h1>" + title + "</h1><ul>" + list + "</ul></body></html>");
    }

    private static JsonObject node(String[] idTitle) {
        if (idTitle == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", idTitle[0]);
        o.addProperty("title", idTitle[1]);
        return o;
    }

    private static JsonObject json(Article a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("type", "faq");
        o.addProperty("question", a.question);
        o.addProperty("answer", a.answer);
        o.addProperty("path", "/faq/" + a.id);
        o.add("category", node(a.category));
        o.add("subcategory", node(a.subCategory));
        o.add("topic", node(a.topic));
        o.addProperty("hasVideo", a.videoUrl != null);
        if (a.videoUrl != null) o.addProperty("videoUrl", a.videoUrl);
        JsonArray tags = new JsonArray();
        tags.add(a.feature);
        o.add("tags", tags);
        return o;
    }

    /**
     * The articles of one feature ("featurename", or "feature"), or, by "feature", those filed under a
     * category, sub-category or topic of that id (the FAQ pages ask for "card" or "card/lost").
     */
    private synchronized BackendServer.Response faqList(BackendServer.Request request) {
        String feature = request.query.getOrDefault("featurename", request.query.get("feature"));
        if (feature == null || feature.isEmpty()) {
            return new BackendServer.Response(400, SdkAccountEndpoints.errors("4000", "feature required"));
        }
        boolean byNode = !request.query.containsKey("featurename");
        JsonArray list = new JsonArray();
        for (Article a : articles) {
            if (a.feature.equalsIgnoreCase(feature) || byNode && (filedUnder(a.category, feature)
                    || filedUnder(a.subCategory, feature) || filedUnder(a.topic, feature))) list.add(json(a));
        }
        JsonObject o = new JsonObject();
        o.add("faqlist", list);
        return BackendServer.Response.ok(o);
    }

    private static boolean filedUnder(String[] node, String id) {
        return node != null && node[0].equals(id);
    }

    /** Every category an article is filed under, once, in the order first met. */
    private synchronized BackendServer.Response categories() {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (Article a : articles) if (a.category != null) seen.putIfAbsent(a.category[0], node(a.category));
        JsonArray list = new JsonArray();
        seen.values().forEach(list::add);
        JsonObject o = new JsonObject();
        o.add("categorys", list);
        return BackendServer.Response.ok(o);
    }

    private synchronized BackendServer.Response helpCenter() {
        JsonObject categoryLinks = new JsonObject();
        for (Map.Entry<String, String[]> l : links.entrySet()) {
            JsonObject link = new JsonObject();
            link.addProperty("text", l.getValue()[0]);
            link.addProperty("url", origin + l.getValue()[1]);
            categoryLinks.add(l.getKey(), link);
        }
        JsonArray guideList = new JsonArray();
        for (String[] g : guides) {
            JsonObject guide = new JsonObject();
            guide.addProperty("text", g[0]);
            guide.addProperty("url", origin + g[1]);
            guide.addProperty("imageName", g[2]);
            guide.addProperty("imageNameAndroid", g[2]);
            guide.addProperty("imageAlt", g[0]);
            guideList.add(guide);
        }
        JsonArray top = new JsonArray();
        for (Article a : articles) {
            if (!a.feature.equals("HelpCenterTopQuestions")) continue;
            JsonObject question = json(a);
            question.addProperty("url", origin + "/faq/" + a.id);
            top.add(question);
        }
        JsonObject o = new JsonObject();
        o.add("categoryLinks", categoryLinks);
        o.add("guides", guideList);
        o.addProperty("searchUrl", origin + "/help/search?text=");
        o.add("topQuestions", top);
        return BackendServer.Response.ok(o);
    }

    /** Articles whose question or answer holds the text (any case), a page of "size" at a time from page 1. */
    private synchronized BackendServer.Response search(BackendServer.Request request) {
        String text = request.query.getOrDefault("text", "").toLowerCase(Locale.ROOT);
        int page = Math.max(1, Integer.parseInt(request.query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(request.query.getOrDefault("size", "20")));
        List<Article> hits = new ArrayList<>();
        for (Article a : articles) {
            if (holds(a, text)) hits.add(a);
        }
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) results.add(json(hits.get(i)));
        JsonObject o = new JsonObject();
        o.addProperty("hits", hits.size());
        o.add("results", results);
        return BackendServer.Response.ok(o);
    }

    /** Whether the article's question or answer holds the text (any case). */
    private static boolean holds(Article a, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        return a.question.toLowerCase(Locale.ROOT).contains(lower) || a.answer.toLowerCase(Locale.ROOT).contains(lower);
    }
}
