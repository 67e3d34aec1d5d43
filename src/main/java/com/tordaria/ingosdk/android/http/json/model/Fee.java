package com.tordaria.ingosdk.android.http.json.model;

/** One funds-timing option for a deposit: the fee charged (pennies), what reaches the card after it, and when. */
public class Fee implements java.io.Serializable {
    public String feeId;
    public long fee;
    public long netLoadAmount;
    public int fundsTiming;
    public String description;
}
