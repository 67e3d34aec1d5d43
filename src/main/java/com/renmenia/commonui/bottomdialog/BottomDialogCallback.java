/*
 * Single no-argument callback for a bottom dialog action, with the behaviour supplied by
 * implementers.
 */
package com.renmenia.commonui.bottomdialog;

public interface BottomDialogCallback {
  void onAction();
}
