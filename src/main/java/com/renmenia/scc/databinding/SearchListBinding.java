/*
 * Holds typed references to the search list layout: a search view, a swipe refresh container, a
 * recycler view, empty-state text, a progress view and their LinearLayout, plus a bindable
 * ThemeModel. The static inflate methods create it through the data binding library and can add it
 * to a parent.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.searchView.GDSearchView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final GDTextView emptyText;

  @NonNull
  public final GDProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final GDSearchView searchView;

  @Bindable
  public ThemeModel item;

  /**
   * The positional order here (emptyText, progressView, contentLayout, searchView, refreshLayout,
   * recyclerView) differs from the field order, so callers must follow this signature.
   */
  public SearchListBinding(Object _bindingComponent, View _root, GDTextView emptyText,
      GDProgressView progressView, LinearLayout contentLayout, GDSearchView searchView,
      SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
  }

  public abstract void setItem(@Nullable ThemeModel item);

  public abstract void refresh();

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    SearchListBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // The global default component is passed through, so the binding adapters it supplies apply to
    // this layout as well.
    return ViewDataBinding.<SearchListBinding>inflateInternal(inflater, ResourceIdsMain.search_list, root, false, defaultComponent);
  }
}
