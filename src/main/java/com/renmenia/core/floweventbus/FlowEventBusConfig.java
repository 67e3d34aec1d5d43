package com.renmenia.core.floweventbus;

import android.app.Application;

import com.renmenia.core.floweventbus.util.FlowEventCallback;

/**
 * Both fields stay null until something assigns them. Holding the Application statically cannot
 * leak an Activity.
 */
public final class FlowEventBusConfig{ public static Application application; public static FlowEventCallback listener; }
