/*
 * Wraps FragmentManager transactions for the workflow's screen and overlay containers, so that
 * each can be found again by its tag.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Puts the workflow's screens and camera overlay into the activity, each under its own tag. */
public final class OverlayManager {
    private OverlayManager() {
    }

    public static void replaceFragment(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag) {
        // A commit after state is saved would throw, so the replace is skipped and the new screen
        // is not shown.
        if (fragmentManager.isStateSaved()) return;
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).commit();
        // Runs the commit now, so a findFragmentByTag call made right after sees the new fragment.
        fragmentManager.executePendingTransactions();
    }

    public static void removeFragment(String tag, FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            // State loss is allowed, so removal also works during teardown after
            // onSaveInstanceState.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
