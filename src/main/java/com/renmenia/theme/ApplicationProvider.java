/*
 * Keeps one process-wide Application reference and hands it out on request, recovering it by
 * reflection when nothing has attached it yet. attachApplication stores the reference and then
 * runs each callback queued in AppInitCallbacks, so attaching and callback delivery happen
 * together.
 */
package com.renmenia.theme;

import android.app.Application;
import android.content.Context;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApplicationProvider {
    public static Application application;
    
    public static final Application getApplication() {
        try {
            Application app = ApplicationProvider.application;
            // A null field means no non-null Application has been attached yet, so the framework's
            // current application is asked for instead.
            if (app == null) {
                // Fall back to the hidden ActivityThread.currentApplication() via reflection.
                Object current = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication")
                        .invoke(null);
                Context context;
                if (current instanceof Context) {
                    context = (Context) current;
                } else {
                    context = null;
                }
                // Only an actual Application is stored, which also runs the callbacks; anything
                // else yields null and leaves the field unset, so a later call tries the lookup
                // again.
                if (context instanceof Application) {
                    app = (Application) context;
                    attachApplication(app);
                } else {
                    app = null;
                }
            }
            return app;
        } catch (Throwable throwable) {
            // Reflection failures, such as a missing class or method, propagate as they are rather
            // than wrapped.
            throw sneakyThrow(throwable);
        }
    }
    
    public static final void attachApplication(Application application) {
        ApplicationProvider.application = application;
        // Attaching null clears the reference without running callbacks, while each non-null
        // attach runs every queued callback again, so repeated attaches repeat the callbacks.
        if (application != null) {
            AppInitCallbacks instance = AppInitCallbacks.INSTANCE;
            Iterator<Function1<Application, Unit>> iterator = AppInitCallbacks.callbacks.iterator();
            while (iterator.hasNext()) {
                iterator.next().invoke(application);
            }
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
