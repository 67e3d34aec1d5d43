/*
 * Request for the ValidateCustomerKycQuestions operation. It sends four answers, each paired with
 * its question's type, plus the customer, the deposit's type and id, and a callback identifier.
 * The reply is a BooleanResponse.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.BooleanResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/** Sends the customer's answers to the identity questions. */
public class ValidateCustomerKycQuestionsRequest extends BaseRequest {
    public String customerId;
    /**
     * Answers pair by number: questionNAnswer goes with questionNType, taken from the questionType
     * of the KycQuestion it answers.
     */
    public String question1Answer;
    public String question1Type;
    public String question2Answer;
    public String question2Type;
    public String question3Answer;
    public String question3Type;
    public String question4Answer;
    public String question4Type;
    public int transactionType;
    public String transactionId;
    public String callBackIdentifier;

    @Override
    public String getMethodName() {
        return "ValidateCustomerKycQuestions";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressCommon);
    }

    @Override
    public Class<? extends MobileStatusResponse> getResponseClass() {
        return BooleanResponse.class;
    }
}
