/*
 * Gives the add-payee layout a binding object with no bound views and no variables. The
 * constructor maps the tree, tags the root and requests a first rebind, and each rebind only
 * clears the dirty bit. The two inflate methods create the tree through the data-binding library
 * with the default component.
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

/** Binding of layout fragment_add_payee: the page that adds a payee by address (no page of the app inflates it). */
public class FragmentAddPayeeBinding extends ViewDataBinding {
    /**
     * Empty because no child view in this layout is looked up by id; mapBindings still gets an
     * array size of 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    }

    public FragmentAddPayeeBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 1, null, sViewsWithIds));
    }

    private FragmentAddPayeeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentAddPayeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_payee, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentAddPayeeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller adds the returned root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    private long mDirtyFlags = 1L;

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * With no variables declared, every id is refused.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
