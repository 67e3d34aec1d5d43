/*
 * Represents a navigation event whose payload combines caller-supplied data with four page fields.
 * toJSON labels it "nav/" plus path and gets its data from getEventDataJSON. That method looks up
 * a remote config entry for the same type to decide which page fields to leave out, or whether to
 * return the data unchanged.
 */
package unnamed;

import com.forter.mobile.fortersdk.interfaces.IForterEvent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavigationEvent implements IForterEvent {
    public String path = null;

    public JSONObject data;
    public long timestamp;

    public String pageTitle;
    public String pageID;
    public String pageCategory;
    public String other;

    public NavigationEvent() {
        this(System.currentTimeMillis());
    }

    public NavigationEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    public NavigationEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    @Override
    public JSONObject toJSON() {
        JSONObject eventJSON = new JSONObject();

        try {
            // path starts as null, so an event whose path was never set gets the type "nav/null".
            eventJSON.put("type", "nav/" + path);
            eventJSON.put("data", getEventDataJSON());
        } catch (JSONException e) {}

        return eventJSON;
    }

    @Override
    public String getEventType() {
        // Unlike the type written by toJSON, this returns only the prefix, without the path.
        return "nav/";
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public JSONObject getEventDataJSON() {
        // Writes into the data object itself, which is the caller's JSONObject when the
        // two-argument constructor was used. Repeated calls therefore update the same object.
        try {
            ConfigSection eventConfig = ForterRtHelper.getRtEntry(String.format("%s%s", "nav/", path));
            ArrayList<String> blockedProps = new ArrayList<>();
            ArrayList<String> requiredProps = new ArrayList<>();
            // Required-mode names are collected, but only the blocked list affects the output.
            if (eventConfig != null && eventConfig.type.equalsIgnoreCase("event")) {
                for (ConfigEntry eventEntry : eventConfig.entries) {
                    if (ConfigUtils.isRequiredMode(eventEntry.mode)) {
                        requiredProps.add(eventEntry.name);
                    } else {
                        blockedProps.add(eventEntry.name);
                    }
                }
            }
            // A skipped config returns the data before any page field is added.
            if (eventConfig != null && eventConfig.isSkipped()) {
                return data;
            }

            // A null page field leaves no key, because JSONObject.put with a null value removes
            // the name.
            if (!blockedProps.contains("pageTitle")) {
                data.put("pageTitle", pageTitle);
            }

            if (!blockedProps.contains("pageID")) {
                data.put("pageID", pageID);
            }

            if (!blockedProps.contains("pageCategory")) {
                data.put("pageCategory", pageCategory);
            }

            if (!blockedProps.contains("other")) {
                data.put("other", other);
            }
        } catch (Exception e) {
        }
        return data;
    }
}
