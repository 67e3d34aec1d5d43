/*
 * Wraps one network snapshot as a cacheable event of type app/network2. getEventDataJSON copies
 * eventData on every call by reparsing its string form. This lets toCacheableJSON strip fields
 * from its own copy without changing the stored object. toJSON wraps another copy under "type" and
 * "data" keys.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkEvent implements IForterCacheableEvent {
    public long timestamp;
    public JSONObject eventData;

    public NetworkEvent(long timestamp, JSONObject eventData) {
      this.timestamp = timestamp;
      this.eventData = eventData;
    }

    @Override
    public final JSONObject getEventDataJSON() {
      JSONObject data = null;

      try {
        // Reparsing the string form gives an independent copy; if parsing fails, an error is
        // reported and null is returned.
        data = new JSONObject(this.eventData.toString());
      } catch (JSONException e) {
        ForterClientProxy.getInstance()
            .sendError(String.format("Failed converting to JSON event %s", "app/network2"), e.toString());
      }

      return data;
    }

    @Override
    public final String getEventType() {
      return "app/network2";
    }

    @Override
    public final long getTimestamp() {
      return this.timestamp;
    }

    @Override
    public final JSONObject toCacheableJSON() {
      // Stripping the Wi-Fi fields, the DHCP lease duration and trafficStats means two snapshots
      // that differ only in those fields give the same cacheable JSON.
      JSONObject cacheableEventData = getEventDataJSON();
      JSONObject wifi = cacheableEventData.optJSONObject("wifi");
      if (wifi != null) {
        wifi.remove("freq");
        wifi.remove("linkSpeed");
        wifi.remove("signalLevel");
        wifi.remove("scanResults");
        wifi.remove("confNets");
        JSONObject dhcp = wifi.optJSONObject("dhcp");
        if (dhcp != null) {
          dhcp.remove("leaseDur");
        }
      }
      cacheableEventData.remove("trafficStats");
      return cacheableEventData;
    }

    @Override
    public final JSONObject toJSON() {
      JSONObject json = new JSONObject();
      try {
        json.put("type", "app/network2");
        json.put("data", getEventDataJSON());
      } catch (JSONException ignore) {}
      return json;
    }
}
