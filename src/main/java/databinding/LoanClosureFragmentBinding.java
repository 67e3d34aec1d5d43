/*
 * Wraps the loan closure layout, exposing its close button and holding a theme. The button is
 * found once through mapBindings, and executeBindings clears the dirty flag and writes nothing.
 * setTheme stores the theme without requesting a rebind, and getTheme returns what was stored.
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

/** Binding of layout loan_closure_fragment: the hub's closure part (what closing does, the close button). */
public class LoanClosureFragmentBinding extends ViewDataBinding {
    /**
     * One ID in slot 1, so with slot 0 the array size is 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close_loan_button, 1);
    }
    @NonNull public final android.widget.Button closeLoanButton;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * 1 means a pass is due; it is read and written under this binding's lock.
     */
    private long mDirtyFlags = 1L;

    public LoanClosureFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The view under close_loan_button must be a Button or the cast throws.
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private LoanClosureFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.closeLoanButton = (android.widget.Button) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static LoanClosureFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout's root is returned, then adds it to the parent
        // by hand when asked.
        View root = inflater.inflate(R.layout.loan_closure_fragment, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new LoanClosureFragmentBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        // Sets the flag before asking, so the pass it schedules finds work pending.
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so any ID is refused.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
