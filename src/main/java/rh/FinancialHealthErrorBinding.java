/*
 * Wraps the financial health error layout, giving callers the icon and retry button found through
 * mapBindings. The theme provider setter stores the value and schedules a rebind, whose only
 * effect is clearing the dirty flag.
 */
package rh;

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

/** Binding of layout financial_health_error: the financial health error page: its icon and the retry button. */
public class FinancialHealthErrorBinding extends ViewDataBinding {
    /**
     * Slots 1 and 2 of the array mapBindings fills; slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.retry_button, 2);
    }
    @NonNull public final android.widget.ImageView icon;
    @NonNull public final android.widget.Button retryButton;
    private long mDirtyFlags = 1L;

    public FinancialHealthErrorBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Size 3 holds slots 0 through 2.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FinancialHealthErrorBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed fields are declared.
        super(component, root, 0);
        this.icon = (android.widget.ImageView) bindings[1];
        this.retryButton = (android.widget.Button) bindings[2];
        setRootTag(root);
        // The binding starts dirty, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @NonNull public static FinancialHealthErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.financial_health_error, parent, false);
        // Inflating without attaching still uses the parent for the root's layout params. The root
        // is added only when attachToParent is true and the parent is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        return new FinancialHealthErrorBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FinancialHealthErrorBinding bind(@NonNull View view) {
        // Builds the binding on a root inflated elsewhere, which must contain both ids, or the
        // matching field is null.
        return new FinancialHealthErrorBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mTp;

    public void setTp(@Nullable theme.ThemeProvider tp) {
        this.mTp = tp;
        // Stores the provider and schedules a rebind on the next frame.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTp() {
        return mTp;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // Reports pending work until executeBindings zeroes the flags.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
