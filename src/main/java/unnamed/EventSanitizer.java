package unnamed;

/**
 * Builds truncated strings of a request's URL, headers and body; the results are not used.
 */
public final class EventSanitizer implements RequestInterceptor {
    private static final int MAX_LOG_LENGTH = 250;

    @Override
    public final void sanitize(final NetworkRequest req) {
        // A null url, or a null body below, throws NullPointerException.
        final String strURL = req.url;
        final String strHeaders = String.valueOf(req.headers);
        // Keeps at most 250 characters; a 300-character URL keeps its first 250.
        final String logMessage = strURL.length() > MAX_LOG_LENGTH ? strURL.substring(0, MAX_LOG_LENGTH) : strURL;

        if(req instanceof PostRequest) {
            final String strBody = ((PostRequest) req).body;
            final String logBody = strBody.length() > MAX_LOG_LENGTH ? strBody.substring(0, MAX_LOG_LENGTH) : strBody;
        }
    }
}
