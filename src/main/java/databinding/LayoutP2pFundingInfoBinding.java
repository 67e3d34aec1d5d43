/*
 * Wraps the send form's amount, note and reference fields. The views are found once by mapBindings
 * and cast into the fields. There are no variables, so invalidateAll only schedules a pass whose
 * executeBindings clears the dirty flag, and no text in the fields is set here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.AmountInputField;
import com.aldania.go2bank.R;

/** Binding of layout layout_p2p_funding_info: the send's amount, note and reference fields. */
public class LayoutP2pFundingInfoBinding extends ViewDataBinding {
    /**
     * Three IDs in slots 1 to 3, giving the array size 4 with slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.amount_field, 1);
        sViewsWithIds.put(R.id.note_field, 2);
        sViewsWithIds.put(R.id.reference_field, 3);
    }
    @NonNull public final AmountInputField amountField;
    @NonNull public final EditText noteField;
    @NonNull public final EditText referenceField;
    /**
     * Starts at 1 so the first pass is due right after construction.
     */
    private long mDirtyFlags = 1L;

    public LayoutP2pFundingInfoBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The root must hold each ID with a view of its field's type, or the cast throws.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private LayoutP2pFundingInfoBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.amountField = (AmountInputField) bindings[1];
        this.noteField = (EditText) bindings[2];
        this.referenceField = (EditText) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static LayoutP2pFundingInfoBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, with the default binding component.
        return new LayoutP2pFundingInfoBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every ID is refused.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // The pass writes nothing to the views.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
