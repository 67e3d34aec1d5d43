/*
 * Network response listener whose onResponse reads the request's URL and the response's status
 * code.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.forter.mobile.fortersdk.interfaces.INetworkResponseListener;

public final class ResponseListener implements INetworkResponseListener {

  @Override
  public final void onResponse(@NonNull NetworkRequest request, @NonNull HttpResponse response) {
    String requestUrl = request.url;
    int responseStatus = response.statusCode;
  }

}
