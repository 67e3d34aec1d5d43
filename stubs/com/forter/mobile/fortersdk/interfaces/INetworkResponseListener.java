// Stand-in for the Forter SDK (com.forter.mobile.fortersdk, not served by any registry): told of each sent request's answer.
package com.forter.mobile.fortersdk.interfaces;

import unnamed.HttpResponse;
import unnamed.NetworkRequest;

public interface INetworkResponseListener {
    void onResponse(NetworkRequest request, HttpResponse response);
}
