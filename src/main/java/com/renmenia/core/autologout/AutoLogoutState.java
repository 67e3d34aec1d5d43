package com.renmenia.core.autologout;

/** Stores runtime flags for AutoLogout. */
public final class AutoLogoutState {
  /**
   * Unsynchronized static flags shared process-wide; enabled defaults true, others false.
   */
  public static boolean isPaused;
  public static boolean isTimedOut;
  public static boolean isEnabled = true;
  /** The session time-out's countdown runs; its warning was shown; a time-out logout was triggered and shown. */
  public static boolean isTimerRunning;
  public static boolean isWarningShown;
  public static boolean autoLogoutTriggered;
  public static boolean autoLogoutShown;
}
