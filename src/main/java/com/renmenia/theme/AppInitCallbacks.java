/*
 * Holds a process-wide queue of functions that ApplicationProvider.attachApplication calls with
 * the Application; the concurrent queue lets code add entries from any thread while the queue is
 * being iterated.
 */
package com.renmenia.theme;

import android.app.Application;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class AppInitCallbacks {
    @NotNull
    public static final AppInitCallbacks INSTANCE = new AppInitCallbacks();
    // Invoked with the Application whenever ApplicationProvider attaches one.
    @NotNull
    public static final ConcurrentLinkedQueue<Function1<Application, Unit>> callbacks = new ConcurrentLinkedQueue<>();
}
