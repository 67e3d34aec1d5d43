/*
 * Looks up the three auto pay edit fields in an already inflated view; there is no inflate, no
 * variable and no rebind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.aldania.core.features.autopay.AutoPayEditField;
import com.aldania.go2bank.R;

/** Binding of layout layout_auto_pay_edit_fields: how the rule ends, its end date and its end amount. */
public class LayoutAutoPayEditFieldsBinding {
    @NonNull public final View root;
    @NonNull public final AutoPayEditField ruleField;
    @NonNull public final AutoPayEditField dateField;
    @NonNull public final AutoPayEditField amountField;

    private LayoutAutoPayEditFieldsBinding(@NonNull View root) {
        this.root = root;
        // findViewById returns null for an ID the view doesn't hold, so the non-null fields rely
        // on the layout having all three.
        this.ruleField = root.findViewById(R.id.rule_field);
        this.dateField = root.findViewById(R.id.date_field);
        this.amountField = root.findViewById(R.id.amount_field);
    }

    @NonNull public static LayoutAutoPayEditFieldsBinding bind(@NonNull View view) {
        // Each call searches the view again and makes a new object.
        return new LayoutAutoPayEditFieldsBinding(view);
    }
}
