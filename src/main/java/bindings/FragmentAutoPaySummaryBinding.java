/*
 * Collects the auto pay summary page's views into typed fields: an included pager layout wrapped
 * in its own binding, two plain views for the create and edit actions, and the rules list. One
 * mapBindings pass fills an array by id. The private constructor turns slot 1 into the nested
 * binding and casts the rest. setVm stores the view model and schedules a rebind, but
 * executeBindings only clears the dirty flag, so the page drives the views.
 */
package bindings;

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

import autopay.AutoPaySummaryViewModel;

/** Binding of layout fragment_auto_pay_summary: the rules' pager, the create and edit buttons and the rules list. */
public class FragmentAutoPaySummaryBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.auto_pay_viewpager, 1);
        sViewsWithIds.put(R.id.cv_create_rule, 2);
        sViewsWithIds.put(R.id.btn_edit, 3);
        sViewsWithIds.put(R.id.rules_recycler, 4);
    }
    @NonNull public final LayoutAutoPayViewpagerBinding autoPayViewpager;
    @NonNull public final View cvCreateRule;
    @NonNull public final View btnEdit;
    @NonNull public final RecyclerView rulesRecycler;
    @Nullable private AutoPaySummaryViewModel mVm;
    private long mDirtyFlags = 1L;

    /**
     * Takes the component first and the root second, the reverse of most constructors in this
     * package, so callers must match this order.
     */
    public FragmentAutoPaySummaryBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Array length 5 leaves room for slots 1 to 4.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentAutoPaySummaryBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // The included pager's root view is wrapped by that layout's own bind, so its inner views
        // are reached through autoPayViewpager.
        this.autoPayViewpager = LayoutAutoPayViewpagerBinding.bind((View) bindings[1]);
        // Typed as plain View so any view class in the layout fits; callers cast if they need
        // more.
        this.cvCreateRule = (View) bindings[2];
        this.btnEdit = (View) bindings[3];
        this.rulesRecycler = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentAutoPaySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_auto_pay_summary, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentAutoPaySummaryBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    /**
     * Stored for getVm; executeBindings reads nothing from it.
     */
    public void setVm(@Nullable AutoPaySummaryViewModel vm) {
        this.mVm = vm;
        invalidateAll();
    }

    @Nullable public AutoPaySummaryViewModel getVm() {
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
        synchronized (this) { mDirtyFlags = 0; }
    }
}
