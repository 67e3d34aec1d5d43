/*
 * Declares the abstract binding for a toolbar layout holding a back button, a toolbar, title and
 * subtitle texts, and a bindable theme that a subclass applies through setThemeModel. Both static
 * inflate methods load the layout with the default binding component without attaching it. The
 * three-argument form adds the root view to the parent only when asked.
 */
package com.renmenia.scc.databinding;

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
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ThemeToolbarBinding extends ViewDataBinding {
    @NonNull
    public final BorderlessButton backButton;

    @NonNull
    public final GDToolbar toolbar;

    @NonNull
    public final GDTextView titleView;

    @NonNull
    public final GDTextView subtitleView;

    @Bindable
    public ThemeModel themeModel;

    public ThemeToolbarBinding(Object _bindingComponent, View _root, BorderlessButton backButton, GDToolbar toolbar, GDTextView titleView, GDTextView subtitleView) {
        // Registers zero observable local fields; the four views are stored as given.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setThemeModel(@Nullable ThemeModel themeModel);

    @NonNull
  public static ThemeToolbarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    ThemeToolbarBinding binding = inflate(inflater, root);
    // A null parent skips attaching even when attachToRoot is true.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
    public static ThemeToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // Inflates unattached, so the caller's flag alone decides attachment; the result is cast
        // to this type.
        return (ThemeToolbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.themeToolbarLayout, root, false, component);
    }
}
