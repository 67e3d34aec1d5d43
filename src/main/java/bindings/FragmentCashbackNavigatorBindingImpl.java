package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Layout fragment_cashback_navigator's binding as the cash back mapper makes it (the page inflates FragmentCashbackNavigatorBinding). */
public class FragmentCashbackNavigatorBindingImpl extends databinding.FragmentCashbackNavigatorBinding {
    public FragmentCashbackNavigatorBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
    }
}
