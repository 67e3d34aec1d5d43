/*
 * Declares the views and bindable variables of the track-card layout for its concrete binding.
 * Eight view or nested-binding fields are filled once by the constructor. Two variables, a
 * fragment and a theme model, change only through setters that subclasses implement. inflate
 * builds the binding from the track-card layout without attaching it to the given parent.
 */
package com.renmenia.managecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.managecard.presentation.trackcard.TrackCardFragment;
import com.renmenia.theme.model.ThemeModel;

public abstract class FragmentTrackCardBaseBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton borderlessButton;

  @NonNull
  public final CashNowContainerBinding cashNowContainer;

  /**
   * Set through setFragment so that dirty bits and a rebind follow; writing the field directly
   * changes nothing on screen until some other rebind.
   */
  @Bindable
  public TrackCardFragment mFragment;

  /**
   * Like mFragment, this is changed through setModel so the subclass marks it dirty.
   */
  @Bindable
  public ThemeModel mModel;

  @NonNull
  public final OutlinedButton outlinedButton;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final StatusComponentsBinding trackCardProgress;

  @NonNull
  public final GDTextView statusView;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final GDTextView detailView;

  public FragmentTrackCardBaseBinding(Object _bindingComponent, View _root,
      BorderlessButton borderlessButton, OutlinedButton outlinedButton,
      CashNowContainerBinding cashNowContainer, StatusComponentsBinding trackCardProgress,
      GDTextView titleView, GDToolbar toolbar, GDTextView statusView, GDTextView detailView) {
    // 4 is the number of local observable slots; the subclass's onFieldChange handles ids 0 to 3.
    super(_bindingComponent, _root, 4);
    this.borderlessButton = borderlessButton;
    this.outlinedButton = outlinedButton;
    this.cashNowContainer = cashNowContainer;
    this.trackCardProgress = trackCardProgress;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.statusView = statusView;
    this.detailView = detailView;
  }

  public abstract void setFragment(@Nullable TrackCardFragment fragment);

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static FragmentTrackCardBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    // Passing false for attach means the caller must add the returned root to a parent itself.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<FragmentTrackCardBaseBinding>inflateInternal(inflater,
        com.renmenia.greendotmobilesdk.R.layout.gd_sdk_manage_card_fragment_track_card, root, false,
        component);
  }
}
