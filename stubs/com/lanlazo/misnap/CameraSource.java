// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap;

/** Something that produces camera frames for FrameHandlers (the camera preview). */
public interface CameraSource {
}
