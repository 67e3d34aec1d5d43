/*
 * Holds the method code, URL, response listener, retry count, priority and headers of one outgoing
 * request. RequestMethod supplies the method codes GET 1 and POST 2.
 */
package unnamed;

import com.forter.mobile.fortersdk.interfaces.INetworkResponseListener;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkRequest {
    public int method;
    public String url;
    public INetworkResponseListener listener;
    /**
     * Starts at 0 and can be read and updated atomically from several threads.
     */
    public final AtomicInteger retryCount;
    public float priority;
    public Map<String, String> headers;

    public NetworkRequest(int
                           method,
                   String url,
                   INetworkResponseListener
                           listener) {
        this.retryCount =
                new AtomicInteger(0);
        // Priority starts at 0 and headers at null until a caller sets them.
        this.priority = 0.0F;
        this.headers = null;
        int defaultMethod = RequestMethod.GET;
        this.method =
                method;
        this.url = url;
        this.listener = listener;
    }

    public static final class RequestMethod {
        public static final int GET;
        public static final int POST;
        private static final int[] VALUES;

        static {
            GET = 1;
            POST = 2;
            VALUES = new int[]{1, 2};
        }

        /**
         * Returns a copy, so callers cannot change the stored codes.
         */
        public static int[] values() {
            return VALUES.clone();
        }

        protected RequestMethod() {
        }
    }
}
