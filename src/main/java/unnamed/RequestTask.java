/*
 * Runs one NetworkRequest: opens a connection to its URL with 10-second timeouts and its headers,
 * then posts a PostRequest's body as JSON or issues a GET. The outcome is wrapped in an
 * HttpResponse and handed to the request's listener. The dispatcher's pending count falls once per
 * run, whatever happens.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends one request and hands its response to the request's listener.
 */
public final class RequestTask implements Runnable {
    private final RequestDispatcher dispatcher;
    private final NetworkRequest request;

    public RequestTask(RequestDispatcher dispatcher, NetworkRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        HttpResponse response;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request instanceof PostRequest) {
                connection.setRequestMethod("POST");
                // Needed before getOutputStream; the body is written as UTF-8 and the stream
                // closed before the response is built.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(((PostRequest) request).body.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                connection.setRequestMethod("GET");
            }
            response = new HttpResponse(new HttpHelper.HttpConnectionData(connection, null));
        } catch (Exception e) {
            // Any failure, a bad URL included, becomes a response with code -1 and the exception's
            // message, or the text "null" when it has none.
            response = new HttpResponse(-1, String.valueOf(e.getMessage()));
        } finally {
            // Runs on success and failure alike, before the listener is called.
            if (connection != null) connection.disconnect();
            dispatcher.pendingRequests.decrementAndGet();
        }
        if (request.listener != null) {
            request.listener.onResponse(request, response);
        }
    }
}
