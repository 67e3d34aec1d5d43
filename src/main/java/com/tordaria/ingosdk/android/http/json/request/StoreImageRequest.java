/*
 * Uploads one image as Base64 text through StoreImage, tagged with a transaction attempt id and a
 * color flag. It also carries numeric codes for the image type and side. The response type is
 * inherited from BaseRequest.
 */
package com.tordaria.ingosdk.android.http.json.request;

import android.content.Context;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;

public final class StoreImageRequest
        extends BaseRequest
{
    public boolean isColor;
    public String transactionAttemptId;
    public String base64EncodedImage;
    public int imageType;
    public int imageSide;
    public StoreImageRequest() {
    }

    @Override
    public String getMethodName() {
        return "StoreImage";
    }

    @Override
    public String getProgressMessage(Context context) {
        return context.getString(StringRes.progressStoreImage);
    }
}
