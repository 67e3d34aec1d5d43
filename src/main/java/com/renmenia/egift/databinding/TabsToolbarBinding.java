/*
 * Declares the binding for a layout that holds a toolbar, sliding tabs and a view pager in a
 * container, plus a bindable theme model for subclasses to apply. The static inflate builds the
 * layout through the data binding library and returns it typed as this class.
 */
package com.renmenia.egift.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.renmenia.commonui.components.slidingTabLayout.SlidingTabLayout;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class TabsToolbarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final SlidingTabLayout slidingTabs;
  @NonNull
  public final GDToolbar toolbar;
  @NonNull
  public final ViewPager2 viewPager;
  @Bindable
  public ThemeModel mModel;

  public TabsToolbarBinding(Object _bindingComponent, View _root,
      LinearLayout container, SlidingTabLayout slidingTabs, GDToolbar toolbar,
      ViewPager2 viewPager) {
    // Zero means this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static TabsToolbarBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // attachToParent is false, so the caller must add the returned root to the parent itself; the
    // parent only supplies layout parameters.
    return (TabsToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.tabs_pager_layout, parent, false,
        component);
  }
}
