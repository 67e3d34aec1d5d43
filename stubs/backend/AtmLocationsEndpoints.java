// Stand-in for the gateway's location search (locationsfsc) the SDK's ATM locations ask: a directory of
// ATMs and cash deposit places with their coordinates, searched around a point (the map's centre) or in a city or
// postal code, within a radius, nearest first. The location type asked picks the groups: "atm" the ATMs, "retail"
// the cash deposit places, "atm,retail" both. A place the directory does not know, or one with nothing within the
// radius, gives empty groups. The customer gets the "ATM_Retail_Locator" feature (the SDK's Move money entry) and its
// dashboard tile "ATMLocator" in AppEndpoints' library and eligibility. With failing set, the search answers 500.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class AtmLocationsEndpoints implements BackendServer.Endpoints {

    /** Miles around the searched point a location is given within. */
    public static final double RADIUS_MILES = 25;

    /** One ATM ("atm") or cash deposit place ("retail"). */
    public static final class Place {
        public final String type, name, address, city, state, zip;
        public final double latitude, longitude;

        Place(String type, String name, String address, String city, String state, String zip, double latitude, double longitude) {
            this.type = type;
            this.name = name;
            this.address = address;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private final AppEndpoints app;
    /** Answers the search with a server error while set (a test's error path). */
    public volatile boolean failing = false;
    public final List<Place> directory = new ArrayList<>(List.of(
            new Place("atm", "Main Street ATM", "201 S Main St", "Springfield", "IL", "62701", 39.7990, -89.6440),
            new Place("atm", "Capitol Square ATM", "2 Capitol Ave", "Springfield", "IL", "62701", 39.7983, -89.6544),
            new Place("atm", "Westside Mall ATM", "3100 Wabash Ave", "Springfield", "IL", "62704", 39.7593, -89.7012),
            new Place("retail", "Corner Pharmacy", "415 E Adams St", "Springfield", "IL", "62701", 39.8003, -89.6478),
            new Place("retail", "Grocery Mart", "2501 S MacArthur Blvd", "Springfield", "IL", "62704", 39.7701, -89.6697),
            new Place("atm", "Lakeshore ATM", "100 E Randolph St", "Chicago", "IL", "60601", 41.8847, -87.6240),
            new Place("retail", "Loop Convenience", "55 W Madison St", "Chicago", "IL", "60602", 41.8818, -87.6298)));

    public AtmLocationsEndpoints(AppEndpoints app) {
        this.app = app;
        synchronized (app.features) {
            app.features.putIfAbsent("ATM_Retail_Locator", true);
        }
        if (!app.tiles.contains("ATMLocator")) app.tiles.add("ATMLocator");
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "/baasgateway/v1/api/{programCode}/locationsfsc", this::search);
    }

    private BackendServer.Response search(BackendServer.Request request) {
        if (!app.holds(request, "access")) {
            return new BackendServer.Response(401, AppEndpoints.errors("40100", "Not logged in"));
        }
        if (failing) {
            return new BackendServer.Response(500, AppEndpoints.errors("50000", "The location search is not available"));
        }
        String types = request.query.getOrDefault("locationtype", "atm,retail");
        String city = request.query.get("city");
        String zip = request.query.containsKey("postalCode") ? request.query.get("postalCode") : request.query.get("postalcode");
        double[] centre = null;
        String near;
        if (request.query.containsKey("latitude") && request.query.containsKey("longitude")) {
            centre = new double[]{Double.parseDouble(request.query.get("latitude")), Double.parseDouble(request.query.get("longitude"))};
            near = null;
        } else {
            // A city or postal code is searched around its places' middle.
            String place = zip != null ? zip : city;
            List<Place> there = new ArrayList<>();
            for (Place p : directory) {
                if (place != null && (place.equalsIgnoreCase(p.zip) || place.equalsIgnoreCase(p.city))) there.add(p);
            }
            if (!there.isEmpty()) {
                centre = new double[]{there.stream().mapToDouble(p -> p.latitude).average().orElse(0),
                        there.stream().mapToDouble(p -> p.longitude).average().orElse(0)};
            }
            near = place == null ? "" : place;
        }
        JsonObject locations = new JsonObject();
        locations.add("partnerLocations", new JsonArray());
        int found = 0;
        for (String type : new String[]{"atm", "retail"}) {
            if (!types.contains(type)) continue;
            JsonArray list = new JsonArray();
            if (centre != null) {
                final double[] from = centre;
                List<Place> inRadius = new ArrayList<>();
                for (Place p : directory) {
                    if (p.type.equals(type) && miles(from, p) <= RADIUS_MILES) inRadius.add(p);
                }
                inRadius.sort(Comparator.comparingDouble(p -> miles(from, p)));
                for (Place p : inRadius) list.add(json(p, miles(from, p)));
            }
            found += list.size();
            JsonObject group = new JsonObject();
            group.addProperty("headingText", type.equals("atm") ? "ATMs" : "Cash deposit locations");
            group.add("locations", list);
            locations.add(type.equals("atm") ? "atmLocations" : "depositLocations", group);
        }
        JsonObject reply = new JsonObject();
        reply.add("locations", locations);
        reply.addProperty("bannertext", found + (found == 1 ? " location" : " locations") + (near == null ? " nearby" : " near " + near));
        return BackendServer.Response.ok(reply);
    }

    private static JsonObject json(Place p, double distance) {
        JsonObject o = new JsonObject();
        o.addProperty("type", p.type);
        o.addProperty("name", p.name);
        o.addProperty("address", p.address);
        o.addProperty("city", p.city);
        o.addProperty("state", p.state);
        o.addProperty("zip", p.zip);
        o.addProperty("country", "US");
        o.addProperty("latitude", String.valueOf(p.latitude));
        o.addProperty("longitude", String.valueOf(p.longitude));
        o.addProperty("distance", Math.round(distance * 10) / 10.0);
        return o;
    }

    /** Great-circle distance in miles. */
    private static double miles(double[] from, Place p) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(p.latitude);
        double dLat = lat2 - lat1, dLon = Math.toRadians(p.longitude - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
