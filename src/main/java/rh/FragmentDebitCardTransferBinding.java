/*
 * Wraps the inflated debit card transfer layout, whose root view is itself the list, and tracks
 * whether a rebind is pending. A caller gets an instance from inflate, which builds the view tree
 * and passes it to the private constructor. setTheme stores a theme provider and marks the binding
 * dirty. The base class later runs executeBindings, which clears that mark.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

/** Binding of layout fragment_debit_card_transfer: the list of the ways to move money with a debit card. */
public class FragmentDebitCardTransferBinding extends ViewDataBinding {
    /** The list is the layout's root. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull public final RecyclerView debitCardTransferList;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * Starts at 1, meaning everything is dirty; executeBindings sets it to 0 and
     * hasPendingBindings reports whether it is nonzero.
     */
    private long mDirtyFlags = 1L;

    private FragmentDebitCardTransferBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The list is cast straight from root rather than read from the bindings array, so the
        // layout's root must be a RecyclerView or this throws ClassCastException.
        this.debitCardTransferList = (RecyclerView) root;
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentDebitCardTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent can still supply layout params; attaching
        // is done by hand on the next line, and is skipped when parent is null even if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_debit_card_transfer, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentDebitCardTransferBinding(component, root, mapBindings(component, root, 1, null, sViewsWithIds));
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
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
        synchronized (this) { mDirtyFlags = 0; }
    }
}
