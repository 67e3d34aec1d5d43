/*
 * Holds typed references to the fifteen views of the tax refund deposit layout and a single dirty
 * flag for rebinding. inflate builds the view tree, mapBindings fills one array slot per id listed
 * in the static table, and the private constructor casts each slot into its field.
 * setThemeProvider stores a provider and calls invalidateAll, which sets the flag and asks the
 * base class to rebind; executeBindings then clears the flag. No observable fields are registered,
 * so only these explicit invalidations make the binding dirty.
 */
package rh;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_deposit_tax_refund: the tax refund page's texts, the numbers with their copy buttons and the call button. */
public class FragmentDepositTaxRefundBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id is mapped to the bindings array slot its view lands in, and these numbers must
        // match the indexes the constructor reads; for example btn_copy_routing_number goes to
        // slot 13 and becomes btnCopyRoutingNumber.
        sViewsWithIds.put(R.id.txt_description1, 1);
        sViewsWithIds.put(R.id.txt_description2, 2);
        sViewsWithIds.put(R.id.txt_description3, 3);
        sViewsWithIds.put(R.id.before_you_file2, 4);
        sViewsWithIds.put(R.id.before_you_file3, 5);
        sViewsWithIds.put(R.id.before_you_file4_visit, 6);
        sViewsWithIds.put(R.id.before_you_file5, 7);
        sViewsWithIds.put(R.id.before_you_file6, 8);
        sViewsWithIds.put(R.id.before_you_file6_visit, 9);
        sViewsWithIds.put(R.id.txt_account_number, 10);
        sViewsWithIds.put(R.id.btn_copy_account_number, 11);
        sViewsWithIds.put(R.id.txt_routing_number, 12);
        sViewsWithIds.put(R.id.btn_copy_routing_number, 13);
        sViewsWithIds.put(R.id.call_the_irs, 14);
        sViewsWithIds.put(R.id.btn_call_irs, 15);
    }
    @NonNull public final TextView txtDescription1;
    @NonNull public final TextView txtDescription2;
    @NonNull public final TextView txtDescription3;
    @NonNull public final TextView beforeYouFile2;
    @NonNull public final TextView beforeYouFile3;
    @NonNull public final TextView beforeYouFile4Visit;
    @NonNull public final TextView beforeYouFile5;
    @NonNull public final TextView beforeYouFile6;
    @NonNull public final TextView beforeYouFile6Visit;
    @NonNull public final TextView txtAccountNumber;
    @NonNull public final Button btnCopyAccountNumber;
    @NonNull public final TextView txtRoutingNumber;
    @NonNull public final Button btnCopyRoutingNumber;
    @NonNull public final TextView callTheIrs;
    @NonNull public final Button btnCallIrs;
    @Nullable private theme.ThemeProvider mThemeProvider;
    /**
     * A value of 1 means a full rebind is pending; invalidateAll sets it back to 1 and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = 1L;

    private FragmentDepositTaxRefundBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields means this binding observes no data objects, which is why
        // onFieldChange never has anything to react to.
        super(component, root, 0);
        // Slot 0 is not read. Each cast throws ClassCastException if the layout's view under that
        // id is of a different type.
        this.txtDescription1 = (TextView) bindings[1];
        this.txtDescription2 = (TextView) bindings[2];
        this.txtDescription3 = (TextView) bindings[3];
        this.beforeYouFile2 = (TextView) bindings[4];
        this.beforeYouFile3 = (TextView) bindings[5];
        this.beforeYouFile4Visit = (TextView) bindings[6];
        this.beforeYouFile5 = (TextView) bindings[7];
        this.beforeYouFile6 = (TextView) bindings[8];
        this.beforeYouFile6Visit = (TextView) bindings[9];
        this.txtAccountNumber = (TextView) bindings[10];
        this.btnCopyAccountNumber = (Button) bindings[11];
        this.txtRoutingNumber = (TextView) bindings[12];
        this.btnCopyRoutingNumber = (Button) bindings[13];
        this.callTheIrs = (TextView) bindings[14];
        this.btnCallIrs = (Button) bindings[15];
        setRootTag(root);
        // Marks the new binding dirty so that a first binding pass gets scheduled.
        invalidateAll();
    }

    @NonNull public static FragmentDepositTaxRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the parent supplies layout params without attaching; the
        // next line attaches only when both attachToParent is true and parent is non-null.
        View root = inflater.inflate(R.layout.fragment_deposit_tax_refund, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // 16 is the array length: the highest index in the table, 15, plus one.
        return new FragmentDepositTaxRefundBinding(component, root, mapBindings(component, root, 16, null, sViewsWithIds));
    }

    public void setThemeProvider(@Nullable theme.ThemeProvider themeProvider) {
        this.mThemeProvider = themeProvider;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Override public void invalidateAll() {
        // The flag is written under the binding's lock, the same lock hasPendingBindings and
        // executeBindings use, so a caller on another thread sees a consistent value.
        synchronized (this) { mDirtyFlags = 1L; }
        // Asks the base class to run executeBindings later rather than binding right away.
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the provider can only be set through setThemeProvider and
        // not through the generic variable setter.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
