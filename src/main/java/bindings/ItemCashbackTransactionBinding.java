/*
 * Looks up a reward row's title, date and amount text views by id once, after the shared
 * CashbackStaticBinding setup, and exposes them so the list can fill them in.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldania.go2bank.R;

/** Binding of layout item_cashback_transaction: a reward's row (its list sets the texts). */
public class ItemCashbackTransactionBinding extends CashbackStaticBinding {
    @NonNull public final TextView tvCbrTransactionTitle;
    @NonNull public final TextView tvCbrTransactionDate;
    @NonNull public final TextView tvCbrTransactionAmount;

    public ItemCashbackTransactionBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
        // Each lookup searches the whole row, and a missing id leaves its field null despite the
        // annotation.
        this.tvCbrTransactionTitle = root.findViewById(R.id.tv_cbr_transaction_title);
        this.tvCbrTransactionDate = root.findViewById(R.id.tv_cbr_transaction_date);
        this.tvCbrTransactionAmount = root.findViewById(R.id.tv_cbr_transaction_amount);
    }
}
