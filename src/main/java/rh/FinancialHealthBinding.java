/*
 * Wraps the financial health layout: the constructor collects three views through mapBindings and
 * marks the binding dirty. The only variable, a theme provider, is stored and triggers a rebind.
 * Each rebind just clears the dirty flag, so the views keep whatever the layout or the caller
 * gives them.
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

/** Binding of layout financial_health: the financial health page: its features, the questions link and the disclaimer. */
public class FinancialHealthBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 in the array mapBindings fills; slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.have_questions, 1);
        sViewsWithIds.put(R.id.disclaimer, 2);
        sViewsWithIds.put(R.id.rv_details, 3);
    }
    @NonNull public final android.widget.TextView haveQuestions;
    @NonNull public final android.widget.TextView disclaimer;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvDetails;
    private long mDirtyFlags = 1L;

    public FinancialHealthBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The array size of 4 covers slots 0 through 3.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FinancialHealthBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero observed fields, so no registration here ever leads to onFieldChange.
        super(component, root, 0);
        this.haveQuestions = (android.widget.TextView) bindings[1];
        this.disclaimer = (android.widget.TextView) bindings[2];
        this.rvDetails = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FinancialHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the root take layout params from it. The root
        // is then added only if attachToParent is set and the parent exists.
        View root = inflater.inflate(R.layout.financial_health, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FinancialHealthBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FinancialHealthBinding bind(@NonNull View view) {
        // Binds a root that was inflated elsewhere; that view must contain the three ids, or the
        // matching slots stay null.
        return new FinancialHealthBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mTp;

    public void setTp(@Nullable theme.ThemeProvider tp) {
        this.mTp = tp;
        // Marks the binding dirty and schedules executeBindings for the next frame.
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
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the flag is the whole pass; hasPendingBindings then reports false until the
        // next invalidateAll.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
