/*
 * Abstract binding for the radio_group_item layout, exposing its title, radio button and
 * container. bind attaches a binding to a view that is already inflated, instead of inflating one.
 */
package com.renmenia.featurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;

public abstract class RadioGroupBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView titleText;
    @NonNull
    public final com.renmenia.commonui.components.radiobutton.GDRadioButton radioButton;
    @NonNull
    public final android.widget.LinearLayout container;

    public RadioGroupBinding(Object _bindingComponent, View _root
        , com.renmenia.commonui.components.textView.GDTextView titleText
        , com.renmenia.commonui.components.radiobutton.GDRadioButton radioButton
        , android.widget.LinearLayout container
        ) {
        // Zero observable slots: this layout watches no observable fields.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.radioButton = radioButton;
        this.container = container;
    }
    /**
     * The cast assumes the view came from radio_group_item, since the library picks the binding
     * class by that layout id.
     */
    public static RadioGroupBinding bind(@NonNull View view) {
        return (RadioGroupBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                ResourceIdsMain.radio_group_item);
    }



    public abstract void onSelectionChanged();
}
