/*
 * Declares the data binding for the biller search page: the search view and the results list are
 * held as fields, and there are three variables (theme provider, handler fragment and view model)
 * whose setters a concrete subclass implements. The getters only return the protected fields, so
 * each reads null until the subclass has stored a value. Both inflate methods go through
 * inflateInternal with the default component, which decides the concrete binding class for the
 * layout.
 */
package billpaybinding;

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

/** Binding of layout fragment_add_global_payee: the biller search and the billers found. */
public abstract class AddGlobalPayeeFragmentBinding extends ViewDataBinding {
    @NonNull public final com.aldania.baseuilib.extension.GDSearchView searchView;
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable protected theme.ThemeProvider mThemeProvider;
    @Nullable protected com.aldania.billpay.fragment.payee.AddGlobalPayeeFragment mHandler;
    @Nullable protected billpayviewmodel.AddGlobalPayeeViewModel mViewModel;

    /**
     * The two views arrive already found in the inflated tree. localFieldCount is passed on as the
     * number of observables the subclass may watch.
     */
    protected AddGlobalPayeeFragmentBinding(Object component, View root, int localFieldCount, com.aldania.baseuilib.extension.GDSearchView searchView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.searchView = searchView;
        this.recyclerView = recyclerView;
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Nullable public com.aldania.billpay.fragment.payee.AddGlobalPayeeFragment getHandler() {
        return mHandler;
    }

    @Nullable public billpayviewmodel.AddGlobalPayeeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setThemeProvider(@Nullable theme.ThemeProvider themeProvider);

    public abstract void setHandler(@Nullable com.aldania.billpay.fragment.payee.AddGlobalPayeeFragment handler);

    public abstract void setViewModel(@Nullable billpayviewmodel.AddGlobalPayeeViewModel viewModel);

    @NonNull public static AddGlobalPayeeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is not null, the inflated layout is added to root as
        // well.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_global_payee, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static AddGlobalPayeeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
