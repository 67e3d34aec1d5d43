/*
 * Mutable holder for a single deep-link destination, which stays null until it is assigned.
 */
package com.renmenia.commonui.deeplink;

public final class DeepLinkRoute {
    public DeepLinkDestination destination;
}
