/*
 * Ties the frequency dialog's inflated view tree to a data-binding object that exposes the options
 * container and binds nothing else. The constructor maps the tagged views into an array, keeps the
 * options layout from slot 1, tags the root and requests a first rebind. Each later rebind only
 * clears the single dirty bit.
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

/** Binding of layout dialog_bill_pay_frequency: the frequency choice's title and its options. */
public class DialogBillPayFrequencyBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. The array size passed
     * there must be one more than the highest slot, so slot 1 needs size 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.options, 1);
    }
    @NonNull public final android.widget.LinearLayout options;

    public DialogBillPayFrequencyBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private DialogBillPayFrequencyBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.options = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static DialogBillPayFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bill_pay_frequency, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static DialogBillPayFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A single bit stands for every input: 1 means a rebind is pending, 0 means the views are
     * current.
     */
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

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
