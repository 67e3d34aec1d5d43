// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.events;

/** The result a capture activity returned: its result code and its result detail (may be null). */
public final class CameraResultEvent {
    public final int resultCode;
    public final String resultDetail;

    public CameraResultEvent(int resultCode, String resultDetail) {
        this.resultCode = resultCode;
        this.resultDetail = resultDetail;
    }
}
