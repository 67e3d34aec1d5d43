// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.events;

/** The camera's torch: -1 none, 0 off, 1 on. */
public final class TorchStateEvent {
    public final int state;

    public TorchStateEvent(int state) {
        this.state = state;
    }
}
