/*
 * Holds the about text returned by the web API, along with the inherited error status.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** About texts. */
public class GetAboutInfoResponse extends MobileStatusResponse {
    public String aboutInfo;
}
