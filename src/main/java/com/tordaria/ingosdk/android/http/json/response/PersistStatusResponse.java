package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.http.json.model.Fee;
import java.util.List;

/** The deposit recorded with its amount, and its funds-timing options. */
public class PersistStatusResponse extends MobileStatusResponse {
    public String transactionId;
    public long amount;
    public List<Fee> fees;
}
