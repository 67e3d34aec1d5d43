/*
 * Builds event payloads, wraps them in GET or POST requests and queues them on a
 * RequestDispatcher's executor. The constructor reads the current SDK configuration for default
 * headers, then installs an EventSanitizer interceptor and a ResponseListener. buildEventJSON adds
 * identity and timing fields, and sendRequest optionally compresses the payload and picks the
 * request type. enqueue runs every interceptor before handing the request to the dispatcher.
 * Responses return through ResponseForwarder, which relays them to every listener. sendUrlRequest
 * fills id placeholders in a URL and queues a GET.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.forter.mobile.fortersdk.api.ForterClient;
import com.forter.mobile.fortersdk.integrationkit.ForterIntegrationUtils;
import com.forter.mobile.fortersdk.interfaces.IForterEvent;
import com.forter.mobile.fortersdk.interfaces.INetworkResponseListener;
import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;

import java.net.IDN;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestManager {
    public @NonNull RequestDispatcher dispatcher;
    public @NonNull ArrayList interceptors;
    public @NonNull ArrayList listeners;
    /**
     * Default headers are built once in the constructor, and every request from sendRequest is
     * given this same map.
     */
    public HashMap headers;

    /**
     * Static, so all instances share it; endpointFor puts it in front of every endpoint.
     */
    @NonNull
    public static String basePath = "";

    @NonNull
    public static String version = "";

    public ResponseForwarder responseListener = new ResponseForwarder();

    public ForterSDKConfiguration config = null;

    public RequestManager(@NonNull RequestDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.interceptors = new ArrayList();
        this.listeners = new ArrayList();
        HashMap tmpHeaders = new HashMap();

        // When no configuration exists yet, the header map stays empty. buildEventJSON re-reads
        // config later.
        final ForterClient forterClient = ForterClient.getInstance();
        this.config = forterClient.getCurrentConfiguration();

        if (this.config != null) {
            tmpHeaders.put("User-agent", this.config.getDefaultUserAgent());
            tmpHeaders.put("x-forter-siteid", this.config.getSiteId());
            tmpHeaders.put("x-forter-nativeapp", CommonUtils.getNativeAppName());
        }

        headers = tmpHeaders;

        // Each list starts with one entry, so the sanitizer runs before any interceptor added
        // later, and ResponseListener receives responses before any listener added later.
        this.interceptors.add(new EventSanitizer());
        this.listeners.add(new ResponseListener());
    }

    public static @NonNull
    String endpointFor(@NonNull int type) {
        // Joins basePath, a slash, and the normalized name that EventTypeMapper gives for the type
        // code.
        return basePath + "/" + CommonUtils.normalize(EventTypeMapper.typeFor(type));
    }

    @NonNull
    public final JSONObject buildEventJSON(@NonNull IForterEvent event) {
        JSONObject json = event.toJSON();

        try {
            final ForterClient forterClient = ForterClient.getInstance();
            // Refreshes the config field that sendRequest and encryptPayload read, so building the
            // event before sending keeps them current.
            this.config = forterClient.getCurrentConfiguration();
            // Without a configuration, the event is returned without the identity and timing
            // fields.
            if (this.config == null) {
                return json;
            }
            String mobileUID = this.config.getMobileUid();
            json.put("mobileUID", CommonUtils.encode(mobileUID));
            json.put("accountID", CommonUtils.encode(this.config.getCurrentAccountId()));
            // Both times are sent as decimal strings: the event's own timestamp and the moment the
            // payload is built.
            json.put("timestamp", Long.toString(event.getTimestamp()));
            json.put("sentTS", Long.toString(System.currentTimeMillis()));
        } catch (JSONException e) {
        }

        return json;
    }

    /**
     * Returns false when building or queueing throws, including when config is null. True means
     * the request reached enqueue, not that it was delivered.
     */
    public final boolean sendRequest(@NonNull String eventName, @NonNull String endpoint, @NonNull JSONObject event) {
        try {
            final JSONObject eventToSend = this.config.shouldCompressEvents()
                    ? encryptPayload(event) : event;

            NetworkRequest request;
            // In GET mode, each top-level payload field becomes a query parameter read through
            // getString. If building the URI throws, the original endpoint is used unchanged.
            if (this.config.shouldForceGETRequests()) {
                try {
                    Uri.Builder uriBuilder = Uri.parse(endpoint).buildUpon();
                    Iterator<String> eventItr = eventToSend.keys();

                    while(eventItr.hasNext()) {
                        String key = eventItr.next();
                        uriBuilder.appendQueryParameter(key, eventToSend.getString(key));
                    }

                    endpoint = uriBuilder.build().toString();
                } catch (Exception ignored) {
                }

                request = new GetRequest(endpoint, this.responseListener);
            } else {
                request = new PostRequest(endpoint, eventToSend, this.responseListener);
            }

            // The shared default-header map is attached by reference.
            HashMap headers = this.headers;
            if (headers != null) {
                request.headers = headers;
            }

            this.enqueue(request);
        } catch (Exception e) {
            final String debugMessage = "Failed to create and queue request: " + eventName;

            return false;
        }

        return true;
    }

    /**
     * Interceptors run first and may change the request. An exception from one stops the remaining
     * interceptors, but the request is still submitted. pendingRequests is incremented before the
     * task is submitted to the executor.
     */
    public final void enqueue(@NonNull NetworkRequest request) {
        try {
            Iterator itr = this.interceptors.iterator();

            while (itr.hasNext()) {
                RequestInterceptor interceptor = (RequestInterceptor) itr.next();
                if (interceptor != null) {
                    interceptor.intercept(request);
                }
            }
        } catch (Exception e) {
            String exceptionMessage = e.getMessage();
        }

        final RequestDispatcher dispatcher = this.dispatcher;
        try {
            dispatcher.pendingRequests.incrementAndGet();
            dispatcher.executor.submit(new RequestTask(dispatcher, request));
        } catch (Exception e) {
        }
    }

    /**
     * Relays each response to the listeners in list order. A listener that throws stops the ones
     * after it.
     */
    public final class ResponseForwarder implements INetworkResponseListener {
        @Override
        public void onResponse(NetworkRequest request, HttpResponse response) {
            Iterator itr = listeners.iterator();

            while (itr.hasNext()) {
                INetworkResponseListener listener = (INetworkResponseListener) itr.next();
                listener.onResponse(request, response);
            }
        }
    }

    /**
     * Replaces the payload with an "enc" envelope that holds the compressed text, a SHA-1 hash of
     * the site id joined with the compressed length, and the encoded mobile UID. For example, site
     * id "abc" and length 120 hash the string "abc120". Any failure returns the original event.
     */
    public final JSONObject encryptPayload(JSONObject event) {
        try {
            JSONObject compressedEvent = new JSONObject();
            String compressedData = PayloadCompressor.compress(event.toString());
            compressedEvent.put("data", compressedData);
            compressedEvent.put("type", "enc");
            compressedEvent.put("signature", CommonUtils.hash(this.config.getSiteId() + compressedData.length(), "SHA-1"));
            compressedEvent.put("mobileUID", CommonUtils.encode(config.getMobileUid()));

            return compressedEvent;
        } catch (Exception e) {
            return event;
        }
    }

    /**
     * Returns false only when something throws outside the inner id checks, for example when there
     * is no current configuration.
     */
    public final boolean sendUrlRequest(String baseURL, @NonNull Context context) {
        try {
            ForterSDKConfiguration tmpConfig = ForterClient.getInstance().getCurrentConfiguration();
            String mobileUID = tmpConfig.getMobileUid();
            boolean isValid = true;

            // A mobile UID that IDN.toASCII rejects under flag 2 (the STD3 ASCII rules) is
            // replaced by the device id. If that id is also rejected, a fixed error marker is
            // used, and a different marker is used when the device id cannot be obtained.
            try {
                IDN.toASCII(mobileUID, 2);
            } catch (Exception tmpException) {
                isValid = false;
            }

            if (!isValid) {
                try {
                    String androidId = ForterIntegrationUtils.getDeviceUID(context);
                    boolean isAndroidIDValid = true;

                    try {
                        IDN.toASCII(androidId, 2);
                    } catch (Exception tmpException) {
                        isAndroidIDValid = false;
                    }

                    if (isAndroidIDValid) {
                        mobileUID = androidId;
                    } else {
                        mobileUID = "error-no-ids";
                    }
                } catch (Exception e) {
                    String error = e.getMessage();
                    mobileUID = "error-ex";
                }
            }

            final String siteId = tmpConfig.getSiteId();
            final String guid = UUID.randomUUID().toString();

            // Each placeholder is replaced wherever it appears: #SID# by the site id, #MID# by the
            // chosen mobile id, and #GID# by a new random UUID on each call.
            baseURL = baseURL.replace("#SID#", siteId);
            baseURL = baseURL.replace("#MID#", mobileUID);
            baseURL = baseURL.replace("#GID#", guid);
            this.enqueue(new GetRequest(baseURL, this.responseListener));

            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
