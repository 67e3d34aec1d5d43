// Stand-in for the MiSnap SDK (com.lanlazo.misnap, not served by any registry): the parts of it the tree does not hold.
package com.lanlazo.misnap.storage;

import android.content.Context;

/** The SDK's camera preferences, one store per key (0 high resolution, 1 low resolution). */
public final class PreferenceStore {
    private final int key;

    public PreferenceStore(int key) {
        this.key = key;
    }

    public void setBoolean(Context context, String name, boolean value) {
        context.getSharedPreferences("misnap_camera_" + key, Context.MODE_PRIVATE).edit().putBoolean(name, value).apply();
    }
}
