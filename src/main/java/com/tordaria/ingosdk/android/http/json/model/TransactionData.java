package com.tordaria.ingosdk.android.http.json.model;

/** A deposit as the web API reports it: amounts in pennies, dates as the server writes them. */
public class TransactionData implements java.io.Serializable {
    public String transactionId;
    public int mobileTransactionTypeId;
    public long amount;
    public long userEnteredAmount;
    public long fee;
    public long loadAmount;
    public int processingStatus;
    public int loadStatus;
    public int state;
    public String lastFourDigitsOfCard;
    public String cardNickname;
    public String createdOn;
    public String expectedLoadDate;
    public String actualLoadDate;
    public String declineReasonMessage;
    public String statusMessage;
}
