/*
 * Holds the overdraft agreement screen's progress bar, web view and accept button, found in one
 * mapBindings walk, plus a theme and a view model set through setters. Setting either one marks
 * the binding dirty and schedules a pass, but the pass only clears the flag. No view is changed by
 * this class, so loading the page, showing progress and handling the accept button are left to the
 * code holding the binding. Instances come from inflate, bind or the public constructor.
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


/** Binding of layout fragment_overdraft_agreement: the overdraft agreement in a web view with its accept button. */
public class OverdraftAgreementBinding extends ViewDataBinding {
    /**
     * Maps the progress bar, web view and accept button to slots 1 to 3 of the array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.accept_button, 3);
    }
    @NonNull public final android.widget.ProgressBar progressBar;
    @NonNull public final android.webkit.WebView webView;
    @NonNull public final android.widget.Button acceptButton;
    @Nullable private theme.ThemeProvider mTheme;
    @Nullable private accountsetup.OverdraftViewModel mViewModel;
    private long mDirtyFlags = 1L;

    public OverdraftAgreementBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // An array of 4 entries with no included layouts; slot 0 is not read.
        this(component, root, mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private OverdraftAgreementBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // A view of another type under one of these ids throws a ClassCastException here; a
        // missing id leaves the field null.
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.webView = (android.webkit.WebView) bindings[2];
        this.acceptButton = (android.widget.Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static OverdraftAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_overdraft_agreement, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        // The view is added to the parent only when asked and a parent exists.
        return new OverdraftAgreementBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static OverdraftAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static OverdraftAgreementBinding bind(@NonNull View view) {
        // Assumes the view was inflated from fragment_overdraft_agreement; views missing under it
        // leave their fields null.
        return new OverdraftAgreementBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        // Only stored; the pass does not apply the theme to any view.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    public void setViewModel(@Nullable accountsetup.OverdraftViewModel viewModel) {
        this.mViewModel = viewModel;
        // Setting the same view model again still schedules a pass, because no equality check is
        // made.
        invalidateAll();
    }

    @Nullable public accountsetup.OverdraftViewModel getViewModel() {
        return mViewModel;
    }

    @Override public void invalidateAll() {
        // The flag is written under the binding's lock so hasPendingBindings reads a consistent
        // value from another thread.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the view model and theme must be set through their typed
        // setters.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the flag is the whole pass; neither stored variable is read here.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
