package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout layout_cashback_level_part_error: the tier part's place when it cannot load; it binds no view (the landing tells a failed load in a dialog). */
public class LayoutCashbackLevelPartErrorBinding extends CashbackStaticBinding {
    public LayoutCashbackLevelPartErrorBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
    }
}
