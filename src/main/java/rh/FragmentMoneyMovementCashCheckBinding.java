/*
 * Holds the check cashing layout's blurb text and continue button, found by id, and a theme
 * provider, with no rebind tracking. inflate builds the tree, and the public constructor looks the
 * two views up with findViewById. setTheme just stores the provider. The overrides report no
 * pending bindings and do nothing on invalidation.
 */
package rh;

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
import theme.ThemeProvider;

/** Binding of layout fragment_money_movement_cash_check: the check cashing service's blurb and the continue button. */
public class FragmentMoneyMovementCashCheckBinding extends ViewDataBinding {
    @NonNull public final TextView mmTxtCashCheckBlurb;
    @NonNull public final Button btnContinue;
    @Nullable private ThemeProvider mTheme;

    public FragmentMoneyMovementCashCheckBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero local fields, and no id table or bindings array is built in this class.
        super(component, root, 0);
        // Searched by id on the root and its descendants; the layout must hold a TextView under
        // this id and a Button under btn_continue.
        this.mmTxtCashCheckBlurb = root.findViewById(R.id.mm_txt_cash_check_blurb);
        this.btnContinue = root.findViewById(R.id.btn_continue);
        // No invalidateAll call follows, so construction requests no binding pass.
        setRootTag(root);
    }

    @NonNull public static FragmentMoneyMovementCashCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_money_movement_cash_check, parent, false);
        // Inflated with attachToRoot false and attached by hand only when attachToParent is true
        // and parent is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentMoneyMovementCashCheckBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        // Only stores the value; no rebind is requested.
        this.mTheme = theme;
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        // Always false, because this class keeps no dirty flag.
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every id, so the provider is set only through setTheme.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
    }
}
