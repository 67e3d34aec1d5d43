/*
 * Holds final references to the views of the gd_sdk_scc_fragment_hub layout, plus two bindable
 * variables, a theme and a hub view model. The views include a swipe-refresh container, a recycler
 * list, a switch, a toolbar and several images and text views. Instances come from the inflate
 * methods, which inflate without attaching and then attach the root only on request. The concrete
 * subclass receives the views through the constructor and implements the two abstract setters that
 * carry the variables into the views.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmenia.commonui.components.gdswitch.GDSwitch;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.scc.presentation.hub.SCCHubViewModel;
import com.renmenia.theme.model.ThemeModel;

public abstract class HubLayoutBinding extends ViewDataBinding {
  /**
   * Public bindable variables a subclass can read while binding; setTheme and setViewModel,
   * declared below, are the routes meant to assign them.
   */
  @Bindable
  public ThemeModel theme;

  @Bindable
  public SCCHubViewModel viewModel;

  /**
   * Non-null view references from the inflated layout; because the fields are final, each is
   * assigned exactly once in the constructor.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final GDSwitch toggleSwitch;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final GDTextView firstText;

  @NonNull
  public final GDTextView secondText;

  @NonNull
  public final ImageView thirdText;

  @NonNull
  public final GDTextView fourthText;

  @NonNull
  public final GDTextView fifthText;

  @NonNull
  public final GDTextView sixthText;

  @NonNull
  public final GDTextView seventhText;

  @NonNull
  public final GDTextView eighthText;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final GDTextView actionText;

  @NonNull
  public final GDTextView subtitleText;

  @NonNull
  public final View detailsLayout;

  @NonNull
  public final View transactionsCardView;

  @NonNull
  public final GDTextView noTransactionsTextView;

  public HubLayoutBinding(Object _bindingComponent, View _root,
      ImageView backIcon, RelativeLayout headerLayout, RelativeLayout contentLayout,
      ConstraintLayout rootLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, ImageView iconFive, GDTextView titleText,
      SwipeRefreshLayout refreshLayout, GDSwitch toggleSwitch, GDToolbar toolbar,
      RelativeLayout emptyLayout, RecyclerView recyclerList, GDTextView firstText,
      GDTextView secondText, ImageView thirdText, GDTextView fourthText, GDTextView fifthText,
      GDTextView sixthText, GDTextView seventhText, GDTextView eighthText, ImageView cardImage,
      ImageView headerIcon, GDTextView actionText, GDTextView subtitleText, View detailsLayout,
      View transactionsCardView, GDTextView noTransactionsTextView) {
    // 5 is the number of observable local fields the base class keeps listener slots for, so the
    // subclass can observe up to five values, by local ids 0 to 4.
    super(_bindingComponent, _root, 5);
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.toggleSwitch = toggleSwitch;
    this.toolbar = toolbar;
    this.emptyLayout = emptyLayout;
    this.recyclerList = recyclerList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.cardImage = cardImage;
    this.headerIcon = headerIcon;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.detailsLayout = detailsLayout;
    this.transactionsCardView = transactionsCardView;
    this.noTransactionsTextView = noTransactionsTextView;
  }

  @NonNull
  public static HubLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflation happens unattached; the root is added to the parent only when attachToRoot is true
    // and a parent exists, otherwise the caller must attach it.
    HubLayoutBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static HubLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    // The default component from DataBindingUtil is null if none was ever set; it goes to
    // inflateInternal with attachToRoot false, and the result is cast to this type.
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (HubLayoutBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.gd_sdk_scc_fragment_hub, root, false,
        defaultComponent);
  }

  /**
   * Left abstract, so how the hub view model and the theme reach the views is defined by the
   * concrete subclass.
   */
  public abstract void setViewModel(SCCHubViewModel viewModel);

  public abstract void setTheme(ThemeModel theme);
}
