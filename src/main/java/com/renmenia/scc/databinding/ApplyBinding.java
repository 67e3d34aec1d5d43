/*
 * Holds typed references to the views of the apply_docs_layout layout, plus three bindable
 * variables: a view model, a theme and a title. A concrete subclass turns these variables into
 * view updates. Callers get an instance through either inflate method. The three-argument form
 * calls the two-argument form, which inflates without attaching, and then attaches the root itself
 * when asked. The view fields are final and set once in the constructor, while the variables
 * change only through the abstract setters.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.scc.presentation.apply.SCCDocsViewModel;
import com.renmenia.theme.model.ThemeModel;

public abstract class ApplyBinding extends ViewDataBinding {
  /**
   * Public bindable variable that a subclass can read when binding; setViewModel, declared below,
   * is the route meant to assign it.
   */
  @Bindable
  public SCCDocsViewModel viewModel;

  @Bindable
  public ThemeModel theme;

  @Bindable
  public String title;

  /**
   * Non-null view references from the inflated layout; each is assigned exactly once in the
   * constructor because the fields are final.
   */
  @NonNull
  public final GDTextView amountText;

  @NonNull
  public final BorderlessButton closeButton;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView footerText;

  @NonNull
  public final GDTextView labelText;

  @NonNull
  public final GDTextView hintText;

  @NonNull
  public final GDTextView valueText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final GDTextView noteText;

  @NonNull
  public final GDTextView balanceText;

  @NonNull
  public final GDTextView dueText;

  @NonNull
  public final GDTextView limitText;

  @NonNull
  public final GDTextView detailText;

  @NonNull
  public final GDTextView availableText;

  @NonNull
  public final GDTextView pendingText;

  @NonNull
  public final GDTextView statusText;

  @NonNull
  public final GDTextView captionText;

  @NonNull
  public final GDTextView summaryText;

  @NonNull
  public final GDTextView titleText;

  public ApplyBinding(Object _bindingComponent, View _root,
      GDTextView amountText, BorderlessButton closeButton, GDToolbar toolbar, GDTextView footerText,
      GDTextView labelText, GDTextView hintText, GDTextView valueText, GDTextView subtitleText,
      GDTextView noteText, GDTextView balanceText, GDTextView dueText, GDTextView limitText,
      GDTextView detailText, GDTextView availableText, GDTextView pendingText,
      GDTextView statusText, GDTextView captionText, GDTextView summaryText,
      GDTextView titleText) {
    // The 2 passed to the base class is the number of observable local fields it keeps listener
    // slots for, so a subclass can observe at most two values, by local field ids 0 and 1.
    super(_bindingComponent, _root, 2);
    this.amountText = amountText;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
    this.balanceText = balanceText;
    this.dueText = dueText;
    this.limitText = limitText;
    this.detailText = detailText;
    this.availableText = availableText;
    this.pendingText = pendingText;
    this.statusText = statusText;
    this.captionText = captionText;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  @NonNull
  public static ApplyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflation is done with attachToRoot false so this method, not the inflater, decides
    // attachment; with a null root or attachToRoot false the returned root view stays detached and
    // the caller must add it.
    ApplyBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ApplyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    // Uses the process-wide default DataBindingComponent, which is null when none was ever set;
    // inflateInternal hands it to the binding it creates, and the result is cast to this abstract
    // type.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (ApplyBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.apply_docs_layout, root, false,
        defaultComponent);
  }

  /**
   * Left abstract, so how a new view model reaches the views depends entirely on the concrete
   * subclass; the same holds for setTheme and setTitle.
   */
  public abstract void setViewModel(SCCDocsViewModel viewModel);

  public abstract void setTheme(ThemeModel theme);

  public abstract void setTitle(String title);
}
