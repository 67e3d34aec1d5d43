/*
 * Makes a NetworkRequest fixed to the GET method for a URL, reporting to the given listener.
 */
package unnamed;

import com.forter.mobile.fortersdk.interfaces.INetworkResponseListener;

public final class GetRequest extends NetworkRequest {
    public GetRequest(String url, INetworkResponseListener listener) {
        super(RequestMethod.GET, url, listener);
    }
}
