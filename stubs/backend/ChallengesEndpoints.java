// Stand-in for the gateway's challenges summary (ChallengesConnection.fetchItems): the customer's points, earned
// from the card purchases (one point a whole dollar spent), the level they reach (a level every LEVEL_POINTS
// points) and the challenges, each counted from the same purchases, listed as ongoing or completed by their
// progress. Refused without a log-in (40101) and with a server error while failing is set (5000).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class ChallengesEndpoints implements BackendServer.Endpoints {
    public static final int LEVEL_POINTS = 1000;
    static final String[] LEVELS = {"Bronze", "Silver", "Gold", "Platinum"};

    private final AppEndpoints app;
    /** Answers with a server error while set. */
    public volatile boolean failing = false;

    public ChallengesEndpoints(AppEndpoints app) {
        this.app = app;
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/baasgateway/v1/api/challenges/{program_code}/summary", this::summary);
    }

    private BackendServer.Response summary(BackendServer.Request request) {
        Customer customer = app.customer(request);
        if (customer == null) return new BackendServer.Response(401, SdkAccountEndpoints.errors("40101", "Not logged in"));
        if (failing) return new BackendServer.Response(500, SdkAccountEndpoints.errors("5000", "Challenges are not available"));
        int purchases = 0, points = 0;
        synchronized (customer.account()) {
            for (Customer.Transaction t : customer.account().transactions) {
                if (t.amount.signum() < 0 && !t.pending && t.type == null) {
                    purchases++;
                    points += t.amount.abs().intValue();
                }
            }
        }
        int level = Math.min(points / LEVEL_POINTS, LEVELS.length - 1);
        JsonArray ongoing = new JsonArray(), completed = new JsonArray();
        (purchases >= 1 ? completed : ongoing).add(challenge("ch-first", "onetime", "Make your first purchase", Math.min(purchases, 1), 1, "50"));
        (purchases >= 10 ? completed : ongoing).add(challenge("ch-ten", "milestoneBelowCap", "Make 10 purchases", Math.min(purchases, 10), 10, "200"));
        int next = (level + 1) * LEVEL_POINTS;
        (points >= next ? completed : ongoing).add(challenge("ch-level", "statTracker", "Reach the next level", Math.min(points, next), next, "0"));
        JsonArray sections = new JsonArray();
        sections.add(section("ongoing", "Ongoing", ongoing));
        sections.add(section("completed", "Completed", completed));

        JsonObject levelJson = new JsonObject();
        levelJson.addProperty("level", level + 1);
        levelJson.addProperty("title", LEVELS[level]);
        levelJson.addProperty("description", LEVELS[level] + " level");
        JsonObject pointsJson = new JsonObject();
        pointsJson.addProperty("current", points - level * LEVEL_POINTS);
        pointsJson.addProperty("target", LEVEL_POINTS);
        pointsJson.addProperty("balance", points);
        JsonObject user = new JsonObject();
        user.add("level", levelJson);
        user.add("points", pointsJson);
        JsonObject o = new JsonObject();
        o.add("sections", sections);
        o.add("user", user);
        return BackendServer.Response.ok(o);
    }

    private static JsonObject challenge(String id, String template, String title, int current, int target, String award) {
        JsonObject points = new JsonObject();
        points.addProperty("current", current);
        points.addProperty("target", target);
        points.addProperty("award", award);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("title", title);
        attributes.addProperty("description", title);
        attributes.addProperty("progressdescription", current >= target ? "complete" : current + " of " + target);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("templateid", template);
        o.addProperty("ismilestone", target > 1);
        o.add("points", points);
        o.add("attributes", attributes);
        return o;
    }

    private static JsonObject section(String id, String title, JsonArray challenges) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.add("challenges", challenges);
        return o;
    }
}
