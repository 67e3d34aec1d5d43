package unnamed;

import com.forter.mobile.fortersdk.api.ForterClient;
import com.forter.mobile.fortersdk.interfaces.IForterCacheableEvent;
import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;

import java.util.HashMap;

/**
 * Maps an event key to its last cacheable JSON and expiry time.
 */
public final class ForterEventCache {
  public static final HashMap<String, CacheEntry> eventCache = new HashMap<>();

  /**
   * Returns true only when an unexpired entry holds identical content. Null events and any
   * exception give false.
   */
  public static synchronized boolean isDuplicateEvent(IForterCacheableEvent event) {
    if (event == null) {
      return false;
    }

    try {
      // 1. compute event cache key for the event according to its type
      String eventKey = event.getEventType();
      // Network events are keyed per network type. For example, "app/network2" with type "X" gives
      // "app/network2X"; a missing type leaves the bare event type.
      switch (eventKey) {
        case "app/network":
        case "app/network2":
          eventKey += event.getEventDataJSON().optString("currentNetworkType", "");
          break;
      }

      // 2. check if the event was previously recorded, and if so, whether its content has changed and not expired
      if (eventCache.containsKey(eventKey)) {
        boolean isExpired = false;
        CacheEntry entry = eventCache.get(eventKey);

        if (entry != null) {
          // if the record has expired, update it
          isExpired = entry.expiresAt < System.currentTimeMillis();
          if (isExpired) {
            cacheEvent(event, eventKey);
            return false;
          } else {
            // cache not expired. check the actual event
            String currentEventContent = event.toCacheableJSON().toString();
            if (entry.cacheableJson != null && entry.cacheableJson.equals(currentEventContent)) {
              return true;
            }
          }
        }

        // update cache
        cacheEvent(event, eventKey);
        event.toCacheableJSON().toString();

        return false;
      } else {
        // 3. update cache
        cacheEvent(event, eventKey);
        event.getEventType();

        return false;
      }
    } catch (Exception ignore) {
      return false;
    }
  }
  
  /**
   * Without a configuration nothing is cached, so the same event counts as new next time.
   */
  public static boolean cacheEvent(IForterCacheableEvent event, String eventKey) {
    // 1. get the current configuration
    ForterSDKConfiguration sdkConfiguration = ForterClient.getInstance()
        .getCurrentConfiguration();
    if (sdkConfiguration == null) {
      return false;
    }

    // 2. get the event cache TTL
    int ttl = sdkConfiguration.getEventCacheForSeconds();
    // The TTL is in seconds, so 30 gives now plus 30000 ms.
    Long ttlExpiryTime = System.currentTimeMillis() + (ttl * 1000);

    // 3. compute a cacheable event JSON
    String cacheableJson = event.toCacheableJSON().toString();

    // 4. update the cache with the event expiry and content
    eventCache.put(eventKey, new CacheEntry(ttlExpiryTime, cacheableJson));
    return true;
  }
}
