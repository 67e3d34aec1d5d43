/*
 * Wraps one integer resource id in an immutable value and exposes four shared instances, each
 * built from a ResourceIds entry.
 */
package com.renmenia.commonui.components.modal;

import com.renmenia.greendotmobilesdk.ResourceIds;

import org.jetbrains.annotations.NotNull;

public final class ModalStyle {
    /**
     * Public and final, so callers read it directly; there is no getter or equality override.
     */
    public final int resId;

    public ModalStyle(int resId) {
        this.resId = resId;
    }

    public static final class Companion {
    }

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final ModalStyle ERROR = new ModalStyle(ResourceIds.iconError);

    @NotNull
    public static final ModalStyle ALTERNATE = new ModalStyle(ResourceIds.modalStyleAlternate);

    @NotNull
    public static final ModalStyle NEUTRAL = new ModalStyle(ResourceIds.modalStyleNeutral);

    @NotNull
    public static final ModalStyle HIGHLIGHT = new ModalStyle(ResourceIds.modalStyleHighlight);
}
