/*
 * Binds the help layout's item list and progress bar and tracks a pending rebind. There are two
 * entry points: inflate creates the tree first, while bind wraps a view that is already inflated.
 * Both go through the public constructor, which calls mapBindings and passes the filled array to
 * the private one. The theme provider changes only through setThemeProvider, which invalidates the
 * binding.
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

/** Binding of layout fragment_help: the help page's list and its loading spinner. */
public class FragmentHelpBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_items, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvItems;
    @NonNull public final android.widget.ProgressBar progressBar;
    private long mDirtyFlags = 1L;

    /**
     * Takes the root before the component, the reverse of the private constructor's order;
     * mapBindings with 3 slots puts the list in slot 1 and the progress bar in slot 2.
     */
    public FragmentHelpBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentHelpBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.rvItems = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        setRootTag(root);
        // Runs after both casts, so the rebind it requests sees every field set.
        invalidateAll();
    }

    @NonNull public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_help, parent, false);
        // The layout is inflated unattached; it is added to parent here only when attachToParent
        // is true and parent is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentHelpBinding(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view passed must hold both mapped ids with matching types, or the casts in the private
     * constructor throw ClassCastException.
     */
    @NonNull public static FragmentHelpBinding bind(@NonNull View view) {
        return new FragmentHelpBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mThemeProvider;

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        // Marks the whole binding dirty so that the base class schedules executeBindings.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override public void invalidateAll() {
        // The flag is set under the binding's lock, which hasPendingBindings and executeBindings
        // also hold when they touch it.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, so the provider reaches this binding only through setThemeProvider.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Resetting to 0 ends the pending state that hasPendingBindings reports.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
