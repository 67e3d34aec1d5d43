/*
 * Declares the four view references and the bindable theme model for the bottom-navigation screen,
 * and offers static methods that inflate its layout. Inflation goes through
 * ViewDataBinding.inflateInternal with the default DataBindingComponent. Subclasses such as
 * BottomNavPagerBinding supply the views through the constructor and implement setModel, which
 * records the model and schedules a rebind.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renmenia.commonui.components.bottomNavigation.GDBottomNavigationView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class BottomNavBinding extends ViewDataBinding {
  @NonNull
  public final GDBottomNavigationView bottomNavigation;

  @NonNull
  public final View container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Null until setModel runs; the subclass reads it once per binding pass.
   */
  @Bindable
  public ThemeModel mModel;

  public BottomNavBinding(Object _bindingComponent, View _root,
      GDBottomNavigationView bottomNavigation, View container, ConstraintLayout contentLayout,
      ViewPager2 viewPager) {
    // The trailing 0 registers no observable fields, which matches subclasses whose onFieldChange
    // always returns false.
    super(_bindingComponent, _root, 0);
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
  }

  public abstract void setModel(ThemeModel model);

  /**
   * Never attaches the view to group; group only supplies layout parameters.
   */
  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_home_main, group, false, component);
  }

  /**
   * Same layout as the two-argument overload, with the caller choosing whether to attach to root.
   */
  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_home_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
