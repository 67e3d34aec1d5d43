package com.tordaria.ingosdk.android.http.json.model;

/** What the capture read off a check. */
public class ClientOcrData implements java.io.Serializable {
    public String micr;
    public long amount;
    public String checkDate;
}
