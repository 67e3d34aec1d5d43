/*
 * Holds the financial health landing layout's disclaimer text and bottom button, and stores an
 * optional theme provider that no view reads. The public constructor runs mapBindings over the
 * view tree, reads the two views from the array it returns, tags the root and marks the binding
 * dirty. Construction, setThemeProvider and invalidateAll each set the dirty flag to 1 and request
 * a rebind. executeBindings only sets the flag back to 0, so hasPendingBindings is true only
 * between those points.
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

/** Binding of layout fragment_financial_health_landing: the financial health landing: the disclaimer and the button on. */
public class FragmentFinancialHealthLandingBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; mapBindings is given length 3, so slots
     * 0 to 2 exist and the constructor reads only 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.disclaimer, 1);
        sViewsWithIds.put(R.id.bottom_ctn, 2);
    }
    @NonNull public final android.widget.TextView disclaimer;
    @NonNull public final android.widget.Button bottomCtn;
    /**
     * Starts at 1, so a new binding already counts as having pending bindings before its
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = 1L;

    public FragmentFinancialHealthLandingBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentFinancialHealthLandingBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.disclaimer = (android.widget.TextView) bindings[1];
        this.bottomCtn = (android.widget.Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentFinancialHealthLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_financial_health_landing, parent, false);
        // The view is inflated unattached so that the layout parameters still come from the
        // parent; adding it by hand then attaches it only when asked and a parent exists, and a
        // null parent leaves it detached.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentFinancialHealthLandingBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentFinancialHealthLandingBinding bind(@NonNull View view) {
        return new FragmentFinancialHealthLandingBinding(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable private theme.ThemeProvider mThemeProvider;

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * False tells generic callers that no variable id is known here, so the theme provider can be
     * set only through setThemeProvider.
     */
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
