/*
 * Represents an "app/display" event that holds a timestamp and a mutable JSON payload.
 * Serialization nests the payload under "data" next to the "type" string, and the cacheable form
 * is the same object that toJSON produces.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class DisplayEvent implements IForterCacheableEvent {
    private static final String EVENT_TYPE = "app/display";
    public long timestamp;
    public JSONObject data;

    public DisplayEvent(long timestamp) {
        // Starts with an empty payload, so toJSON yields {"type":"app/display","data":{}}.
        this(timestamp, new JSONObject());
    }

    public DisplayEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public final String getEventType() {
        return EVENT_TYPE;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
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

    @Override
    public final JSONObject getEventDataJSON() {
        JSONObject jsonObject = null;
        try {
            // Round-trips the payload through its string form to return a separate copy. If that
            // fails, the error goes to the client proxy and null is returned, which makes toJSON
            // leave out the "data" key.
            jsonObject = new JSONObject(data.toString());
        } catch (JSONException e) {
            ForterClientProxy.getInstance()
                    .sendError(String.format("Failed converting to JSON event %s", getEventType()), e.toString());
        }
        return jsonObject;
    }

    @Override
    public final JSONObject toCacheableJSON() {
        return toJSON();
    }
}
