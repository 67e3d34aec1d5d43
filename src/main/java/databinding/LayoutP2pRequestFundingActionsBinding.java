/*
 * Wraps the request funding actions layout's continue and cancel buttons. mapBindings finds both
 * by ID and the private constructor casts them into their fields. With no variables, a rebind only
 * clears the dirty flag, and the buttons' text and listeners aren't touched here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout layout_p2p_request_funding_actions: the request and cancel buttons. */
public class LayoutP2pRequestFundingActionsBinding extends ViewDataBinding {
    /**
     * Two IDs in slots 1 and 2; with slot 0 the array has 3 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_continue, 1);
        sViewsWithIds.put(R.id.btn_cancel_transaction, 2);
    }
    @NonNull public final Button btnContinue;
    @NonNull public final Button btnCancelTransaction;
    /**
     * Guarded by this binding's lock; it stays 1 until the first pass runs.
     */
    private long mDirtyFlags = 1L;

    public LayoutP2pRequestFundingActionsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Each ID's view must be a Button or the cast throws.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private LayoutP2pRequestFundingActionsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.btnContinue = (Button) bindings[1];
        this.btnCancelTransaction = (Button) bindings[2];
        setRootTag(root);
        // Makes hasPendingBindings report true until the first pass runs.
        invalidateAll();
    }

    @NonNull public static LayoutP2pRequestFundingActionsBinding bind(@NonNull View view) {
        // Builds a binding over an existing view.
        return new LayoutP2pRequestFundingActionsBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the flag is all the pass does.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
