/*
 * Binds the auto-pay information layout. It keeps the action button from the inflated tree and
 * holds a theme provider and a view model set by callers. Either setter stores its value and calls
 * invalidateAll, which sets the single dirty bit and requests a rebind. executeBindings then only
 * clears the bit, so neither value changes any view here, and callers style and wire the button
 * themselves.
 */
package binding;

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

/** Binding of layout fragment_about_auto_pay: what the secured card's auto-pay does, and its button to set it up. */
public class FragmentAboutAutoPayBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The button is the only view held by id. mapBindings is asked for 2 slots so that slot 1
        // fits.
        sViewsWithIds.put(R.id.btn_action, 1);
    }
    @NonNull public final android.widget.Button btnAction;
    @Nullable private theme.ThemeProvider mThemeProvider;
    @Nullable private viewmodel.AboutCardViewModel mViewModel;
    private long mDirtyFlags = 1L;

    public FragmentAboutAutoPayBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentAboutAutoPayBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No local fields, so nothing is observed and onFieldChange has nothing to report.
        super(component, root, 0);
        this.btnAction = (android.widget.Button) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentAboutAutoPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added to the parent by hand, so the binding wraps the
        // layout's own root.
        View root = inflater.inflate(R.layout.fragment_about_auto_pay, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentAboutAutoPayBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setViewModel(@Nullable viewmodel.AboutCardViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public viewmodel.AboutCardViewModel getViewModel() {
        return mViewModel;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Variables cannot be set by id; setThemeProvider and setViewModel are the only inputs.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
