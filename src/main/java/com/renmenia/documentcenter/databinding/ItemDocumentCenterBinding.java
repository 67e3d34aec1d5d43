/*
 * Abstract binding for a document center list item. It exposes the titleText view and a nested
 * RecyclerView, with two bindable values, mTheme and the Integer mCount. The setters are left
 * abstract.
 */
package com.renmenia.documentcenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ItemDocumentCenterBinding extends ViewDataBinding {
  /**
   * Boxed Integer, so null is a valid value passed to setCount.
   */
  @Bindable
  public Integer mCount;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public ThemeModel mTheme;

  public ItemDocumentCenterBinding(Object _bindingComponent, View _root, GDTextView titleText,
      RecyclerView recyclerView) {
    // No observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  /**
   * Binds an already inflated view by the item layout id through the default component, then casts
   * the result to this type.
   */
  public static ItemDocumentCenterBinding bind(@NonNull View view) {
    return (ItemDocumentCenterBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, ResourceIdsMain.gd_sdk_document_center_item_document_center);
  }

  public abstract void setTheme(@Nullable ThemeModel theme);

  public abstract void setCount(@Nullable Integer count);
}
