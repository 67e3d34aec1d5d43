/*
 * Binds the credit builder loan setup layout: construction finds the six views through mapBindings
 * and sViewsWithIds and keeps them as final fields. The typed setters store the theme provider and
 * view model and request a rebind. executeBindings only clears the dirty flag and writes no view
 * values, and setVariable and onFieldChange accept nothing, so the two variables reach callers
 * only through their getters.
 */
package re;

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


/**
 * Binding of layout fragment_cbl_setup: the monthly amount's slider, the plan table, the disclosure,
 * the documents' links, the agreement's box and submit.
 */
public class FragmentCblSetupBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 6 are read, so
     * the array is made with 7 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.slider, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.disclosure, 3);
        sViewsWithIds.put(R.id.terms, 4);
        sViewsWithIds.put(R.id.checkbox, 5);
        sViewsWithIds.put(R.id.submit, 6);
    }
    @NonNull public final com.renmenia.creditbuilderloan.widget.AmountSlider slider;
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull public final android.widget.TextView disclosure;
    @NonNull public final android.widget.TextView terms;
    @NonNull public final android.widget.CheckBox checkbox;
    @NonNull public final android.widget.Button submit;
    @Nullable private theme.ThemeProvider mThemeProvider;
    @Nullable private ff.CBLSetupViewModel mViewModel;
    /**
     * Starts at 1, so a binding counts as pending from construction until executeBindings first
     * runs.
     */
    private long mDirtyFlags = 1L;

    public FragmentCblSetupBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private FragmentCblSetupBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked.
        super(component, root, 0);
        this.slider = (com.renmenia.creditbuilderloan.widget.AmountSlider) bindings[1];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.disclosure = (android.widget.TextView) bindings[3];
        this.terms = (android.widget.TextView) bindings[4];
        this.checkbox = (android.widget.CheckBox) bindings[5];
        this.submit = (android.widget.Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentCblSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // params; it is added only when attachToParent is set and parent is non-null.
        View root = inflater.inflate(R.layout.fragment_cbl_setup, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentCblSetupBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentCblSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull public static FragmentCblSetupBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, reading its child views by id.
        return new FragmentCblSetupBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setViewModel(@Nullable ff.CBLSetupViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public ff.CBLSetupViewModel getViewModel() {
        return mViewModel;
    }

    @Override public void invalidateAll() {
        // The lock keeps this reset and the clear in executeBindings from interleaving.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so variables set by id are not taken; only the typed setters
        // store them.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
