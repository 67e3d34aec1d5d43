/*
 * Named analytics event Pre_Login that carries a trigger, which Gson serializes under the key
 * Type.
 */
package com.renmenia.greendotmobilesdk.features.prelogin.event;

import com.google.gson.annotations.SerializedName;
import com.renmenia.core.analytics.NamedEvent;

public final class PreLoginEvent extends NamedEvent {
    @SerializedName("Type")
    private PreLoginTrigger type = PreLoginTrigger.DEFAULT;

    public PreLoginEvent() {
        super("Pre_Login");
    }

    public final void setType(PreLoginTrigger trigger) {
        type = trigger;
    }
}
