package unnamed;

/**
 * Sees each request before it is dispatched.
 */
public interface RequestInterceptor {
    void sanitize(NetworkRequest request);

    default void intercept(NetworkRequest request) {
        sanitize(request);
    }
}
