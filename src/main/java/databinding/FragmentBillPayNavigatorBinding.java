/*
 * Declares the bill pay navigator's binding type with no views or variables of its own. inflate
 * delegates to inflateInternal, which inflates the layout through the data binding library and
 * returns the binding class it maps to that layout, cast to this type. The one-argument form
 * passes no parent, so the layout's root gets no parent layout params and is not attached.
 */
package databinding;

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

/** Binding of layout fragment_bill_pay_navigator: the bill pay pages' entry, which opens the page asked for. */
public abstract class FragmentBillPayNavigatorBinding extends ViewDataBinding {

    protected FragmentBillPayNavigatorBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    @NonNull public static FragmentBillPayNavigatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bill_pay_navigator, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentBillPayNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
