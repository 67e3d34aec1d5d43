/*
 * Defines the data binding for the done page's layout: two views fixed when the binding is built,
 * three bindable variables kept in protected fields, and static inflate methods that create the
 * binding from fragment_action_done. The getters only return those fields, so a value reaches them
 * only through the abstract setters a concrete subclass supplies.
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

/** Binding of layout fragment_action_done: the done page's title (its icon drawn above it) and Done. */
public abstract class ActionDoneBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView doneTitle;
    @NonNull public final android.widget.Button doneButton;
    @Nullable protected theme.ThemeProvider mThemeProvider;
    @Nullable protected com.aldania.billpay.fragment.BillPayActionDoneFragment mViewHandler;
    @Nullable protected zg.ActionDoneViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; the two views are taken as given and
     * never reassigned.
     */
    protected ActionDoneBinding(Object component, View root, int localFieldCount, android.widget.TextView doneTitle, android.widget.Button doneButton) {
        super(component, root, localFieldCount);
        this.doneTitle = doneTitle;
        this.doneButton = doneButton;
    }

    @Nullable public theme.ThemeProvider getThemeProvider() {
        return mThemeProvider;
    }

    @Nullable public com.aldania.billpay.fragment.BillPayActionDoneFragment getViewHandler() {
        return mViewHandler;
    }

    @Nullable public zg.ActionDoneViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each setter is expected to store its value in the matching protected field, since the getter
     * above reads nothing else.
     */
    public abstract void setThemeProvider(@Nullable theme.ThemeProvider themeProvider);

    public abstract void setViewHandler(@Nullable com.aldania.billpay.fragment.BillPayActionDoneFragment viewHandler);

    public abstract void setViewModel(@Nullable zg.ActionDoneViewModel viewModel);

    /**
     * Inflation goes through ViewDataBinding with the app's default binding component, so
     * whichever binding class that lookup produces for the layout is returned as this type.
     */
    @NonNull public static ActionDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_action_done, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attachToRoot false, the root view is returned detached and gets no
     * layout parameters from a container.
     */
    @NonNull public static ActionDoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
