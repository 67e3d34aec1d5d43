/*
 * Represents a cacheable "app/netstat" event that wraps a JSON data object. toJSON and
 * toCacheableJSON produce the same envelope with type and data.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetstatEvent implements IForterCacheableEvent {
    public JSONObject data;
    public long timestamp;

    public NetstatEvent(long timestamp) {
        this(timestamp, new JSONObject());
    }

    public NetstatEvent(long timestamp, JSONObject data) {
        this.timestamp = timestamp;
        this.data = data;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject eventJSON = new JSONObject();
        try {
            eventJSON.put("type", getEventType());
            eventJSON.put("data", getEventDataJSON());
        } catch (JSONException e) {
        }

        return eventJSON;
    }

    @Override
    public JSONObject toCacheableJSON() {
        return toJSON();
    }

    @Override
    public String getEventType() {
        return "app/netstat";
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public JSONObject getEventDataJSON() {
        JSONObject eventDataJSON = null;
        try {
            // Returns a copy made by reparsing the data's text, so later changes to the returned
            // object leave the stored data untouched.
            eventDataJSON = new JSONObject(data.toString());
        } catch (JSONException e) {
            // If reparsing fails, the error is reported and null is returned. toJSON then puts
            // null as data, which removes the key and leaves only the type.
            ForterClientProxy forterClient = ForterClientProxy.getInstance();
            String error = String.format("Failed converting to JSON event %s", "app/netstat");
            forterClient.sendError(error, e.toString());
        }

        return eventDataJSON;
    }
}
