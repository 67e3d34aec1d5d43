// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.events;

/** A status of the capture (e.g. 1 help pressed, 2 manual mode, 5 an error) with its detail. */
public final class StatusEvent {
    public final int status;
    public final String detail;

    public StatusEvent(int status, String detail) {
        this.status = status;
        this.detail = detail;
    }
}
