/*
 * Performs the network side of a JSON call over an HttpURLConnection. writeDataForRequestObject
 * serializes the request with the registered JsonSerializer and writes it to the connection's
 * output stream. getServerResponse then connects, reads the reply body as a string and
 * disconnects. Callers therefore write the body before reading the response on the same
 * connection, and the connection is released after the read. With debug logging on, both bodies
 * are logged in 4000-character pieces, except the bodies of authentication requests.
 */
package com.tordaria.ingosdk.android.manager;

import com.tordaria.ingosdk.android.http.json.request.AuthenticateCustomerRequest;
import com.tordaria.ingosdk.android.util.HttpHeaderLogger;
import com.tordaria.ingosdk.android.util.IOUtils;
import com.tordaria.ingosdk.android.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class IngoAsyncTaskUtilsImpl implements IngoAsyncTaskUtils {

    private static final Logger logger = new Logger(IngoAsyncTaskUtilsImpl.class);

    public IngoAsyncTaskUtilsImpl() {
    }

    @Override
    public String getServerResponse(HttpURLConnection urlConnection, Object request) throws IOException {
        if (Logger.isDebugEnabled()) {
            HttpHeaderLogger.logHeaders(urlConnection);
            logger.debug("Connecting to URL: " + urlConnection.getURL().toString());
        }
        // If the body was already written, getOutputStream has opened the connection, and this
        // call does nothing more.
        urlConnection.connect();
        InputStream is = null;
        String responseStr;
        try {
            int responseCode = urlConnection.getResponseCode();
            // Only 200, 201 and 202 count as success and read the normal stream. Any other code,
            // including other 2xx codes such as 204, reads the error stream, so the server's error
            // body is still returned as the result.
            if (responseCode >= 200 && responseCode <= 202 ) {
                is = urlConnection.getInputStream();
                responseStr = IOUtils.extractStringFromInputStream(is);
            } else {
                is = urlConnection.getErrorStream();
                responseStr = IOUtils.extractStringFromInputStream(is);
            }
        } finally {
            // Runs even when reading throws, so the stream is closed and the connection released
            // on every path; the connection cannot be reused afterwards.
            IOUtils.safeClose(is);
            urlConnection.disconnect();
        }
        // Logging happens after disconnect, from the string already read. A body over 4000
        // characters goes out in pieces: for 9500 characters, the pieces are 0-4000 and 4000-8000,
        // then 8000 to the end once end (12000) passes the length.
        if (Logger.isDebugEnabled()) {
            logger.debug("Http Response Body: ");
            int start = 0;
            int end = 4000;
            if(responseStr.length() > 4000){
                while(start < responseStr.length()){

                    if(end > responseStr.length()){
                        logger.debug(responseStr.substring(start));
                    }else{
                        logger.debug(responseStr.substring(start, end));
                    }
                    start = end;
                    end = end + 4000;
                }
            }else{
                logger.debug(responseStr);
            }

        }
        return responseStr;
    }

    @Override
    public void writeDataForRequestObject(HttpURLConnection urlConnection, Object request) throws IOException {
        if (request != null) {
            // The serializer is looked up on each call rather than held in a field, so whichever
            // instance is registered at call time is used.
            JsonSerializer serializer = InstanceManager.getInstance().retrieveInstance(JsonSerializer.class);
            String requestBodyString = serializer.serializeJsonObject(request);
            if (Logger.isDebugEnabled()) {
                logger.debug("JSON Request Body:\n");
                // Authentication requests carry credentials and are never logged
                if(!(request instanceof AuthenticateCustomerRequest)){
                    int start = 0;
                    int end = 4000;
                    if(requestBodyString.length() > 4000){
                        while(start < requestBodyString.length()){

                            if(end > requestBodyString.length()){
                                logger.debug(requestBodyString.substring(start));
                            }else{
                                logger.debug(requestBodyString.substring(start, end));
                            }
                            start = end;
                            end = end + 4000;
                        }
                    }else{
                        logger.debug(requestBodyString);
                    }

                }

            }
            byte[] requestBodyBytes = requestBodyString.getBytes();
            // The stream is not closed here. Reading the response code in getServerResponse sends
            // the buffered body.
            urlConnection.getOutputStream().write(requestBodyBytes);
        }
    }

}
