/*
 * A POST request whose JSON body is fixed as text when built; later changes to the JSONObject are
 * not sent.
 */
package unnamed;

import com.forter.mobile.fortersdk.interfaces.INetworkResponseListener;

import org.json.JSONObject;

public final class PostRequest extends NetworkRequest {
    /** The JSON text that is posted. */
    public final String body;

    public PostRequest(String url, JSONObject body, INetworkResponseListener listener) {
        super(RequestMethod.POST, url, listener);
        this.body = body.toString();
    }
}
