/*
 * Records whether the last readClamped call on its params corrected a value.
 */
package com.lanlazo.misnap.params;

public final class ParseState {
    public boolean clamped;
}
