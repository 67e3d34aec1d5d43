/*
 * Sends the old password and the new password twice to ChangePassword. The two new values are
 * passed separately and are not compared here. The response type is inherited from BaseRequest.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

public final class ChangePasswordRequest
        extends BaseRequest
{
    public String oldPassword;
    public String newPassword1;
    public String newPassword2;
    public ChangePasswordRequest() {
    }

    @Override
    public String getMethodName() {
        return "ChangePassword";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressChangePassword);
    }
}
