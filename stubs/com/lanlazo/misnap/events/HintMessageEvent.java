// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.events;

/** A hint to show the user: its message id (or -1 and the text itself), kind and (optionally) how long. */
public final class HintMessageEvent {
    public final int messageId;
    public final int kind;
    public final int durationMs;
    public final String text;

    public HintMessageEvent(int messageId, int kind) {
        this(messageId, kind, 0);
    }

    public HintMessageEvent(int messageId, int kind, int durationMs) {
        this.messageId = messageId;
        this.kind = kind;
        this.durationMs = durationMs;
        this.text = null;
    }

    public HintMessageEvent(int messageId, String text, int durationMs) {
        this.messageId = messageId;
        this.kind = 0;
        this.durationMs = durationMs;
        this.text = text;
    }
}
