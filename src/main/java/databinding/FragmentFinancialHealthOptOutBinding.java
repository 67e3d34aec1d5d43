/*
 * Binds the opt-out layout: the switch and Next button come straight from the mapBindings array,
 * and the included reasons section is wrapped in IncludeLayout, which finds its RecyclerView by
 * id. A theme provider can be stored; setting it marks the binding dirty and requests a rebind,
 * and executeBindings then only clears the flag, because no view property depends on it. The 0
 * passed to the base constructor means no observable fields are tracked.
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

/** Binding of layout fragment_financial_health_opt_out: the opt-out page: the switch, the reasons (in includeLayout) and Next. */
public class FragmentFinancialHealthOptOutBinding extends ViewDataBinding {
    /**
     * Four slots are mapped (length 4 below); the three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.switch_component, 1);
        sViewsWithIds.put(R.id.include_layout, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
    }
    @NonNull public final android.widget.Switch switchComponent;
    @NonNull public final IncludeLayout includeLayout;
    @NonNull public final android.widget.Button btnNext;
    private long mDirtyFlags = 1L;

    public FragmentFinancialHealthOptOutBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private FragmentFinancialHealthOptOutBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.switchComponent = (android.widget.Switch) bindings[1];
        // The include's root view comes from slot 2 and is searched for rv_question, so that id
        // has to sit inside the included layout.
        this.includeLayout = new IncludeLayout((View) bindings[2]);
        this.btnNext = (android.widget.Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentFinancialHealthOptOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_financial_health_opt_out, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentFinancialHealthOptOutBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentFinancialHealthOptOutBinding bind(@NonNull View view) {
        return new FragmentFinancialHealthOptOutBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mThemeProvider;

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    /** The reasons' part of the page. */
    public static class IncludeLayout {
        @NonNull public final androidx.recyclerview.widget.RecyclerView rvQuestion;

        IncludeLayout(View root) {
            rvQuestion = root.findViewById(R.id.rv_question);
        }
    }

    /**
     * Setting the flag to 1 and then calling requestRebind schedules executeBindings; several
     * calls before that pass still lead to one pass.
     */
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

    /**
     * With no observable fields registered there is nothing to react to; false means no rebind is
     * requested.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing to 0 is the whole binding pass: hasPendingBindings stays false until the next
     * setThemeProvider or invalidateAll.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
