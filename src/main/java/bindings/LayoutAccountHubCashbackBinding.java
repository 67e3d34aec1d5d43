package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldania.go2bank.R;

/** Binding of layout layout_account_hub_cashback: the checking account hub's cash back row (the hub sets its texts). */
public class LayoutAccountHubCashbackBinding extends CashbackStaticBinding {
    @NonNull public final TextView tvCashbackAmount;
    @NonNull public final TextView tvCashbackSince;

    public LayoutAccountHubCashbackBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
        this.tvCashbackAmount = root.findViewById(R.id.tv_cashback_amount);
        this.tvCashbackSince = root.findViewById(R.id.tv_cashback_since);
    }
}
