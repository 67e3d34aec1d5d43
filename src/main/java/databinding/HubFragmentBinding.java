/*
 * Holds the six ID'd views of the loan hub layout and a theme. The views are found once, when
 * mapBindings walks the root and the private constructor casts each array slot into its field.
 * Both inflate overloads and bind end in the public constructor. setTheme marks the binding dirty
 * and requests a rebind, while executeBindings only clears that mark and writes nothing to the
 * views.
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


/**
 * Binding of layout hub_fragment: the credit builder loan's hub (the loan's state, its monthly
 * payment, the next one due, what is left, the loan) over its transactions (transaction_list_view).
 */
public class HubFragmentBinding extends ViewDataBinding {
    /**
     * Slots 1 to 6; with slot 0 the array has 7 entries, the size the public constructor passes.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loan_status, 1);
        sViewsWithIds.put(R.id.monthly_payment, 2);
        sViewsWithIds.put(R.id.next_due, 3);
        sViewsWithIds.put(R.id.remaining, 4);
        sViewsWithIds.put(R.id.loan_amount, 5);
        sViewsWithIds.put(R.id.transaction_list_view, 6);
    }
    @NonNull public final android.widget.TextView loanStatus;
    @NonNull public final android.widget.TextView monthlyPayment;
    @NonNull public final android.widget.TextView nextDue;
    @NonNull public final android.widget.TextView remaining;
    @NonNull public final android.widget.TextView loanAmount;
    @NonNull public final android.widget.FrameLayout transactionListView;
    @Nullable private theme.ThemeProvider mTheme;
    /**
     * 1 means a pass is due and 0 means none; it is read and written under this binding's lock.
     */
    private long mDirtyFlags = 1L;

    /**
     * Works for a view inflated elsewhere as well as for one this class inflated; each ID's view
     * must be of its field's type, or the cast throws.
     */
    public HubFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private HubFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.loanStatus = (android.widget.TextView) bindings[1];
        this.monthlyPayment = (android.widget.TextView) bindings[2];
        this.nextDue = (android.widget.TextView) bindings[3];
        this.remaining = (android.widget.TextView) bindings[4];
        this.loanAmount = (android.widget.TextView) bindings[5];
        this.transactionListView = (android.widget.FrameLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static HubFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the layout's root comes back, then attaches it to the
        // parent by hand when asked.
        View root = inflater.inflate(R.layout.hub_fragment, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new HubFragmentBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @NonNull public static HubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the root's layout params against,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull public static HubFragmentBinding bind(@NonNull View view) {
        // Wraps an existing view without inflating; the same ID and type rules hold as for the
        // public constructor.
        return new HubFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        // Marks the binding dirty, so hasPendingBindings reports true until the next pass.
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are set through typed setters only; a lookup by ID never matches, so the
        // result is false.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the flag is the whole pass; no view is written.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
