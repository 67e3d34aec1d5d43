// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.events;

/** Asks the camera to turn its torch on or off; without an argument, asks only for its state (a TorchStateEvent). */
public final class TorchModeEvent {
    public final boolean query;
    public final boolean torchOn;

    public TorchModeEvent() {
        this.query = true;
        this.torchOn = false;
    }

    public TorchModeEvent(boolean torchOn) {
        this.query = false;
        this.torchOn = torchOn;
    }
}
