// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.events;

/** The user tapped the preview outside the overlay's buttons (the camera refocuses). */
public final class ScreenTapEvent {
}
