package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout layout_cashback_level_part: the customer's tier (its including binding sets it). */
public class LayoutCashbackLevelPartBinding extends CashbackStaticBinding {
    @NonNull public final TextView tvCbrTier;

    public LayoutCashbackLevelPartBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
        this.tvCbrTier = (TextView) root;
    }
}
