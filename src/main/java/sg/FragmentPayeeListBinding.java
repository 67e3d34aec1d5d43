/*
 * Binds the payee-list screen. It casts the layout's one recycler view and hands it to
 * PayeeListBinding, and the setters store the theme provider, view model and page in fields
 * declared there. executeBindings only clears the dirty bit, so none of these variables is written
 * to a view here; the recycler view's contents are set outside this class.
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

/** Binding of layout fragment_payee_list (see PayeeListBinding). */
public class FragmentPayeeListBinding extends PayeeListBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public FragmentPayeeListBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentPayeeListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Passes the recycler view from slot 1 up to the parent, which holds it; 8 is the parent's
        // count of local observable slots.
        super(component, root, 8, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    public void setViewModel(@Nullable zg.PayeeListViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    public void setFragment(@Nullable com.aldania.billpay.fragment.payee.PayeeListFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    private long mDirtyFlags = 1L;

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
     * No LiveData is registered here, but any call still sets the bit and returns true, and the
     * rebind that follows only clears it again.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    /**
     * Clears the pending mark and binds nothing.
     */
    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
