/*
 * Fetches application properties through GetApplicationProperties with no parameters. It shows the
 * common progress text and has the reply read as a StringListResponse.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.StringListResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

public final class GetApplicationPropertiesRequest
	extends BaseRequest
{
	/**
	 * Declares no fields of its own, so only inherited state goes with this request.
	 */
	public GetApplicationPropertiesRequest() {
	}

	@Override
	public String getMethodName() {
		return "GetApplicationProperties";
	}

	@Override
	public String getProgressMessage(Context context) {
		return context.getString(StringRes.progressCommon);
	}

	@Override
	public Class<? extends MobileStatusResponse> getResponseClass() {
		return StringListResponse.class;
	}
}
