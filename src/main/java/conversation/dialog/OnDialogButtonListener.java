package conversation.dialog;

import android.view.View;

/**
 * Listener with the {@link ButtonSheetBinding#primaryButton} or
 * {@link ButtonSheetBinding#secondaryButton} clicks.
 */
public interface OnDialogButtonListener {
  /**
   * Callback for when a button is clicked.
   * Not called when the back button is pressed.
   *
   * @param dialogView The button sheet view.
   * @param whichButton The button which was clicked.
   */
  void onButtonClick(View dialogView, int whichButton);
}
