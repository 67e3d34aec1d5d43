/*
 * Wraps the enrolment layout: mapBindings places four views in slots 1 to 4, and the constructor
 * casts them to their fields. Setting the theme provider or calling setVm marks the binding dirty
 * and schedules a rebind. The rebind only clears the flag, so it does not change the views.
 * Callers reach the switch, button and feature list through the public fields.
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

/** Binding of layout financial_health_enroll: the enrolment page: what comes with it, the consent switch, the enrol button and the disclaimer. */
public class FinancialHealthEnrollBinding extends ViewDataBinding {
    /**
     * Each id's value is its slot in the array mapBindings returns; slot 0 is left unread.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.disclaimer, 1);
        sViewsWithIds.put(R.id.icon_switch, 2);
        sViewsWithIds.put(R.id.activate_button, 3);
        sViewsWithIds.put(R.id.rv_features, 4);
    }
    @NonNull public final android.widget.TextView disclaimer;
    @NonNull public final android.widget.Switch iconSwitch;
    @NonNull public final android.widget.Button activateButton;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvFeatures;
    private long mDirtyFlags = 1L;

    public FinancialHealthEnrollBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Size 5 makes room for slots 0 through 4.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FinancialHealthEnrollBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed fields: no observable is registered.
        super(component, root, 0);
        this.disclaimer = (android.widget.TextView) bindings[1];
        this.iconSwitch = (android.widget.Switch) bindings[2];
        this.activateButton = (android.widget.Button) bindings[3];
        this.rvFeatures = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FinancialHealthEnrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.financial_health_enroll, parent, false);
        // The root is inflated unattached so it still receives layout params from the parent. It
        // is then added only when attachToParent is true and the parent is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        return new FinancialHealthEnrollBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FinancialHealthEnrollBinding bind(@NonNull View view) {
        // Builds the binding on an existing root; if any of the four ids is missing, that field is
        // left null.
        return new FinancialHealthEnrollBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mTp;

    public void setTp(@Nullable theme.ThemeProvider tp) {
        this.mTp = tp;
        // Stores the provider and marks the binding dirty.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTp() {
        return mTp;
    }

    /** The page's model changed: the views are bound again. */
    public void setVm() {
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // True from construction until the first executeBindings clears the flag.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the flag is all a rebind does here.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
