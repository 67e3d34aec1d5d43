/*
 * Builds the fragment's dialog as a BottomSheetDialogImpl and passes it the listener from
 * getCancelListener, which is null here, so cancelling works normally unless a subclass supplies
 * one.
 */
package bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetFragment extends BottomSheetDialogFragment {
    public OnCancelListener getCancelListener() {
        return null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialogImpl dialog = new BottomSheetDialogImpl(requireContext(), getTheme());
        dialog.cancelListener = getCancelListener();
        return dialog;
    }
}
