/*
 * Holds the auto-pay edit page: a deferred stub for the details section, the included fields
 * layout bound through its own binding class, and save and cancel buttons. A BaseViewModel can be
 * stored and read back, but executeBindings only clears the dirty flag and writes nothing to any
 * view, so setting the model schedules an empty pass. No listeners are attached here; the buttons
 * are exposed for the owner to wire.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.aldania.go2bank.R;

import base.BaseViewModel;

/** Binding of layout fragment_auto_pay_edit: the rule's details (a stub by its kind), its end fields, save and cancel. */
public class FragmentAutoPayEditBinding extends ViewDataBinding {
    /**
     * Slot 2 is the root of the included fields layout. The constructor hands it to
     * LayoutAutoPayEditFieldsBinding.bind rather than casting it to a view type.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.direct_deposit_stub, 1);
        sViewsWithIds.put(R.id.fields, 2);
        sViewsWithIds.put(R.id.save_button, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
    }
    @NonNull public final ViewStubProxy directDepositStub;
    @NonNull public final LayoutAutoPayEditFieldsBinding fields;
    @NonNull public final Button saveButton;
    @NonNull public final Button cancelButton;
    @Nullable private BaseViewModel mViewModel;
    private long mDirtyFlags = 1L;

    /**
     * Public so an already-inflated root can be wrapped. mapBindings walks that view tree and
     * fills slots 1 to 4 from sViewsWithIds, and five slots leave room for index 4.
     */
    public FragmentAutoPayEditBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentAutoPayEditBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // ViewStubProxy lets the stub be inflated later and still be reached through this binding
        // after inflation.
        this.directDepositStub = new ViewStubProxy((ViewStub) bindings[1]);
        this.fields = LayoutAutoPayEditFieldsBinding.bind((View) bindings[2]);
        this.saveButton = (Button) bindings[3];
        this.cancelButton = (Button) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentAutoPayEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_auto_pay_edit, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentAutoPayEditBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setViewModel(@Nullable BaseViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public BaseViewModel getViewModel() {
        return mViewModel;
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
