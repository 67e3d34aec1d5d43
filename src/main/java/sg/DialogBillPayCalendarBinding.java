/*
 * Binds the bill pay calendar dialog's four views without evaluating any expressions. A static
 * table maps each view id to a slot in the array that mapBindings fills from the inflated tree.
 * The constructor copies those slots into final fields, tags the root and marks the binding dirty.
 * The overrides keep only a dirty flag, which executeBindings clears.
 */
package sg;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout dialog_bill_pay_calendar: the delivery date's calendar, Done and Cancel. */
public class DialogBillPayCalendarBinding extends ViewDataBinding {
    /**
     * View id to slot index: R.id.calendar maps to 2, so bindings[2] is cast to LptCalendar in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.calendar, 2);
        sViewsWithIds.put(R.id.done_button, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
    }
    @NonNull public final android.widget.TextView title;
    @NonNull public final com.aldania.baseuilib.extension.LptCalendar calendar;
    @NonNull public final android.widget.Button doneButton;
    @NonNull public final android.widget.Button cancelButton;

    public DialogBillPayCalendarBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The array is sized 5 so the highest index in the table, 4, fits.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private DialogBillPayCalendarBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields means this binding registers no observable fields.
        super(component, root, 0);
        this.title = (android.widget.TextView) bindings[1];
        this.calendar = (com.aldania.baseuilib.extension.LptCalendar) bindings[2];
        this.doneButton = (android.widget.Button) bindings[3];
        this.cancelButton = (android.widget.Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static DialogBillPayCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bill_pay_calendar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static DialogBillPayCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The initial value 1 makes hasPendingBindings report true until the first executeBindings.
     */
    private long mDirtyFlags = 1L;

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variable id is refused.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        // Only the flag is cleared; the views keep whatever the layout set.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
