/*
 * Exposes the holder for the landing's transactions list, which is the layout's root view itself,
 * after the shared CashbackStaticBinding setup.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout layout_cashback_transactions: the holder of the landing's transactions list. */
public class LayoutCashbackTransactionsBinding extends CashbackStaticBinding {
    @NonNull public final FrameLayout transactionHolder;

    public LayoutCashbackTransactionsBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
        // The root must be a FrameLayout, or this cast throws during construction.
        this.transactionHolder = (FrameLayout) root;
    }
}
