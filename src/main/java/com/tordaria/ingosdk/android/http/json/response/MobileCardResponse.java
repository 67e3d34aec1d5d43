/*
 * Carries the customer's list of Card objects, alongside the error code and message it inherits
 * from the status response.
 */
package com.tordaria.ingosdk.android.http.json.response;

import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.http.json.model.Card;
import java.util.List;

/** The customer's registered cards. */
public class MobileCardResponse extends MobileStatusResponse {
    public List<Card> cards;
}
