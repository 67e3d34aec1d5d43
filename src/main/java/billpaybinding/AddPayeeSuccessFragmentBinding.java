/*
 * Declares the data binding for the page shown after a payee is added. It holds five views as
 * fields (image, title, subtitle, address and done button) and three variables, theme provider,
 * view model and handler fragment, whose setters a concrete subclass provides. The getters return
 * the protected fields, which stay null until the subclass fills them. The static inflate methods
 * return whichever concrete binding inflateInternal makes for the layout, using the default
 * component.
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

/** Binding of layout fragment_add_payee_success: the payee added, its details and when payments reach it. */
public abstract class AddPayeeSuccessFragmentBinding extends ViewDataBinding {
    @NonNull public final android.widget.ImageView successImage;
    @NonNull public final android.widget.TextView successTitle;
    @NonNull public final android.widget.TextView successSubtitle;
    @NonNull public final android.widget.TextView payeeAddress;
    @NonNull public final android.widget.Button doneButton;
    @Nullable protected theme.ThemeProvider mThemeProvider;
    @Nullable protected billpayviewmodel.AddPayeeSuccessViewModel mViewModel;
    @Nullable protected com.aldania.billpay.fragment.payee.AddPayeeSuccessFragment mHandler;

    /**
     * Takes views already found in the inflated layout; localFieldCount is the number of
     * observables the subclass may watch.
     */
    protected AddPayeeSuccessFragmentBinding(Object component, View root, int localFieldCount, android.widget.ImageView successImage, android.widget.TextView successTitle, android.widget.TextView successSubtitle, android.widget.TextView payeeAddress, android.widget.Button doneButton) {
        super(component, root, localFieldCount);
        this.successImage = successImage;
        this.successTitle = successTitle;
        this.successSubtitle = successSubtitle;
        this.payeeAddress = payeeAddress;
        this.doneButton = doneButton;
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Nullable public billpayviewmodel.AddPayeeSuccessViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable public com.aldania.billpay.fragment.payee.AddPayeeSuccessFragment getHandler() {
        return mHandler;
    }

    /**
     * Each setter is left to the subclass, which stores the value in the matching protected field
     * for the getter to return.
     */
    public abstract void setThemeProvider(@Nullable theme.ThemeProvider themeProvider);

    public abstract void setViewModel(@Nullable billpayviewmodel.AddPayeeSuccessViewModel viewModel);

    public abstract void setHandler(@Nullable com.aldania.billpay.fragment.payee.AddPayeeSuccessFragment handler);

    @NonNull public static AddPayeeSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_payee_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root comes back detached and the caller must add it where
     * needed.
     */
    @NonNull public static AddPayeeSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
