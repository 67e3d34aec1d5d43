package com.renmenia.scc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.creditscore.widget.VantageScoreView;
import com.renmenia.scc.presentation.hub.SCCHubViewModel;
import com.renmenia.theme.model.ThemeModel;

/**
 * Abstract binding for the score screen. It exposes the buttons, both rows, six text views and the
 * score view. It has no inflate helper, so instances come from DataBindingUtil or a subclass.
 */
public abstract class VantageScoreBinding extends ViewDataBinding {
  
  @NonNull
  public final BorderlessButton cancelButton;
  @NonNull
  public final OutlinedButton applyButton;
  @NonNull
  public final RelativeLayout scoreRow;
  @NonNull
  public final RelativeLayout detailsRow;
  @NonNull
  public final GDTextView titleText;
  @NonNull
  public final GDTextView subtitleText;
  @NonNull
  public final GDTextView valueText;
  @NonNull
  public final GDTextView labelText;
  @NonNull
  public final GDTextView footerText;
  @NonNull
  public final GDTextView hintText;
  @NonNull
  public final VantageScoreView vantageScoreView;
  @NonNull
  public final RelativeLayout headerLayout;
  @NonNull
  public final ImageView iconThree;
  @Bindable
  public ThemeModel model;
  @Bindable
  public SCCHubViewModel viewModel;
  
  public VantageScoreBinding(Object _bindingComponent, View _root,
      BorderlessButton cancelButton, OutlinedButton applyButton, RelativeLayout scoreRow,
      RelativeLayout detailsRow, GDTextView titleText, GDTextView subtitleText,
      GDTextView valueText, GDTextView labelText, GDTextView footerText, GDTextView hintText,
      VantageScoreView vantageScoreView, RelativeLayout headerLayout, ImageView iconThree) {
    // 0 observable local fields. Changes reach the views only through setModel or refresh in
    // subclasses.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.applyButton = applyButton;
    this.scoreRow = scoreRow;
    this.detailsRow = detailsRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.vantageScoreView = vantageScoreView;
    this.headerLayout = headerLayout;
    this.iconThree = iconThree;
  }
  
  /**
   * refresh and setModel are both left abstract, so every concrete subclass must provide them.
   */
  public abstract void refresh();
  
  public abstract void setModel(@Nullable ThemeModel model);

  public abstract void setViewModel(@Nullable SCCHubViewModel viewModel);
}
