package unnamed;

import com.forter.mobile.fortersdk.api.ForterClient;
import com.forter.mobile.fortersdk.models.ForterAccountIDType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the user account's IDs, keyed by their ForterAccountIDType.
 */
public final class AccountIds {
    public static final HashMap<ForterAccountIDType, String> accountIds = new HashMap<>();

    /**
     * Returns all stored IDs as a JSONArray of single-entry objects, keyed by the normalized ID type.
     */
    public static synchronized JSONArray getAllIds() {
        JSONArray idsArray = new JSONArray();

        try {
            // Each pair becomes its own single-key object, so the array holds one element per ID
            // type.
            for (Map.Entry<ForterAccountIDType, String> pair : accountIds.entrySet()) {
                try {
                    JSONObject id = new JSONObject();
                    ForterAccountIDType key = pair.getKey();
                    String value = pair.getValue();

                    //normalize the key for correct payload creation
                    final String keyString = CommonUtils.normalize(key.toString());
                    id.put(keyString, value);

                    idsArray.put(id);
                } catch (Exception tmpException) {
                    //a pair that can't be written is skipped
                }
            }
        } catch (Exception e) {
            // A failure outside a single pair is reported through the client's error call, and the
            // array built so far is still returned.
            final String errorMessage = new StringBuilder("AccountIDs::getAllIDs() -> got exception: ")
                    .append(e.getMessage()).toString();

            ForterClient forterClient = ForterClient.getInstance();
            forterClient.sendError(errorMessage);
        }

        return idsArray;
    }
}
