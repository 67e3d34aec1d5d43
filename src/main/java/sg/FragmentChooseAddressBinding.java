/*
 * Declares the choose-address binding's public face: the biller name text, the address list and
 * three variables with getters and abstract setters. A subclass passes the two views into the
 * constructor and writes the protected fields in its setters. The static inflate methods get the
 * concrete subclass from the data-binding library.
 */
package sg;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_choose_address: a biller's name and the addresses it takes payments at. */
public abstract class FragmentChooseAddressBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView billerName;
    @NonNull public final androidx.recyclerview.widget.RecyclerView rvAddress;
    @Nullable protected theme.ThemeProvider mTheme;
    @Nullable protected zg.ChoosePayeeAddressViewModel mViewModel;
    @Nullable protected com.aldania.billpay.fragment.payee.ChoosePayeeAddressFragment mView;

    /**
     * The two views are final and fixed here; localFieldCount must exceed every observed slot a
     * subclass registers.
     */
    protected FragmentChooseAddressBinding(Object component, View root, int localFieldCount, android.widget.TextView billerName, androidx.recyclerview.widget.RecyclerView rvAddress) {
        super(component, root, localFieldCount);
        this.billerName = billerName;
        this.rvAddress = rvAddress;
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    @Nullable public zg.ChoosePayeeAddressViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Returns the fragment given as the view variable, not a View; use getRoot for the layout's
     * root.
     */
    @Nullable public com.aldania.billpay.fragment.payee.ChoosePayeeAddressFragment getView() {
        return mView;
    }

    public abstract void setTheme(@Nullable theme.ThemeProvider theme);

    public abstract void setViewModel(@Nullable zg.ChoosePayeeAddressViewModel viewModel);

    public abstract void setView(@Nullable com.aldania.billpay.fragment.payee.ChoosePayeeAddressFragment view);

    @NonNull public static FragmentChooseAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choose_address, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }
}
