/*
 * Stand-in for the page the Transact (direct-deposit switch) flow loads, served from this machine. GET
 * /initialize/{token} answers the page of that session: it reads the token (Base64 JSON of the session's settings)
 * and, once loaded, reports to the native bridge (window.TransactEvents) that the welcome page was viewed; its
 * buttons finish or close the flow through the same bridge.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class TransactEndpoints implements BackendServer.Endpoints {

    @Override
    public void register(BackendServer server) {
        // The token is Base64 and may hold '/', so it can span several path segments.
        StringBuilder path = new StringBuilder("/initialize");
        for (int segments = 1; segments <= 12; segments++) {
            path.append("/{t").append(segments).append('}');
            final int count = segments;
            server.route("GET", path.toString(), request -> {
                StringBuilder token = new StringBuilder();
                for (int i = 1; i <= count; i++) {
                    if (i > 1) token.append('/');
                    token.append(request.params.get("t" + i));
                }
                String settings = new String(Base64.getDecoder().decode(token.toString()), StandardCharsets.UTF_8);
                return BackendServer.Response.ok(page(settings));
            });
        }
    }

    /** The page; the first TransactEvents.emit call in it is the event sent on load. */
    static String page(String settingsJson) {
        com.google.gson.JsonObject settings = com.google.gson.JsonParser.parseString(settingsJson).getAsJsonObject();
        String product = "";
        if (settings.has("tasks") && settings.getAsJsonArray("tasks").size() > 0) {
            product = settings.getAsJsonArray("tasks").get(0).getAsJsonObject().get("product").getAsString();
        } else if (settings.has("product")) {
            product = settings.get("product").getAsString();
        }
        com.google.gson.JsonObject value = new com.google.gson.JsonObject();
        value.addProperty("product", product);
        com.google.gson.JsonObject viewed = new com.google.gson.JsonObject();
        viewed.addProperty("name", "Viewed Welcome Page");
        viewed.add("value", value);
        return "<!doctype html><html><head><meta charset=\"utf-8\"><title>Direct deposit</title></head><body>"
                + "<h1>Update your direct deposit</h1>"
                + "<button id=\"finish\">Done</button><button id=\"close\">Close</button>"
                + "<script>\n"
                + "window.addEventListener('load', () => TransactEvents.emit('atomic-transact-interaction', '"
                + viewed + "'));\n"
                + "document.getElementById('finish').onclick = () => TransactEvents.emit('atomic-transact-finish', "
                + "'{\"taskId\":\"task-1\"}');\n"
                + "document.getElementById('close').onclick = () => TransactEvents.emit('atomic-transact-close', "
                + "'{\"reason\":\"unknown\"}');\n"
                + "</script></body></html>";
    }
}
