/*
 * Declares the views that a gallery form binding exposes and a bindable theme model, and inflates
 * the gallery form layout into such a binding. A concrete subclass such as GalleryScreenBinding
 * supplies setModel and the binding logic; this class only stores the views it is given.
 */
package com.renmenia.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.gravitysnaphelper.GDEcoGallery;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.theme.model.ThemeModel;

public abstract class GalleryFormBinding extends ViewDataBinding {
  @NonNull
  public final BorderlessButton actionButton;

  @NonNull
  public final GDEcoGallery gallery;

  @NonNull
  public final FormEditText formField;

  @NonNull
  public final GDTextView titleText;

  @NonNull
  public final GDToolbar toolbar;

  /**
   * Stays null until a subclass's setModel stores a model here and flags a rebind.
   */
  @Bindable
  public ThemeModel mModel;

  public GalleryFormBinding(Object _bindingComponent, View _root,
      BorderlessButton actionButton, GDEcoGallery gallery, FormEditText formField,
      GDTextView titleText, GDToolbar toolbar) {
    // Zero locally observed fields, so the library registers no change listeners for this
    // binding's own fields.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.gallery = gallery;
    this.formField = formField;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable ThemeModel model);

  @NonNull
  public static GalleryFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    // attachToRoot is false, so the returned root view gets the parent's layout params but the
    // caller must add it to a parent.
    return ViewDataBinding.<GalleryFormBinding>inflateInternal(inflater, com.renmenia.greendotmobilesdk.ResourceIdsMain.gallery_form, root, false, defaultComponent);
  }
}
