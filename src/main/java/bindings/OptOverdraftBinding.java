/*
 * Binds the screen that shows the result of joining or leaving overdraft protection. The title,
 * description and done button are found in one mapBindings walk, and a theme provider and a view
 * model are stored through setters. Each setter marks the binding dirty and schedules a pass. The
 * pass wires the done button to the view model's onDone and does not read the theme provider.
 * Instances come from either inflate method or from bind on an inflated view.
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

import com.aldania.go2bank.R;


/** Binding of layout fragment_opt_overdraft: the result of joining or leaving overdraft protection. */
public class OptOverdraftBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 hold the title, description and done button; the array built in the constructor
     * has 4 entries, and slot 0 is not read.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.tv_opt_desc, 2);
        sViewsWithIds.put(R.id.btn_done, 3);
    }
    @NonNull public final android.widget.TextView titleText;
    @NonNull public final android.widget.TextView tvOptDesc;
    @NonNull public final android.widget.Button btnDone;
    @Nullable private theme.ThemeProvider mThemeProvider;
    @Nullable private viewmodel.OverdraftOptViewModel mViewModel;
    private long mDirtyFlags = 1L;

    public OptOverdraftBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // The public constructor takes the root first and the component second, the reverse of the
        // private one it forwards to.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private OptOverdraftBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.titleText = (android.widget.TextView) bindings[1];
        this.tvOptDesc = (android.widget.TextView) bindings[2];
        this.btnDone = (android.widget.Button) bindings[3];
        // Tags the root so the library can get this binding back from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static OptOverdraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_opt_overdraft, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // Both inflate methods and bind use the library's default binding component.
        return new OptOverdraftBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static OptOverdraftBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root takes no layout parameters from a parent and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull public static OptOverdraftBinding bind(@NonNull View view) {
        return new OptOverdraftBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        // Only stored; executeBindings never reads the theme provider, but a pass is still
        // scheduled.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    public void setViewModel(@Nullable viewmodel.OverdraftOptViewModel viewModel) {
        this.mViewModel = viewModel;
        // Several setter calls before the next frame lead to a single pass, because each call only
        // re-marks the same flag.
        invalidateAll();
    }

    @Nullable public viewmodel.OverdraftOptViewModel getViewModel() {
        return mViewModel;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        // True from construction or any setter call until the next pass clears the flag.
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so variables can only be set through the typed setters.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // The view model is copied into a final local so the lambda captures the value current at
        // this pass. With no view model, the next statement clears the click listener, so taps do
        // nothing until a view model is set and another pass runs.
        final viewmodel.OverdraftOptViewModel viewModel = mViewModel;
        // android:onClick="@{() -> viewModel.onDone()}"
        btnDone.setOnClickListener(viewModel == null ? null : v -> viewModel.onDone());
    }
}
