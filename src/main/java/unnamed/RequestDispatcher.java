package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs queued requests on a single background thread and counts those not yet answered.
 */
public final class RequestDispatcher {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final AtomicInteger pendingRequests = new AtomicInteger(0);
}
