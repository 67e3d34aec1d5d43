/*
 * Wraps the auto pay add layout: mapBindings finds the transfer type selector and the add button,
 * and the constructor marks the binding dirty. A base view model can be stored and read back.
 * Storing it schedules a rebind that only clears the dirty flag.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.baseuilib.extension.GEditListField;
import com.aldania.go2bank.R;

import base.BaseViewModel;

/** Binding of layout fragment_auto_pay_add: the transfer type selector, the rule form's place and the add button. */
public class FragmentAutoPayAddBinding extends ViewDataBinding {
    /**
     * Slots 1 and 2 of the array mapBindings fills; slot 0 goes unread.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.transfer_type_selector, 1);
        sViewsWithIds.put(R.id.add_button, 2);
    }
    @NonNull public final GEditListField transferTypeSelector;
    @NonNull public final Button addButton;
    @Nullable private BaseViewModel mBaseVm;
    private long mDirtyFlags = 1L;

    public FragmentAutoPayAddBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Size 3 holds slots 0 through 2.
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentAutoPayAddBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observed fields, so no registration here ever leads to onFieldChange.
        super(component, root, 0);
        this.transferTypeSelector = (GEditListField) bindings[1];
        this.addButton = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentAutoPayAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_auto_pay_add, parent, false);
        // The root is inflated unattached so it gets layout params from the parent. It is then
        // attached only when both attachToParent and a parent are given.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentAutoPayAddBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setBaseVm(@Nullable BaseViewModel baseVm) {
        this.mBaseVm = baseVm;
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Nullable public BaseViewModel getBaseVm() {
        return mBaseVm;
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
        // Clearing the flag is the whole rebind.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
