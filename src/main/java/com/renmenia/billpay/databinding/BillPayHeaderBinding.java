/*
 * Abstract data-binding base that holds an icon, container, badge, title and amount view, plus
 * three bindable inputs: a ThemeModel, an Integer count and a String label. A concrete subclass
 * supplies the three setters and the binding logic. bind attaches an existing view against
 * ResourceIdsMain.bill_pay_header, and BillPayToolbarBinding keeps an instance of this type as its
 * header.
 */
package com.renmenia.billpay.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class BillPayHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final GDTextView titleView;

    @NonNull
    public final GDTextView amountView;

    @Bindable
    public com.renmenia.theme.model.ThemeModel mModel;

    /**
     * Boxed, so a count can be null, which stays distinct from 0.
     */
    @Bindable
    public Integer mCount;

    @Bindable
    public String mLabel;

    public BillPayHeaderBinding(Object _bindingComponent, View _root,
                                ImageView iconView, ConstraintLayout container, ImageView badgeView,
                                GDTextView titleView, GDTextView amountView) {
        // No observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.container = container;
        this.badgeView = badgeView;
        this.titleView = titleView;
        this.amountView = amountView;
    }

    public abstract void setModel(com.renmenia.theme.model.ThemeModel model);

    public abstract void setCount(Integer count);

    public abstract void setLabel(String label);

    public static BillPayHeaderBinding bind(@NonNull View view) {
        return (BillPayHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, ResourceIdsMain.bill_pay_header);
    }
}
