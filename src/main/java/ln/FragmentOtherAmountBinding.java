/*
 * Holds the four views of the other amount layout, found once when the binding is built. inflate
 * creates the root unattached, and the constructor maps the views by id into slots 1 to 4 of a
 * five-slot array and reads them from there. The binding has no variables or observed data, so its
 * binding hooks do nothing and report no pending work.
 */
package ln;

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

import com.aldania.baseuilib.extension.AmountInputField;
import com.aldania.go2bank.R;

/** Binding of layout fragment_other_amount: auto-pay's other amount, its limit and warning, Continue. */
public class FragmentOtherAmountBinding extends ViewDataBinding {
    /**
     * Each id maps to its slot in the array that mapBindings fills; slot 0 is not read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.amount_field, 1);
        sViewsWithIds.put(R.id.limit_text, 2);
        sViewsWithIds.put(R.id.warning_text, 3);
        sViewsWithIds.put(R.id.continue_button, 4);
    }
    @NonNull public final AmountInputField amountField;
    @NonNull public final TextView limitText;
    @NonNull public final TextView warningText;
    @NonNull public final Button continueButton;

    public FragmentOtherAmountBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentOtherAmountBinding(DataBindingComponent component, View root, Object[] bindings) {
        // No observed fields are registered, which is why onFieldChange answers false.
        super(component, root, 0);
        this.amountField = (AmountInputField) bindings[1];
        this.limitText = (TextView) bindings[2];
        this.warningText = (TextView) bindings[3];
        this.continueButton = (Button) bindings[4];
        setRootTag(root);
    }

    @NonNull public static FragmentOtherAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the check below decides; with a null parent the
        // root stays detached even if attaching was asked for.
        View root = inflater.inflate(R.layout.fragment_other_amount, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentOtherAmountBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override protected void executeBindings() {}

    @Override public void invalidateAll() {}

    @Override public boolean hasPendingBindings() {
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
