/*
 * Declares an empty hub state type with no fields or methods.
 */
package com.renmenia.scc.presentation.hub;

public final class HubEmptyState {
}
