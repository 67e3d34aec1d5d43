/*
 * The single callback BottomSheetDialogImpl calls instead of cancelling, just before it hides
 * itself.
 */
package bottomsheet;

public interface OnCancelListener {
    void onCancel();
}
