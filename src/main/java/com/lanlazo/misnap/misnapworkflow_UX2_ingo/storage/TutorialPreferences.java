/*
 * Stores one boolean per document type in a private SharedPreferences file, keyed by the type's
 * toString. A type that was never written reads as true, so its tutorial keeps showing until it is
 * turned off.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.storage;

import android.content.Context;

import com.lanlazo.misnap.params.DocumentType;

/** Whether the first-time tutorial is shown again for a document type (the tutorial's check box). */
public final class TutorialPreferences {
    private static final String FILE = "misnap_workflow_tutorial";

    private TutorialPreferences() {
    }

    public static void setShowTutorial(Context context, boolean show, DocumentType documentType) {
        // A null context skips the write silently; apply saves in the background.
        if (context == null) return;
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(documentType.toString(), show).apply();
    }

    public static boolean shouldShowTutorial(Context context, DocumentType documentType) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(documentType.toString(), true);
    }
}
