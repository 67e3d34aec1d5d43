/*
 * Declares the typed views and theme variable for the avatar layout and inflates that layout
 * through the data-binding framework. Both public inflate overloads end in the two-argument one,
 * which never attaches. Attaching happens afterward and only when asked.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class AvatarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final GDTextView titleText;
    @NonNull
    public final GDTextView detailText;
    @Bindable
    public ThemeModel theme;

    /**
     * 0 is the count of observable field slots, so this base class reserves none for LiveData or
     * observable fields.
     */
    public AvatarBinding(Object _bindingComponent, View _root, AppCompatImageView avatarImage,
                      LinearLayoutCompat contentLayout, GDTextView titleText, GDTextView detailText) {
        super(_bindingComponent, _root, 0);
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates detached first, then adds the root view by hand only when attachToRoot is true and
    // a parent exists. A null root with true simply returns the detached binding.
    AvatarBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
    public static AvatarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Because the attach flag is false, container only supplies layout parameters for the
        // inflated root.
        return (AvatarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.avatar_view, container, false,
                defaultComponent);
    }

    /**
     * Abstract, so this class holds no logic for reacting to a new theme.
     */
    public abstract void setTheme(@Nullable ThemeModel theme);
}
