package com.tordaria.ingosdk.android.http.json.model;

/** An identity document image for manual verification. */
public class KycDocument implements java.io.Serializable {
    public int documentType;
    public int contentType;
    public String fileName;
    public String documentContent;
}
