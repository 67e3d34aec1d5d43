package bottomsheet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * BottomSheetDialog that, when a cancel listener is set, notifies it and hides
 * itself on {@link #cancel()} instead of cancelling.
 */
public class BottomSheetDialogImpl extends BottomSheetDialog {
    public bottomsheet.OnCancelListener cancelListener = null;

    public BottomSheetDialogImpl(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * With a listener set, the dialog is only hidden, so it can be shown again. Dialog's own
     * cancel callbacks do not fire then.
     */
    @Override
    public void cancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
            hide();
        } else {
            super.cancel();
        }
    }
}
