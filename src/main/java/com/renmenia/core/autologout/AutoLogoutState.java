package com.renmenia.core.autologout;

/** Stores runtime flags for AutoLogout. */
public final class AutoLogoutState {
  /**
   * Unsynchronized static flags shared process-wide; enabled defaults true, others false.
   */
  public static boolean isPaused;
  public static boolean isTimedOut;
  public static boolean isEnabled = true;
}
