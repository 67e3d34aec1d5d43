/*
 * Abstract binding base for a term row: it holds the icon and title views and the bindable term
 * model that setTermModel stores, and offers bind to wrap an already inflated view.
 */
package com.renmenia.documentcenter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class TermItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final GDTextView title;

  @Bindable
  public ThemeModel mTermModel;

  public TermItemBinding(Object _bindingComponent, View _root,
      ImageView icon, GDTextView title) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setTermModel(@Nullable ThemeModel termModel);

  /**
   * Binds with the default component against the termItem layout; the cast throws if the resulting
   * binding is not a TermItemBinding.
   */
  public static TermItemBinding bind(@NonNull View view) {
    return (TermItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        ResourceIdsMain.termItem);
  }
}
