// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap;

/** Receives the camera's frames: every preview frame, and the picture taken on a manual capture. */
public interface FrameHandler {
    void handlePreviewFrame(byte[] data, int height, int width, int format, int docType, int rotation);

    void handleManuallyCapturedFrame(byte[] data, int height, int width, int docType, int rotation);
}
