/*
 * Declares the dashboard screen's binding: fourteen view and child-binding fields, a bindable
 * theme, and a static inflate that builds the binding from the dashboard layout. Five of the
 * fields are bindings of included layouts, and the base constructor is told to observe five local
 * fields, matching the five ids that TaxCenterDashboardBindingImpl handles in onFieldChange.
 */
package com.renmenia.taxcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.accordion.GDAccordion;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class TaxCenterDashboardBinding extends ViewDataBinding {
  /**
   * Each include field is a child binding; the concrete class forwards invalidation, pending
   * checks and the lifecycle owner to all five.
   */
  @NonNull
  public final ItemTextsBinding headerInclude;

  @NonNull
  public final GDAccordion firstAccordion;

  @NonNull
  public final PlanTextsBinding summaryInclude;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final GDTextView titleView;

  @NonNull
  public final GDTextView subtitleView;

  @NonNull
  public final GDTextView footerTextView;

  @NonNull
  public final GDAccordion secondAccordion;

  @NonNull
  public final DepositBaseBinding detailsInclude;

  @NonNull
  public final GDAccordion thirdAccordion;

  @NonNull
  public final TaxCardsBaseBinding actionsInclude;

  @NonNull
  public final GDAccordion fourthAccordion;

  @NonNull
  public final TaxTextsBaseBinding footInclude;

  @NonNull
  public final GDToolbar toolbar;

  /**
   * Consumed during executeBindings, which hands it down to the includes.
   */
  @Bindable
  public ThemeModel theme;

  public TaxCenterDashboardBinding(Object _bindingComponent, View _root,
      ItemTextsBinding headerInclude, GDAccordion firstAccordion, PlanTextsBinding summaryInclude,
      ScrollView scrollView, GDTextView titleView, GDTextView subtitleView,
      GDTextView footerTextView, GDAccordion secondAccordion, DepositBaseBinding detailsInclude,
      GDAccordion thirdAccordion, TaxCardsBaseBinding actionsInclude,
      GDAccordion fourthAccordion, TaxTextsBaseBinding footInclude, GDToolbar toolbar) {
    // 5 is the count of observed local fields, one per include binding.
    super(_bindingComponent, _root, 5);
    this.headerInclude = headerInclude;
    this.firstAccordion = firstAccordion;
    this.summaryInclude = summaryInclude;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerTextView = footerTextView;
    this.secondAccordion = secondAccordion;
    this.detailsInclude = detailsInclude;
    this.thirdAccordion = thirdAccordion;
    this.actionsInclude = actionsInclude;
    this.fourthAccordion = fourthAccordion;
    this.footInclude = footInclude;
    this.toolbar = toolbar;
  }

  /**
   * Uses the default DataBindingComponent and passes false for attach, so root, which may be null,
   * only supplies layout parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static TaxCenterDashboardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return (TaxCenterDashboardBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.gd_sdk_tax_center_dashboard_screen, root, false, component);
  }

  public abstract void setTheme(ThemeModel theme);
}
