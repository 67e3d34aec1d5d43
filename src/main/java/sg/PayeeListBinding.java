/*
 * Declares the binding for the payee list page: a single RecyclerView plus three variables, namely
 * a theme provider, a view model and the fragment. The class is abstract, and its setters have no
 * body here, so the inflate methods return whichever concrete binding the default component's
 * mapper creates for the layout. The getters read the protected fields, which only subclasses or
 * code in this package can assign.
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

/** Binding of layout fragment_payee_list: the customer's payees. */
public abstract class PayeeListBinding extends ViewDataBinding {
    /**
     * The list view found in the layout, handed in by the subclass constructor and fixed for the
     * binding's lifetime.
     */
    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Nullable protected theme.ThemeProvider mThemeProvider;
    @Nullable protected zg.PayeeListViewModel mViewModel;
    @Nullable protected com.aldania.billpay.fragment.payee.PayeeListFragment mFragment;

    /**
     * Passes the subclass's localFieldCount to the library, which uses it to size its tracking of
     * observed fields.
     */
    protected PayeeListBinding(Object component, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Nullable public zg.PayeeListViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable public com.aldania.billpay.fragment.payee.PayeeListFragment getFragment() {
        return mFragment;
    }

    /**
     * The three setters are left to subclasses, which decide what each variable drives in the
     * layout.
     */
    public abstract void setThemeProvider(@Nullable theme.ThemeProvider themeProvider);

    public abstract void setViewModel(@Nullable zg.PayeeListViewModel viewModel);

    public abstract void setFragment(@Nullable com.aldania.billpay.fragment.payee.PayeeListFragment fragment);

    @NonNull public static PayeeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates fragment_payee_list through the default binding component; the result is the
        // concrete subclass cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payee_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static PayeeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so layout parameters that depend on a parent
        // are not resolved.
        return inflate(inflater, null, false);
    }
}
