/*
 * Declares six text views, their container and the bindable theme model of the tax texts layout,
 * and leaves setModel to the subclass, which tints the views from the model.
 */
package com.renmenia.taxcenter.databinding;

public abstract class TaxTextsBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView nameView;
    @androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView dateView;
    @androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView statusView;
    @androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView amountView;
    @androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView balanceView;
    @androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView taxView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;
    /**
     * Read by the subclass's executeBindings; assigning it directly sets no dirty bit, so setModel
     * is the path that triggers a rebind.
     */
    @androidx.databinding.Bindable
    public com.renmenia.theme.model.ThemeModel model;

    public TaxTextsBaseBinding(Object _bindingComponent, android.view.View _root
        , com.renmenia.commonui.components.textView.GDTextView nameView, com.renmenia.commonui.components.textView.GDTextView dateView
        , com.renmenia.commonui.components.textView.GDTextView statusView, com.renmenia.commonui.components.textView.GDTextView amountView
        , com.renmenia.commonui.components.textView.GDTextView balanceView, com.renmenia.commonui.components.textView.GDTextView taxView
        , android.widget.LinearLayout container
    ) {
        // No locally observed fields, so changes arrive through setModel and invalidateAll.
        super(_bindingComponent, _root, 0);
        this.nameView = nameView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.amountView = amountView;
        this.balanceView = balanceView;
        this.taxView = taxView;
        this.container = container;
    }

    /**
     * The subclass stores the model, sets its dirty bit and requests a rebind.
     */
    public abstract void setModel(@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel Model);
}
