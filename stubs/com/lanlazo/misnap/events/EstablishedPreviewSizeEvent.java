// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.events;

/** The size the camera preview was laid out at (posted sticky, so overlays created later get it too). */
public final class EstablishedPreviewSizeEvent {
    public final int width;
    public final int height;

    public EstablishedPreviewSizeEvent(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
