/*
 * Builds a GET task from a GetImageBytesInfo. url picks the transaction or card address under the
 * REST base, and imageRequest supplies a request whose response type is StringResponse. The
 * constructor stores the info on the callback. When the call succeeds, onSuccess decodes the
 * base64 text, copies the ids from that info, caches card art and passes the result to
 * onImageResult.
 */
package com.tordaria.ingosdk.android.http.asynctask;

import android.app.Activity;
import android.util.Base64;

import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.StringResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.util.FilesUtil;

/**
 * Fetches an image from the REST API: a deposit's check image (Transactions/{id}/Images/{side}/{type}) or a
 * card's art (Cards/{hashId}/Art, then kept in the card art cache). The image travels as base64 text.
 */
public class GetImageBytesAsyncTask extends CustomApiCallAsyncTask {

    /** Which image to fetch. */
    public static class GetImageBytesInfo {
        public boolean isTransactionImage;
        public String transactionId;
        public String hashId;
        public int imageSide;
        public int imageType;
        public boolean isColor;

        public GetImageBytesInfo() {
        }
    }

    /** The fetched image. */
    public static class GetImageBytesResult extends MobileStatusResponse {
        public byte[] image;
        public String transactionId;
        public int imageSide;
        public int imageType;
    }

    /** Gets the image bytes; a failure goes to onFailure as usual. */
    public abstract static class GetImageBytesCallback extends BaseApiCallAsyncTaskCallback {
        /**
         * Set by the task's constructor; onSuccess reads it to label the result and decide on
         * caching.
         */
        private GetImageBytesInfo info;

        public GetImageBytesCallback(Activity activity) {
            super(activity);
        }

        public abstract void onImageResult(GetImageBytesResult result);

        @Override
        public void onSuccess(MobileStatusResponse response) {
            GetImageBytesResult result = new GetImageBytesResult();
            // The cast holds because imageRequest declares StringResponse as the response class.
            String base64 = ((StringResponse) response).value;
            // A missing value gives an empty array rather than a failure.
            result.image = base64 == null ? new byte[0] : Base64.decode(base64, Base64.DEFAULT);
            // Without info, transactionId stays null and side and type stay 0.
            if (info != null) {
                result.transactionId = info.transactionId;
                result.imageSide = info.imageSide;
                result.imageType = info.imageType;
                // Card art is cached only for a card image with a hashId and at least one byte;
                // transaction images never are.
                if (!info.isTransactionImage && info.hashId != null && result.image.length > 0) {
                    FilesUtil.saveCardArt(getActivity(), info.hashId, result.image);
                }
            }
            onImageResult(result);
        }
    }

    private static BaseRequest imageRequest(boolean showProgress) {
        BaseRequest request = new BaseRequest() {
            @Override
            public String getMethodName() {
                // No operation name is needed, because the URL is passed in directly and the base
                // getUrl is overridden.
                return null;
            }

            @Override
            public Class<? extends MobileStatusResponse> getResponseClass() {
                return StringResponse.class;
            }
        };
        request.showProgressMessage = showProgress;
        return request;
    }

    private static String url(GetImageBytesInfo info) {
        String rest = InstanceManager.getBuildConfigs().getRestURL();
        if (info.isTransactionImage) {
            // E.g. transaction "T1", side 0 and type 1 give the REST base followed by
            // "Transactions/T1/Images/0/1".
            return rest + "Transactions/" + info.transactionId + "/Images/" + info.imageSide + "/" + info.imageType;
        }
        return rest + "Cards/" + info.hashId + "/Art";
    }

    public GetImageBytesAsyncTask(GetImageBytesCallback callback, GetImageBytesInfo info, boolean showProgress,
                                  boolean logRequest) {
        // isPost false makes this a GET, so no request body is written.
        super(callback, imageRequest(showProgress), url(info), false, logRequest);
        callback.info = info;
    }
}
