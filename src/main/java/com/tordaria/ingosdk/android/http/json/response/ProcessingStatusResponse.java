package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.http.json.model.KycQuestion;
import com.tordaria.ingosdk.android.http.json.model.TransactionData;
import java.util.List;

/** Where a submitted deposit stands; identity questions when the customer must answer them first. */
public class ProcessingStatusResponse extends MobileStatusResponse {
    public int processingStatus;
    public TransactionData transactionData;
    public List<KycQuestion> kycQuestions;
}
