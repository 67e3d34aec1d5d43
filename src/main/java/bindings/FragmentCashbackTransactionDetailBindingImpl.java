package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Layout fragment_cashback_transaction_detail's binding as the cash back mapper makes it (the page inflates FragmentCashbackTransactionDetailBinding). */
public class FragmentCashbackTransactionDetailBindingImpl extends databinding.FragmentCashbackTransactionDetailBinding {
    public FragmentCashbackTransactionDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
    }
}
