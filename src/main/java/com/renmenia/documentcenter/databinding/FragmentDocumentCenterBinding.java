/*
 * Abstract binding for the document center fragment layout. It exposes the toolbar and
 * RecyclerView found in that layout and a themable mTheme. FragmentDocumentCenterBindingImpl
 * supplies setTheme and the actual view updates.
 */
package com.renmenia.documentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentDocumentCenterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel mTheme;

  public FragmentDocumentCenterBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, GDToolbar toolbar) {
    // The 0 is the count of observable local fields, so no child binding or observable is tracked
    // for change callbacks.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setTheme(@Nullable ThemeModel theme);

  /**
   * Inflates with attachToRoot false, so the caller must add the returned root to its parent
   * itself. The binding component is the process-wide default.
   */
  @NonNull
  public static FragmentDocumentCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<FragmentDocumentCenterBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_document_center_fragment_document_center, root, false, defaultComponent);
  }

}
