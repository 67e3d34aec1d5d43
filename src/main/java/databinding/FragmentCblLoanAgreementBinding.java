/*
 * Exposes the web view and the primary button of the loan agreement layout for the page to fill
 * and wire itself. The binding attaches no listeners, observes nothing, and its executeBindings
 * only clears the dirty bit. Three entry points build it: inflating into a parent, inflating
 * without one, and wrapping a view that has already been inflated.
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


/** Binding of layout fragment_cbl_loan_agreement: the loan's truth-in-lending page (a web view) and "I agree". */
public class FragmentCblLoanAgreementBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root, the web view is slot 1 and the button slot 2, giving the 3 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.primary_button, 2);
    }
    @NonNull public final android.webkit.WebView webView;
    @NonNull public final android.widget.Button primaryButton;
    @Nullable private theme.ThemeProvider mThemeProvider;
    private long mDirtyFlags = 1L;

    public FragmentCblLoanAgreementBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private FragmentCblLoanAgreementBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 declares no observed fields, so onFieldChange is never called with a change to act
        // on.
        super(component, root, 0);
        this.webView = (android.webkit.WebView) bindings[1];
        this.primaryButton = (android.widget.Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentCblLoanAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cbl_loan_agreement, parent, false);
        // The parent supplies layout params, but the view is added only when attaching was asked
        // for and the parent is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentCblLoanAgreementBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static FragmentCblLoanAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull public static FragmentCblLoanAgreementBinding bind(@NonNull View view) {
        // The view is expected to be an inflated fragment_cbl_loan_agreement layout, because its
        // children are looked up by that layout's ids.
        return new FragmentCblLoanAgreementBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        // Sets the single pending bit and asks the base class to schedule executeBindings.
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is observed here that could change.
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the bit is the whole pass; no views take content from variables here.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
