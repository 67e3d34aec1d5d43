/*
 * When the provider is created, passes its context to ApplicationProvider if that context is the
 * Application, which stores it and runs the queued init callbacks.
 */
package com.renmenia.theme;

import android.app.Application;
import android.content.Context;

public final class AppContextProvider extends UnimplementedContentProvider {
    
    @Override
    public final boolean onCreate() {
        Context context = getContext();
        if (context instanceof Application) {
            ApplicationProvider.attachApplication((Application) context);
        }
        return true;
    }
}
