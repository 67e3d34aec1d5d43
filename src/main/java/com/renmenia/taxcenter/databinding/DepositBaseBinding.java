/*
 * Declares the view fields and the bindable theme model of the deposit screen binding, and leaves
 * setModel to the subclass, which also drives the included bank-information binding.
 */
package com.renmenia.taxcenter.databinding;

public abstract class DepositBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextListBinding includedBinding;
    @androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView labelView;
    @androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView valueView;
    @androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView noteView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;
    /**
     * Read by the subclass's executeBindings; assigning it directly sets no dirty bit, so setModel
     * is the path that triggers a rebind.
     */
    @androidx.databinding.Bindable
    public com.renmenia.theme.model.ThemeModel model;

    public DepositBaseBinding(Object _bindingComponent, android.view.View _root
        , TextListBinding includedBinding, com.renmenia.commonui.components.textView.GDTextView labelView, com.renmenia.commonui.components.textView.GDTextView valueView
        , com.renmenia.commonui.components.textView.GDTextView noteView, android.widget.LinearLayout container
    ) {
        // One locally observed field: slot 0 is the included binding, which case 0 of the
        // subclass's onFieldChange matches.
        super(_bindingComponent, _root, 1);
        this.includedBinding = includedBinding;
        this.labelView = labelView;
        this.valueView = valueView;
        this.noteView = noteView;
        this.container = container;
    }

    public abstract void setModel(@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel Model);
}
