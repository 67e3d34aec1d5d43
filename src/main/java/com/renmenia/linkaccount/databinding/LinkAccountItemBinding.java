/*
 * Abstract binding for one link-account list row. It holds the row's five views and four bindable
 * values (theme, title, icon resource and subtitle). The setters are abstract and are carried out
 * by the implementation class, which also owns the dirty flags. The static bind attaches to an
 * existing view using the layout id from ResourceIdsMain.
 */
package com.renmenia.linkaccount.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;

public abstract class LinkAccountItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appCompatImageView;
  @NonNull
  public final ConstraintLayout constraintLayout2;
  @NonNull
  public final ImageView endIcon;
  @NonNull
  public final GDTextView gdTextView;
  @NonNull
  public final GDTextView textView8;
  /**
   * The theme supplies the chevron tint applied to both image views.
   */
  @Bindable
  public com.renmenia.theme.model.ThemeModel mModel;
  @Bindable
  public java.lang.String mTitle;
  /**
   * A boxed Integer, so null can mean "no icon" and hide the end icon.
   */
  @Bindable
  public Integer mIconResId;
  /**
   * Unlike the other three values, the subtitle has no abstract setter and can only be set through
   * setVariable with id 56.
   */
  @Bindable
  public java.lang.String mSubtitle;

  public LinkAccountItemBinding(Object _bindingComponent, View _root,
      ImageView appCompatImageView, ConstraintLayout constraintLayout2, ImageView endIcon,
      GDTextView gdTextView, GDTextView textView8) {
    super(_bindingComponent, _root, 0);
    this.appCompatImageView = appCompatImageView;
    this.constraintLayout2 = constraintLayout2;
    this.endIcon = endIcon;
    this.gdTextView = gdTextView;
    this.textView8 = textView8;
  }
  public abstract void setModel(com.renmenia.theme.model.ThemeModel Model);
  public abstract void setTitle(java.lang.String Title);
  public abstract void setIconResId(Integer IconResId);
  public static LinkAccountItemBinding bind(@NonNull View view) {
    // Casts the result, so this only works on a view inflated from the row layout.
    return (LinkAccountItemBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.renmenia.greendotmobilesdk.ResourceIdsMain.linkAccountItem);
  }
}
