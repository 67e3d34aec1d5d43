package com.renmenia.greendotmobilesdk;

public final class ResourceIdsSingle {
    /**
     * Fixed literal that javac inlines into readers, so changing it needs their rebuild.
     */
    public static final int resId = 2131689473;
}
