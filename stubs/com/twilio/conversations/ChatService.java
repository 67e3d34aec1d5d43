// Stand-in for Twilio Conversations (com.twilio:conversations-android, not served by any registry):
// only the members the chat SDK calls; it talks to the chat side of the backend stand-in
// (backend.ChatEndpoints) on this machine.
package com.twilio.conversations;

import android.os.Handler;
import android.os.Looper;

import com.twilio.util.ErrorInfo;
import com.twilio.util.ErrorReason;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** HTTP transport to the backend stand-in; work runs off the main thread, callbacks on it. */
final class ChatService {
    static final long POLL_MS = 300;
    /** One command queue, so commands (e.g. two sends) reach the backend in the order they were made. */
    static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> daemon(r, "chat-io"));
    static final ScheduledExecutorService POLLER = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "chat-poll"));
    private static Handler mainHandler;

    private ChatService() {
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    static synchronized void main(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }

    /** The backend's base URL: the "backend.url" setting, else 127.0.0.1 on the "backend.port" setting. */
    static String baseUrl() {
        String url = System.getProperty("backend.url", "http://127.0.0.1:" + Integer.getInteger("backend.port", 8089));
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    static final class Response {
        final int code;
        final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }

        boolean ok() { return code / 100 == 2; }

        ErrorInfo error() {
            ErrorReason reason = code == 401 ? ErrorReason.TokenExpired : code == 403 ? ErrorReason.Forbidden
                    : code == 404 ? ErrorReason.NotFound : code == 409 ? ErrorReason.Conflict
                    : code < 0 ? ErrorReason.NetworkError : ErrorReason.Unknown;
            return new ErrorInfo(reason, code, body);
        }
    }

    static Response call(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (token != null) c.setRequestProperty("X-Chat-Token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code / 100 == 2 ? c.getInputStream() : c.getErrorStream();
            return new Response(code, in == null ? "" : read(in));
        } catch (IOException e) {
            return new Response(-1, String.valueOf(e.getMessage()));
        }
    }

    static String read(InputStream in) throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
