/*
 * Builds an "error" event from a message and a data string. Its fields are filtered through the
 * runtime config section looked up under the event type, and toJSON nests the result under "data"
 * beside "type".
 */
package unnamed;

import com.forter.mobile.fortersdk.interfaces.IForterEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorEvent implements IForterEvent {
    public String message;
    public String data;
    public long timestamp;

    public ErrorEvent(long timestamp, String message, String data) {
        this.timestamp = timestamp;
        this.message = message;
        this.data = data;
    }

    @Override
    public final String getEventType() {
        return "error";
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final JSONObject getEventDataJSON() {
        JSONObject json = new JSONObject();

        // Any throwable is swallowed, so the object returned holds whatever was put before the
        // failure.
        try {
            ConfigSection configSection = ForterRtHelper.getRtEntry(getEventType());

            List<String> regularList = new ArrayList<>();
            List<String> sensitiveList = new ArrayList<>();
            // Entries are sorted only when the section is named "event" in any case; each entry
            // whose value counts as sensitive has its name added to the sensitive list.
            if (configSection != null && configSection.name.equalsIgnoreCase("event")) {
                for (ConfigEntry entry : configSection.entries) {
                    if (ConfigUtils.isSensitive(entry.value))
                        sensitiveList.add(entry.name);
                    else
                        regularList.add(entry.name);
                }
            }

            // A disabled section yields an empty object, even though the lists were already built.
            if (configSection != null && configSection.isDisabled()) {
                return json;
            }

            // Only a sensitive entry suppresses a field; a null message leaves the key out
            // entirely.
            if (!sensitiveList.contains("msg"))
                json.put("msg", message);

            if (!sensitiveList.contains("data"))
                json.put("data", data);
        } catch (Throwable ignore) {
        }

        return json;
    }

    @Override
    public final JSONObject toJSON() {
        JSONObject eventJSON = new JSONObject();

        try {
            eventJSON.put("type", getEventType());
            eventJSON.put("data", getEventDataJSON());
        } catch (JSONException ignore) {
        }

        return eventJSON;
    }
}
