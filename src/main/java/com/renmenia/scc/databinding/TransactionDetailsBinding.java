/*
 * Abstract base of the binding for the transaction details layout. It declares three bindable
 * variables: a theme, a LinearDataAdapter and a TransactionDetailsViewModel. It keeps final
 * references to the cancel button, title text and toolbar. A subclass implements the setters and
 * the binding pass. inflate has the library inflate the layout with the default component and
 * casts the result to this type.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;

public abstract class TransactionDetailsBinding extends androidx.databinding.ViewDataBinding {

  // variables

@androidx.databinding.Bindable
    public com.renmenia.theme.model.ThemeModel theme ;
@androidx.databinding.Bindable
    public com.renmenia.commonui.adapter.LinearDataAdapter adapter ;
  @androidx.databinding.Bindable
    public com.renmenia.scc.presentation.transactiondetails.TransactionDetailsViewModel transactionViewModel ;

    // views

@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.buttons.BorderlessButton cancelButton ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView titleText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.toolbar.GDToolbar toolbar ;

/**
 * The views are stored by position, so a subclass must pass them as cancel button, title, toolbar.
 */
public  TransactionDetailsBinding (Object _bindingComponent, View _root,

com.renmenia.commonui.components.buttons.BorderlessButton  cancelButton
,

com.renmenia.commonui.components.textView.GDTextView  titleText
,
com.renmenia.commonui.components.toolbar.GDToolbar  toolbar
)
 {

        // Reserves three local slots for observable fields that a subclass may register.
        super(_bindingComponent, _root, 3 );
        this. cancelButton  = cancelButton;
        this. titleText  = titleText;
        this. toolbar  = toolbar;

  }

    /**
     * The setters are only declared here. Setting a variable has whatever effect the subclass
     * gives it.
     */
    public abstract void setTransactionViewModel (@androidx.annotation.Nullable com.renmenia.scc.presentation.transactiondetails.TransactionDetailsViewModel transactionViewModel);
    public abstract void setTheme (@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel theme);
    public abstract void setAdapter (@androidx.annotation.Nullable com.renmenia.commonui.adapter.LinearDataAdapter adapter);

    /**
     * attachToParent is false, so root only supplies layout parameters and the caller must add the
     * view itself. The cast fails unless the binding created for this layout id extends this
     * class.
     */
    @androidx.annotation.NonNull
    public static com.renmenia.scc.databinding.TransactionDetailsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, android.view.ViewGroup root) {
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        return (TransactionDetailsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.renmenia.greendotmobilesdk.ResourceIdsMain.transactionDetails, root, false, component);
    }
}
