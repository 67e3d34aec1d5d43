/*
 * Abstract data-binding base that holds the four views found when a view is bound, plus a bindable
 * ThemeModel that a concrete subclass applies to them through setModel. Callers get an instance
 * from bind, which asks the data binding library to bind an existing view against the layout id
 * ResourceIdsMain.bill_pay_card and casts the result.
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
import com.renmenia.theme.model.ThemeModel;

public abstract class BillPayCardBinding extends ViewDataBinding {
    @NonNull
    public final GDTextView titleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final GDTextView subtitleView;

    @Bindable
    public ThemeModel mModel;

    public BillPayCardBinding(Object _bindingComponent, View _root,
                              GDTextView titleView, ImageView iconView, ConstraintLayout container,
                              GDTextView subtitleView) {
        // The zero is the local field count, so this binding observes no fields of its own.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.container = container;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(ThemeModel model);

    public static BillPayCardBinding bind(@NonNull View view) {
        return (BillPayCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, ResourceIdsMain.bill_pay_card);
    }
}
