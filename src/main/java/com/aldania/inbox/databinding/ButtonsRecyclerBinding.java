/*
 * Holds the views of the buttons-and-list layout and its bindable theme model. inflate builds the
 * layout through the data binding library with the default component. The implementing subclass
 * stores the model and requests a rebind in setModel.
 */
package com.aldania.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ButtonsRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final OutlinedButton outlinedButton;
    @NonNull
    public final BorderlessButton borderlessButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyState;
    /**
     * Written by setModel in the implementing class and read when bindings execute. It stays null
     * until a model is set.
     */
    @Bindable
    public ThemeModel model;

    public ButtonsRecyclerBinding(Object bindingComponent, View root, OutlinedButton outlinedButton, BorderlessButton borderlessButton, RecyclerView recyclerView, View emptyState) {
        // The zero tells the base class there are no observable fields to watch, which is why
        // onFieldChange in the implementation always returns false.
        super(bindingComponent, root, 0);
        this.outlinedButton = outlinedButton;
        this.borderlessButton = borderlessButton;
        this.recyclerView = recyclerView;
        this.emptyState = emptyState;
    }

    @NonNull
    public static ButtonsRecyclerBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        return (ButtonsRecyclerBinding) ViewDataBinding.inflateInternal(layoutInflater, ResourceIdsMain.buttonsRecyclerLayout, viewGroup, attachToRoot, defaultComponent);
    }

    public abstract void setModel(ThemeModel model);
}
