/*
 * Wraps the navigator layout's root view and nothing else: no child view is looked up by id, no
 * variable is held and no LiveData is observed. The static inflate and bind methods build it
 * around a root, and the rebind cycle only sets and clears the dirty bit.
 */
package databinding;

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


/** Binding of layout fragment_secured_card_navigator: the secured card pages' entry, which opens the page asked for. */
public class FragmentSecuredCardNavigatorBinding extends ViewDataBinding {
    /**
     * Empty because no child view of this layout is captured.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
    }
    private long mDirtyFlags = 1L;

    public FragmentSecuredCardNavigatorBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // One slot, for the root alone. The parameter order is component then view, the reverse of
        // the payment binding's constructor.
        this(component, root, mapBindings(component, root, 1, null, sViewsWithIds));
    }

    private FragmentSecuredCardNavigatorBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentSecuredCardNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the binding is built on a finished view. It then adds the view to
        // the parent only when attachToParent is true and a parent exists.
        View root = inflater.inflate(R.layout.fragment_secured_card_navigator, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentSecuredCardNavigatorBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentSecuredCardNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull public static FragmentSecuredCardNavigatorBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating one.
        return new FragmentSecuredCardNavigatorBinding(DataBindingUtil.getDefaultComponent(), view);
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
        // Returns false because nothing is observed.
        return false;
    }

    @Override protected void executeBindings() {
        // Only clears the dirty bit, as no view takes a value.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
