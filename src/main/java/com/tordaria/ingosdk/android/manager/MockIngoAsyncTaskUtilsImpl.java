/*
 * Test double for IngoAsyncTaskUtils that never contacts a server. getServerResponse passes the
 * connection and the raw request object to MockSpykeMobileAPI, which picks a canned handler from
 * the URL, and returns that handler's string. writeDataForRequestObject only serializes and logs
 * the body, because the mock reads the request object directly. Long bodies are logged in
 * 4000-character pieces, as in the real implementation.
 */
package com.tordaria.ingosdk.android.manager;

import com.tordaria.ingosdk.android.mock.MockSpykeMobileAPI;
import com.tordaria.ingosdk.android.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class MockIngoAsyncTaskUtilsImpl implements IngoAsyncTaskUtils {

    private static final Logger logger = new Logger(MockIngoAsyncTaskUtilsImpl.class);

    public MockIngoAsyncTaskUtilsImpl() {
    }

    @Override
    public String getServerResponse(HttpURLConnection urlConnection, Object request) throws IOException {
        // Only the connection's URL is used, and the connection is never opened. The request
        // object reaches the handler unserialized, and the call blocks for about a second.
        String responseStr = MockSpykeMobileAPI.getInstance().execute(urlConnection, request);
        if (Logger.isDebugEnabled()) {
            logger.debug("Http Response Body: ");
            int start = 0;
            int end = 4000;
            // Same chunking as the real class. A 4001-character body logs characters 0-4000, then
            // the single last character.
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
            JsonSerializer serializer = (JsonSerializer) InstanceManager.getInstance().retrieveInstance(JsonSerializer.class);
            // Serialized only so the body can be logged. Nothing is written to the connection.
            String requestBodyString = serializer.serializeJsonObject(request);
            if (Logger.isDebugEnabled()) {
                logger.debug("JSON Request Body:\n");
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
    }

}
