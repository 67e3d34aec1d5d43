package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpHelper {
    private HttpHelper() {}

    /** An open connection and, when the server answered with an error, its error stream. */
    public static final class HttpConnectionData {
        public final HttpURLConnection urlConnection;
        public final InputStream errorStream;

        public HttpConnectionData(HttpURLConnection urlConnection, InputStream errorStream) {
            this.urlConnection = urlConnection;
            this.errorStream = errorStream;
        }
    }

    /** The response body stream; the error stream for an error status. */
    public static InputStream openResponseStream(HttpURLConnection connection) throws IOException {
        if (connection.getResponseCode() >= 400) {
            InputStream error = connection.getErrorStream();
            if (error != null) return error;
        }
        return connection.getInputStream();
    }
}
