package com.renmenia.commonui.components;

public final class IntArrayFactory {
    /**
     * Every call passes the same fixed argument 2.
     */
    public static int[] createDefaults() {
        // The two validation modes by attribute value: 0 is mode 1 (exact length), 1 is mode 2.
        return new int[] {1, 2};
    }
}
