package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Layout fragment_cashback_rewards's binding as the cash back mapper makes it (the page inflates CashbackRewardsBinding). */
public class FragmentCashbackRewardsBinding extends bindings.CashbackRewardsBinding {
    public FragmentCashbackRewardsBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
    }
}
