/*
 * The request is split across AsyncTask's three stages. onPreExecute may show the callback's
 * progress dialog on the main thread. doInBackground adds the location, sends the HTTP request and
 * turns the outcome into a MobileStatusResponse. onPostExecute then hands that outcome back, or
 * onCancelled closes the dialog. Subclasses steer the call through getUrl, getHttpMethod and
 * handleHttpStatus. The build configs, session, writer and deserializer are looked up in
 * InstanceManager, where initIngoSdk registers them.
 */
package com.tordaria.ingosdk.android.http.asynctask;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.http.json.request.base.RequestContainingGeoLocation;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.manager.IngoAsyncTaskUtils;
import com.tordaria.ingosdk.android.manager.IngoAsyncTaskUtilsImpl;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.JsonDeserializer;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One web API call: POSTs the request as JSON to {webApiURL}json/{operation} with the session id, reads the
 * answer into the request's response type and hands it to the callback on the main thread. A connection
 * failure or an unreadable answer becomes a failure response with a client error code.
 */
public class ApiCallAsyncTask extends AsyncTask<Object, Void, MobileStatusResponse> {

    private static final Logger logger = new Logger(ApiCallAsyncTask.class);

    /** Header carrying the session id of the signed-in customer. */
    public static final String SESSION_HEADER = "X-Session-Id";

    protected final BaseApiCallAsyncTaskCallback callback;
    protected final BaseRequest request;
    /**
     * When false, getServerResponse is given null in place of the request.
     */
    protected final boolean logRequest;

    public ApiCallAsyncTask(BaseApiCallAsyncTaskCallback callback, BaseRequest request, boolean logRequest) {
        this.callback = callback;
        this.request = request;
        this.logRequest = logRequest;
    }

    public ApiCallAsyncTask(BaseApiCallAsyncTaskCallback callback, BaseRequest request) {
        this(callback, request, true);
    }

    /** Where the call goes. */
    protected String getUrl() {
        // Plain concatenation: a webApiURL ending in "api/" and the operation "GetCards" give
        // "…api/json/GetCards". Nothing inserts a slash, so webApiURL needs its own trailing one.
        return InstanceManager.getBuildConfigs().getWebApiURL() + "json/" + request.getMethodName();
    }

    /** The HTTP method; web API operations are all POSTs. */
    protected String getHttpMethod() {
        return "POST";
    }

    /** An answer decided from the HTTP status alone, or null to read the body. */
    protected MobileStatusResponse handleHttpStatus(int httpStatus) {
        // Returning null makes doInBackground deserialize the body; subclasses can return a ready
        // answer for chosen statuses instead.
        return null;
    }

    @Override
    protected void onPreExecute() {
        Activity activity = callback == null ? null : callback.getActivity();
        // Needs both the request's flag and an activity; without a callback nothing is shown.
        if (request.showProgressMessage && activity != null) {
            callback.showProgressDialog(request.getProgressMessage(activity));
        }
    }

    @Override
    protected MobileStatusResponse doInBackground(Object... params) {
        // Filled in before the body is written, so the coordinates travel in this same request.
        if (request instanceof RequestContainingGeoLocation && callback != null) {
            addLocation((RequestContainingGeoLocation) request, callback.getActivity());
        }
        IngoAsyncTaskUtils utils = InstanceManager.getInstance().retrieveInstance(IngoAsyncTaskUtils.class);
        if (utils == null) {
            utils = new IngoAsyncTaskUtilsImpl();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(getUrl()).openConnection();
            // Connect timeout 30 000 ms and read timeout 60 000 ms. Exceeding either raises an
            // IOException, which is handled below as a connection failure.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            String method = getHttpMethod();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            UserSession session = InstanceManager.getUserSession();
            // The header is left out when there is no session or it has no id yet.
            if (session != null && session.getSessionID() != null) {
                connection.setRequestProperty(SESSION_HEADER, session.getSessionID());
            }
            // Only GET goes without a body; POST and PUT write the serialized request.
            boolean hasBody = !"GET".equals(method);
            connection.setDoOutput(hasBody);
            if (hasBody) {
                utils.writeDataForRequestObject(connection, request);
            }
            // The body is read before handleHttpStatus runs, so even an answer decided by status
            // costs the full read.
            String body = utils.getServerResponse(connection, logRequest ? request : null);
            MobileStatusResponse byStatus = handleHttpStatus(connection.getResponseCode());
            if (byStatus != null) {
                return byStatus;
            }
            JsonDeserializer deserializer = InstanceManager.getInstance().retrieveInstance(JsonDeserializer.class);
            // A deserializer that is not registered or that throws lands in the RuntimeException
            // branch as an unreadable answer.
            MobileStatusResponse response = deserializer.deserializeJsonIntoType(body, request.getResponseClass());
            if (response == null) {
                return new MobileStatusResponse(MobileStatusResponse.ERROR_UNREADABLE, "The server sent an empty answer.");
            }
            if (session != null) {
                // Activity time is stamped only for an answer read into a response, not for
                // status-decided or failed calls.
                session.setLastServerActivityTime(System.currentTimeMillis());
            }
            return response;
        } catch (IOException e) {
            logger.error("Could not reach the server", e);
            return new MobileStatusResponse(MobileStatusResponse.ERROR_CONNECTION,
                    "We could not reach the server. Check your connection and try again.");
        } catch (RuntimeException e) {
            logger.error("Could not read the server's answer", e);
            return new MobileStatusResponse(MobileStatusResponse.ERROR_UNREADABLE,
                    "We could not read the server's answer. Please try again.");
        }
    }

    @Override
    protected void onPostExecute(MobileStatusResponse response) {
        // With no callback the response is dropped.
        if (callback != null) {
            callback.onResult(response);
        }
    }

    @Override
    protected void onCancelled() {
        // After cancel, AsyncTask calls this instead of onPostExecute, so the dialog is closed and
        // onResult never runs.
        if (callback != null) {
            callback.safeDismissProgressDialog();
        }
    }

    /** The last location the device knows, when the customer allowed location access. */
    private static void addLocation(RequestContainingGeoLocation request, Context context) {
        // Without a context or fine location permission, the request's location fields stay
        // untouched.
        if (context == null
                || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        Location best = null;
        // Only enabled providers are asked, and the newest fix by timestamp wins; for example, a
        // fix at time 1000 loses to one at 2000.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        if (best != null) {
            request.latitude = best.getLatitude();
            request.longitude = best.getLongitude();
            request.locationAvailable = true;
        }
    }
}
