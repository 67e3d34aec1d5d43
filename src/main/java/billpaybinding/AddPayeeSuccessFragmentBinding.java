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
    @Nullable protected Object mViewModel;
    @Nullable protected Object mHandler;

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

    @Nullable public Object getViewModel() {
        return mViewModel;
    }

    @Nullable public Object getHandler() {
        return mHandler;
    }

    public abstract void setThemeProvider(@Nullable theme.ThemeProvider themeProvider);

    public abstract void setViewModel(@Nullable Object viewModel);

    public abstract void setHandler(@Nullable Object handler);

    @NonNull public static AddPayeeSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_payee_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static AddPayeeSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
