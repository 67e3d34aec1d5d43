/*
 * Base binding for the profile menu screen: it holds fifteen view references and the bindable
 * theme model, and provides inflate methods for its layout. ProfileDetailBinding supplies every
 * view from its bindings array and, during executeBindings, applies the model's colors, text sizes
 * and corner radius to twelve of them. A caller inflates the binding and then passes a ThemeModel
 * through setModel; the views change on the next binding pass, not at the call.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final GDTextView titleOne;

  @NonNull
  public final GDTextView subtitleOne;

  @NonNull
  public final ImageView imageOne;

  /**
   * avatar, button and subtitleOne are found by id in ProfileDetailBinding and receive no theme
   * values there.
   */
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final OutlinedButton button;

  @NonNull
  public final GDTextView titleTwo;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final GDTextView textThree;

  @NonNull
  public final MaterialCardView cardThree;

  @NonNull
  public final RecyclerView listThree;

  @NonNull
  public final GDTextView textFour;

  /**
   * Null until setModel runs; read once per executeBindings pass.
   */
  @Bindable
  public ThemeModel mModel;

  public ProfileBinding(Object _bindingComponent, View _root, MaterialCardView cardOne,
      RecyclerView listOne, GDTextView titleOne, GDTextView subtitleOne, ImageView imageOne,
      AvatarImageView avatar, OutlinedButton button, GDTextView titleTwo, MaterialCardView cardTwo,
      RecyclerView listTwo, LinearLayout rowLayout, GDTextView textThree,
      MaterialCardView cardThree, RecyclerView listThree, GDTextView textFour) {
    // No observable fields are registered, so field changes never trigger a rebind on their own.
    super(_bindingComponent, _root, 0);
    this.cardOne = cardOne;
    this.listOne = listOne;
    this.titleOne = titleOne;
    this.subtitleOne = subtitleOne;
    this.imageOne = imageOne;
    this.avatar = avatar;
    this.button = button;
    this.titleTwo = titleTwo;
    this.cardTwo = cardTwo;
    this.listTwo = listTwo;
    this.rowLayout = rowLayout;
    this.textThree = textThree;
    this.cardThree = cardThree;
    this.listThree = listThree;
    this.textFour = textFour;
  }

  /**
   * The shown implementation stores the model, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setModel(ThemeModel model);

  /**
   * Never attaches to group; it only lends layout parameters.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_menu, group, false, component);
  }

  /**
   * Same layout resource as the two-argument overload; attachToRoot decides whether the view is
   * added to root.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ProfileBinding>inflateInternal(inflater, ResourceIdsMain.gd_sdk_main_fragment_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
