package com.tordaria.ingosdk.android.http.json.model;

/** One identity question with up to five answers. */
public class KycQuestion implements java.io.Serializable {
    public String questionType;
    public String question;
    public String answer1;
    public String answer2;
    public String answer3;
    public String answer4;
    public String answer5;
}
