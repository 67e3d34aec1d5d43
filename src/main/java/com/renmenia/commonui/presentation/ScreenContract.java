package com.renmenia.commonui.presentation;

import android.os.Bundle;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Every screen must also implement showProgress and hideProgress from ScreenLifecycle.
 */
public interface ScreenContract extends ScreenLifecycle{
    void dismiss();

    void showConfirmDialog(@NotNull Function0<Boolean> hasChanged,
                           @NotNull Function0<Unit> onConfirm,
                           @NotNull Function0<Unit> onCancel);

    /**
     * One static map shared by all screens. Entries stay until removed, and HashMap is
     * unsynchronized, so use it from one thread.
     */
    final class BundleStore {
        @NotNull
        public static final HashMap<String, Bundle> bundles = new HashMap<>();
    }

    /**
     * Returns the saved screen state.
     * @return bundle with screen state
     */
    Bundle saveState();

    /**
     * Restores the screen state.
     * @param bundle with data
     */
    void restoreState(@NotNull Bundle bundle);
}
