package unnamed;

/**
 * A cached event: when it expires (epoch millis) and its cacheable JSON text.
 */
public final class CacheEntry {
    public final long expiresAt;
    public final String cacheableJson;

    public CacheEntry(long expiresAt, String cacheableJson) {
        this.expiresAt = expiresAt;
        this.cacheableJson = cacheableJson;
    }
}
