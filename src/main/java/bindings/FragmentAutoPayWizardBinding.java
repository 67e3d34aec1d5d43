/*
 * Gives the auto pay welcome page a typed reference to its greeting text and holds a view model of
 * the base type. The greeting is found by mapBindings into slot 1. setVm keeps the view model and
 * schedules a rebind, and executeBindings only clears the dirty flag, so the page writes the
 * greeting itself.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

import base.BaseViewModel;

/** Binding of layout fragment_auto_pay_wizard: the auto pay welcome page's greeting. */
public class FragmentAutoPayWizardBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.welcome_txt, 1);
    }
    @NonNull public final TextView welcomeTxt;
    @Nullable private BaseViewModel mVm;
    private long mDirtyFlags = 1L;

    /**
     * Takes the component before the root, like the summary binding and unlike most others here.
     */
    public FragmentAutoPayWizardBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // 2 is the array length: slot 1 holds the greeting, one below the length.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentAutoPayWizardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.welcomeTxt = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentAutoPayWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_auto_pay_wizard, parent, false);
        // Inflating unattached keeps the returned view as the layout root. It is then attached
        // only when attachToParent is set and a parent exists.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentAutoPayWizardBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setVm(@Nullable BaseViewModel vm) {
        // Any BaseViewModel, or null, is accepted; no view reads from it.
        this.mVm = vm;
        invalidateAll();
    }

    @Nullable public BaseViewModel getVm() {
        return mVm;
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
        // Cleared under the same lock that invalidateAll uses, so a rebind requested during the
        // pass sets the flag again and is not lost.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
