package com.renmenia.commonui.components;

import unnamed.EnumOrdinalHelper;

public final class IntArrayFactory {
    /**
     * Every call passes the same fixed argument 2.
     */
    public static int[] createDefaults() {
        return EnumOrdinalHelper.values(2);
    }
}
