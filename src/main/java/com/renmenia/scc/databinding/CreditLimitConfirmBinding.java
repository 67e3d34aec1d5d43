/*
 * Abstract base of the binding for the credit-limit confirmation layout. It declares two bindable
 * variables, a theme and a CreditLimitState, and keeps final references to the layout's slide
 * button, icons, separators and text views. A subclass implements the two setters and the binding
 * pass. The constructor only copies the views it is given into fields. inflate has the data
 * binding library inflate the layout with the default component and casts the result to this type,
 * so callers get a concrete subclass through this base.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;

public abstract class CreditLimitConfirmBinding extends androidx.databinding.ViewDataBinding {

  // variables

  @androidx.databinding.Bindable
    public com.renmenia.theme.model.ThemeModel theme ;
  @androidx.databinding.Bindable
    public com.renmenia.scc.presentation.creditlimit.CreditLimitState creditLimitViewModel ;

    // views

@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.buttons.SlideButton slideButton ;
@androidx.annotation.NonNull
    public final android.widget.ImageView iconStart ;
@androidx.annotation.NonNull
    public final android.widget.ImageView iconEnd ;
@androidx.annotation.NonNull
    public final android.view.View topSeparator ;
@androidx.annotation.NonNull
    public final android.view.View bottomSeparator ;
@androidx.annotation.NonNull
    public final android.view.View dividerView ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView titleText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView subtitleText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView amountText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView balanceText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView feeText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView limitText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView dateText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView noteText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView statusText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView typeText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView detailText ;
@androidx.annotation.NonNull
    public final com.renmenia.commonui.components.textView.GDTextView footerText ;

  /**
   * These five views follow the others in both the fields and the constructor parameters. A
   * subclass must pass its mapped views in exactly this parameter order, because the constructor
   * assigns them by position.
   */
  @androidx.annotation.NonNull
  public final com.renmenia.commonui.components.textView.GDTextView amountDueText;

  @androidx.annotation.NonNull
  public final com.renmenia.commonui.components.textView.GDTextView amountDueLabel;

  @androidx.annotation.NonNull
  public final com.renmenia.commonui.components.textView.GDTextView labelText;

  @androidx.annotation.NonNull
  public final com.renmenia.commonui.components.textView.GDTextView headerText;

  @androidx.annotation.NonNull
  public final com.renmenia.commonui.components.textView.GDTextView dueDateText;

/**
 * Each parameter is stored as given, with no checks, so a mismatched view from the caller goes
 * unnoticed until it is used.
 */
public  CreditLimitConfirmBinding (Object _bindingComponent, View _root,

com.renmenia.commonui.components.buttons.SlideButton  slideButton
,
android.widget.ImageView  iconStart
,
android.widget.ImageView  iconEnd
,
android.view.View  topSeparator
,
android.view.View  bottomSeparator
,
android.view.View  dividerView
,
com.renmenia.commonui.components.textView.GDTextView  titleText
,
com.renmenia.commonui.components.textView.GDTextView  subtitleText
,
com.renmenia.commonui.components.textView.GDTextView  amountText
,
com.renmenia.commonui.components.textView.GDTextView  balanceText
,
com.renmenia.commonui.components.textView.GDTextView  feeText
,
com.renmenia.commonui.components.textView.GDTextView  limitText
,
com.renmenia.commonui.components.textView.GDTextView  dateText
,
com.renmenia.commonui.components.textView.GDTextView  noteText
,
com.renmenia.commonui.components.textView.GDTextView  statusText
,
com.renmenia.commonui.components.textView.GDTextView  typeText
,
com.renmenia.commonui.components.textView.GDTextView  detailText
,
com.renmenia.commonui.components.textView.GDTextView  footerText
, com.renmenia.commonui.components.textView.GDTextView amountDueText, com.renmenia.commonui.components.textView.GDTextView amountDueLabel, com.renmenia.commonui.components.textView.GDTextView labelText, com.renmenia.commonui.components.textView.GDTextView headerText, com.renmenia.commonui.components.textView.GDTextView dueDateText)
 {

        // The third argument is the local field count: the base reserves five slots for observable
        // fields that a subclass may register.
        super(_bindingComponent, _root, 5 );
        this. slideButton  = slideButton;
        this. iconStart  = iconStart;
        this. iconEnd  = iconEnd;
        this. topSeparator  = topSeparator;
        this. bottomSeparator  = bottomSeparator;
        this. dividerView  = dividerView;
        this. titleText  = titleText;
        this. subtitleText  = subtitleText;
        this. amountText  = amountText;
        this. balanceText  = balanceText;
        this. feeText  = feeText;
        this. limitText  = limitText;
        this. dateText  = dateText;
        this. noteText  = noteText;
        this. statusText  = statusText;
        this. typeText  = typeText;
        this. detailText  = detailText;
        this. footerText  = footerText;

      // Assigned in the same constructor as the views above, so all view fields are final and set
      // once.
      this.amountDueText = amountDueText;
    this.amountDueLabel = amountDueLabel;
    this.labelText = labelText;
    this.headerText = headerText;
    this.dueDateText = dueDateText;
  }

    /**
     * Only declared here. The implementing subclass decides how setting a variable marks bindings
     * dirty and triggers a rebind.
     */
    public abstract void setTheme (@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel theme);
    public abstract void setCreditLimitViewModel (@androidx.annotation.Nullable com.renmenia.scc.presentation.creditlimit.CreditLimitState creditLimitViewModel);

    /**
     * attachToParent is false, so root only supplies layout parameters and the caller must add the
     * returned view itself.
     */
    @androidx.annotation.NonNull
    public static com.renmenia.scc.databinding.CreditLimitConfirmBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, android.view.ViewGroup root) {
        androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast succeeds only if the binding the library creates for this layout id is a
        // subclass of this type.
        return (CreditLimitConfirmBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.renmenia.greendotmobilesdk.ResourceIdsMain.creditLimit, root, false, component);
    }
}
