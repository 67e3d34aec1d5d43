/*
 * Gives typed access to the fragment_cricket layout and its one named view, the button. Both
 * inflate overloads build the layout through the data-binding runtime with the default component,
 * and bind wraps a view already inflated from that layout.
 */
package com.aldania.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_cricket: the promo page and its open-an-account button. */
public abstract class FragmentCricketBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    protected FragmentCricketBinding(Object bindingComponent, View root, int localFieldCount, Button button) {
        super(bindingComponent, root, localFieldCount);
        // Final, so the button reference is fixed for the binding's life.
        this.button = button;
    }

    @NonNull
    public static FragmentCricketBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root unattached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCricketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cricket, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCricketBinding bind(@NonNull View view) {
        return ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_cricket);
    }
}
