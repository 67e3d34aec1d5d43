/*
 * Holds an HTTP status code and response body, given directly or read from an open connection.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponse {
    public int statusCode;
    public String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    /**
     * Reads the status first, then the body: from the stored error stream when one exists,
     * otherwise from a stream opened by HttpHelper. Any IOException sets status -1 and a
     * descriptive body. Only a stream opened in this constructor is closed in finally; a stream
     * passed in through connectionData is not closed here.
     */
    public HttpResponse(HttpHelper.HttpConnectionData connectionData) {
        InputStream errorStream = null;
        try {
            final HttpURLConnection connection = connectionData.urlConnection;
            statusCode = connection.getResponseCode();

            final BufferedReader responseReader;
            if (connectionData.errorStream != null) {
                responseReader = StreamUtils.openReader(connectionData.errorStream);
            } else {
                errorStream = HttpHelper.openResponseStream(connection);
                responseReader = StreamUtils.openReader(errorStream);
            }

            body = StreamUtils.readAll(responseReader);
        } catch (IOException exception) {
            statusCode = -1;
            body = "Could not read response body for rejected message: " + exception.toString();
        } finally {
            if (errorStream != null) {
                try {
                    errorStream.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
