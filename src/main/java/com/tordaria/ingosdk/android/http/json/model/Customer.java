package com.tordaria.ingosdk.android.http.json.model;

/** The signed-in customer as the web API knows them; kycStatus is the identity check's state. */
public class Customer implements java.io.Serializable {
    public String customerId;
    public String firstName;
    public String lastName;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    public String zip;
    public int kycStatus;
}
