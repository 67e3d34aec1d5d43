// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.events;

/** The user left the capture screen (cancel): the workflow closes it. */
public final class FragmentDismissEvent {
}
