package com.tordaria.ingosdk.android.http.json.model;

/** A card or account registered for deposits; currentCardMax is the most it takes in one deposit, in pennies. */
public class Card implements java.io.Serializable {
    public String cardId;
    public String hashId;
    public String cardNickname;
    public String lastFourDigits;
    public String expirationMonthYear;
    public long currentCardMax;
    public int issuerType;
}
