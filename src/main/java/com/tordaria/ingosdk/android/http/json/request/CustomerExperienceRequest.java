package com.tordaria.ingosdk.android.http.json.request;

import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

/** Records how the customer rated a finished deposit. Sent to a REST address, so it names no operation. */
public final class CustomerExperienceRequest extends BaseRequest {
    public String transactionId;
    public int customerExperienceType;
    public int customerExperienceValue;

    public CustomerExperienceRequest(String transactionId, int customerExperienceType, int customerExperienceValue) {
        this.transactionId = transactionId;
        this.customerExperienceType = customerExperienceType;
        this.customerExperienceValue = customerExperienceValue;
    }

    @Override
    public String getMethodName() {
        return null;
    }
}
