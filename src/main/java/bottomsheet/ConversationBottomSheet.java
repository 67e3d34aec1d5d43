/*
 * Shows a bottom sheet dialog that cannot be cancelled, takes its height from sheetSize and opens
 * fully expanded. onCreateView registers a show listener on the dialog. When the dialog appears,
 * setupBottomSheet finds the design_bottom_sheet view, forces its height from getSheetHeight and
 * sets its behavior to expanded with no peek. sheetSize is read only when the dialog is shown, and
 * dismissListener only on dismiss. onDestroyView clears the touch-outside click listener before
 * the view is torn down.
 */
package bottomsheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ConversationBottomSheet extends BaseBottomSheetFragment {
    public SheetSize sheetSize = SheetSize.FULL_SCREEN;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Acts only when the sheet view is a FrameLayout whose parent is a CoordinatorLayout;
     * otherwise the dialog keeps the library's default height and behavior.
     */
    private void setupBottomSheet(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        View button_sheet_view = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (button_sheet_view instanceof FrameLayout) {
            ViewParent height = button_sheet_view.getParent();
            if (height instanceof CoordinatorLayout) {
                // force the height if the parent is coordinator layout
                ViewGroup.LayoutParams lp = button_sheet_view.getLayoutParams();
                lp.height = getSheetHeight();
                button_sheet_view.setLayoutParams(lp);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(button_sheet_view);
                // With zero peek height and skipCollapsed set, the sheet opens expanded and does
                // not rest in a partly shown collapsed position.
                bottomSheetBehavior.setPeekHeight(0);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setSkipCollapsed(true);
            }
        }
    }

    /**
     * HALF_SCREEN gives half the display height in pixels, for example 1920 becomes 960.
     * WRAP_SCREEN gives the WRAP_CONTENT constant. FULL_SCREEN, and a null sheetSize, fall through
     * to MATCH_PARENT.
     */
    public final Integer getSheetHeight() {
        if (sheetSize == SheetSize.HALF_SCREEN) {
            return getResources().getDisplayMetrics().heightPixels / 2;
        } else if (sheetSize == SheetSize.WRAP_SCREEN) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog runs, for the dialog to pick it up.
        setStyle(DialogFragment.STYLE_NORMAL, com.aldania.conversationsdk.R.style.ConversationSDKFloatingBottomSheetDialog);
        // Back presses and touches outside the sheet do not cancel the dialog.
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog already exists when onCreateView runs, so the show listener is attached
            // before the dialog is first shown.
            dialog.setOnShowListener(dialogInterface -> setupBottomSheet(dialogInterface));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Removes any listener set through setTouchOutsideListener; it does nothing if the dialog
        // or its views are already gone.
        setTouchOutsideListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The superclass handles the dismissal first, then dismissListener, if set, is notified
        // with the same dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Sets the click listener of the dialog's "touch outside" view, if that view exists.
     *
     * @param listener The listener to set, or null to clear it
     */
    public void setTouchOutsideListener(@Nullable View.OnClickListener listener) {
        // Each lookup returns quietly when its result is missing, so a call made before the dialog
        // or its window exists has no effect.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        View touchOutside = decorView.findViewById(R.id.touch_outside);
        if (touchOutside == null) {
            return;
        }
        touchOutside.setOnClickListener(listener);
    }
}
