package com.renmenia.core.floweventbus;

import android.app.Application;

import com.renmenia.core.floweventbus.util.FlowEventCallback;

/**
 * Both fields stay null until something assigns them. Holding the Application statically cannot
 * leak an Activity.
 */
public final class FlowEventBusConfig{ public static Application application; public static FlowEventCallback listener;
    /** The event bus in use, if one is held; the SDK client drops it on initialize. */
    public static com.renmenia.core.floweventbus.core.EventBusCore instance; }
