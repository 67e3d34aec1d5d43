package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import java.util.List;

/** A list of texts (application properties). */
public class StringListResponse extends MobileStatusResponse {
    public List<String> value;
}
