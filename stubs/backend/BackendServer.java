/*
 * Stand-in for the app's API server (the bank's gateway), which can't be had here.
 * A small HTTP server on this machine (127.0.0.1) with in-memory state. Each part of the app registers the
 * endpoints its jobs call (see the *Endpoints classes beside this file); each endpoint reads and changes that
 * state for real. The app's own base-URL settings point at baseUrl(). startTls serves the same over HTTPS, with a
 * certificate made for 127.0.0.1 at start (certificate()), for clients that allow TLS connections only.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** System property that fixes the port; 0 (the default) takes a free one. */
    public static final String PORT_PROPERTY = "backend.port";

    public static final Gson GSON = new Gson();

    /** One HTTP request as an endpoint sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        /** The body as a JSON object (empty when there is none). */
        public JsonObject json() {
            if (body == null || body.isEmpty()) return new JsonObject();
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public String header(String name) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getKey().equalsIgnoreCase(name)) return h.getValue();
            }
            return null;
        }
    }

    /** What an endpoint answers. */
    public static final class Response {
        public final int status;
        public final String body;
        /** A file answered as it is (its bytes and type) instead of the body. */
        public byte[] file;
        public String fileType;

        public Response(int status, Object body) {
            this.status = status;
            this.body = body == null ? "" : body instanceof String ? (String) body : GSON.toJson(body);
        }

        public static Response ok(Object body) {
            return new Response(200, body);
        }
    }

    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** A set of endpoints of one part of the app. */
    public interface Endpoints {
        void register(BackendServer server);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private final HttpServer server;
    private final X509Certificate certificate;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer server, X509Certificate certificate) {
        this.server = server;
        this.certificate = certificate;
    }

    /** Starts the server on 127.0.0.1 with the given endpoint sets. */
    public static BackendServer start(Endpoints... endpoints) throws IOException {
        return serve(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger(PORT_PROPERTY, 0)), 0), null, endpoints);
    }

    /**
     * The stand-in's key and certificate (for 127.0.0.1), made at the first HTTPS start and kept for the
     * process: a JVM's default TLS trust is read once, so every later server must present the same one.
     */
    private static KeyPair tlsKeys;
    private static X509Certificate tlsCertificate;

    /** Starts the server on 127.0.0.1 over HTTPS with the process's certificate for 127.0.0.1. */
    public static BackendServer startTls(Endpoints... endpoints) throws IOException {
        try {
            KeyPair pair;
            X509Certificate certificate;
            synchronized (BackendServer.class) {
                if (tlsCertificate == null) {
                    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                    generator.initialize(2048);
                    KeyPair keys = generator.generateKeyPair();
                    X500Name name = new X500Name("CN=127.0.0.1");
                    long now = System.currentTimeMillis();
                    JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                            new Date(now - 86_400_000L), new Date(now + 30 * 86_400_000L), name, keys.getPublic());
                    builder.addExtension(Extension.subjectAlternativeName, false,
                            new GeneralNames(new GeneralName(GeneralName.iPAddress, "127.0.0.1")));
                    tlsCertificate = new JcaX509CertificateConverter()
                            .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
                    tlsKeys = keys;
                }
                pair = tlsKeys;
                certificate = tlsCertificate;
            }
            char[] password = "backend".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(null, null);
            keys.setKeyEntry("backend", pair.getPrivate(), password, new Certificate[]{certificate});
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            // Where Conscrypt is the first security provider (Robolectric installs it), the JDK's own TLS classes
            // can't set up their EC groups, so the server then uses Conscrypt's TLS too.
            Provider conscrypt = Security.getProvider("Conscrypt");
            SSLContext tls = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
            tls.init(managers.getKeyManagers(), null, null);
            tls.createSSLEngine();
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger(PORT_PROPERTY, 0)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            return serve(https, certificate, endpoints);
        } catch (GeneralSecurityException | org.bouncycastle.operator.OperatorCreationException e) {
            throw new IOException("no certificate for the stand-in", e);
        }
    }

    private static BackendServer serve(HttpServer http, X509Certificate certificate, Endpoints... endpoints) {
        BackendServer backend = new BackendServer(http, certificate);
        for (Endpoints e : endpoints) e.register(backend);
        http.createContext("/", backend::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return backend;
    }

    public String baseUrl() {
        return (certificate != null ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The HTTPS server's certificate (null over plain HTTP). */
    public X509Certificate certificate() {
        return certificate;
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a handler; {name} in the path matches one segment and lands in request.params. */
    public BackendServer route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile("/?" + regex + "/?"), names, handler));
        return this;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        Response response = new Response(404, error("not_found", "No endpoint " + path));
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(exchange.getRequestMethod()) || !m.matches()) continue;
            Request request = new Request(exchange.getRequestMethod(), path, body);
            for (int i = 0; i < route.names.size(); i++) request.params.put(route.names.get(i), m.group(i + 1));
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    request.query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k, v.isEmpty() ? "" : v.get(0)));
            try {
                response = route.handler.handle(request);
            } catch (Exception e) {
                response = new Response(500, error("server_error", String.valueOf(e.getMessage())));
            }
            break;
        }
        byte[] bytes = response.file != null ? response.file : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.file != null ? response.fileType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** An error body of the gateway's usual shape. */
    public static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
