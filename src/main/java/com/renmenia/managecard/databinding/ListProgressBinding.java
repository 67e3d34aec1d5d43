/*
 * Declares the binding for a list screen with a recycler view, a container, a title and a progress
 * view, themed by a nullable model that the subclass applies. inflate is the entry point: it
 * inflates the listProgress layout through the default binding component and returns the typed
 * binding.
 */
package com.renmenia.managecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ListProgressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final GDProgressView progressView;

  @Bindable
  public ThemeModel mModel;

  public ListProgressBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ConstraintLayout container, GDTextView titleView,
      GDProgressView progressView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.container = container;
    this.titleView = titleView;
    this.progressView = progressView;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static ListProgressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (ListProgressBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.listProgress, root, false, component);
  }
}
