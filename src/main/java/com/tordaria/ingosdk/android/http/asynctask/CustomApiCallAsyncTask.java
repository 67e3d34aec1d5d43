package com.tordaria.ingosdk.android.http.asynctask;

import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;

/**
 * A call to a REST address of the API rather than a named operation: GET, POST (with the request as JSON)
 * or PUT. A status handler may decide the answer from the HTTP status before the body is read.
 */
public class CustomApiCallAsyncTask extends ApiCallAsyncTask {

    /** Turns an HTTP status into an answer; null means read the body as usual. */
    public interface HttpStatusHandler {
        MobileStatusResponse handleHttpStatus(int httpStatus);
    }

    private final String url;
    private final boolean isPost;
    private final boolean isPut;
    private HttpStatusHandler httpStatusHandler;

    public CustomApiCallAsyncTask(BaseApiCallAsyncTaskCallback callback, BaseRequest request, String url, boolean isPost) {
        this(callback, request, url, isPost, true, false);
    }

    public CustomApiCallAsyncTask(BaseApiCallAsyncTaskCallback callback, BaseRequest request, String url, boolean isPost,
                                  boolean logRequest) {
        this(callback, request, url, isPost, logRequest, false);
    }

    public CustomApiCallAsyncTask(BaseApiCallAsyncTaskCallback callback, BaseRequest request, String url, boolean isPost,
                                  boolean logRequest, boolean isPut) {
        super(callback, request, logRequest);
        this.url = url;
        this.isPost = isPost;
        this.isPut = isPut;
    }

    public void setHttpStatusHandler(HttpStatusHandler httpStatusHandler) {
        this.httpStatusHandler = httpStatusHandler;
    }

    @Override
    protected String getUrl() {
        return url;
    }

    @Override
    protected String getHttpMethod() {
        return isPut ? "PUT" : isPost ? "POST" : "GET";
    }

    @Override
    protected MobileStatusResponse handleHttpStatus(int httpStatus) {
        return httpStatusHandler == null ? null : httpStatusHandler.handleHttpStatus(httpStatus);
    }
}
