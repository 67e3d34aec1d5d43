/*
 * Holds a reference to the shop landing layout's card list and binds nothing else: it observes no
 * values, its invalidateAll does nothing and hasPendingBindings returns false in every case.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

/** Binding of layout fragment_go_bank_shop_landing: the list of the cards the shop offers. */
public class FragmentGoBankShopLandingBinding extends ViewDataBinding {
    @NonNull public final RecyclerView cardsRecyclerView;

    public FragmentGoBankShopLandingBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 declares no observable slots, which matches onFieldChange declining every change.
        super(component, root, 0);
        this.cardsRecyclerView = root.findViewById(R.id.cards_recycler_view);
        setRootTag(root);
    }

    @NonNull public static FragmentGoBankShopLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. The root is added to it by hand when
        // attachToParent is true and parent is not null.
        View root = inflater.inflate(R.layout.fragment_go_bank_shop_landing, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentGoBankShopLandingBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No pass has anything to apply; the list is filled from outside through the public
     * cardsRecyclerView field.
     */
    @Override protected void executeBindings() {
    }
}
