/*
 * Abstract binding for the statements fragment layout. It exposes the title text view, toolbar,
 * RecyclerView and the included serverError binding, plus the themable mTheme.
 * FragmentStatementsBindingImpl provides setTheme and the view updates.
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

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentStatementsBinding extends ViewDataBinding {
  @NonNull
  public final GDTextView textView;

  /**
   * A child binding from an include. The Impl forwards invalidation, pending checks and the
   * lifecycle owner to it.
   */
  @NonNull
  public final ButtonBarBinding serverError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GDToolbar toolbar;

  @Bindable
  public ThemeModel mTheme;

  public FragmentStatementsBinding(Object _bindingComponent, View _root, GDTextView textView,
      ButtonBarBinding serverError, RecyclerView recyclerView, GDToolbar toolbar) {
    // One observable local field, used by the Impl for serverError.
    super(_bindingComponent, _root, 1);
    this.textView = textView;
    this.serverError = serverError;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setTheme(@Nullable ThemeModel theme);

  /**
   * Inflates without attaching to root, using the default binding component.
   */
  @NonNull
  public static FragmentStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<FragmentStatementsBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_document_center_fragment_statements, root, false, defaultComponent);
  }

}
