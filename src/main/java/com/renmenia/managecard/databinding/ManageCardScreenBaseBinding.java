/*
 * Declares the views of the manage card screen (card image, lock view, left and right panels, a
 * switch item, a toolbar and a virtual card view) plus two bindable inputs, the theme model and an
 * expanded flag. inflate builds the screen layout resource through the default binding component
 * without attaching it to the parent. ManageCardScreenBinding implements the two abstract setters:
 * it toggles view visibility from the flag and applies theme colors from the model.
 */
package com.renmenia.managecard.databinding;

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

import com.renmenia.commonui.components.CardLockView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.managecard.presentation.views.ManageCardSwitchItemView;
import com.renmenia.managecard.presentation.views.VirtualCardView;
import com.renmenia.theme.model.ThemeModel;

public abstract class ManageCardScreenBaseBinding extends ViewDataBinding {
  @Bindable
  public ThemeModel mModel;

  /**
   * The flag is boxed and may be null; the subclass unboxes null as false.
   */
  @Bindable
  public Boolean mExpanded;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final CardLockView lockView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ManageCardSwitchItemView switchItem;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final VirtualCardView virtualCard;

  public ManageCardScreenBaseBinding(Object _bindingComponent, View _root,
      ImageView cardImage, CardLockView lockView, LinearLayout leftPanel, LinearLayout rightPanel,
      ManageCardSwitchItemView switchItem, GDToolbar toolbar, VirtualCardView virtualCard) {
    // Zero observed local fields, so changes reach this binding only through the setters.
    super(_bindingComponent, _root, 0);
    this.cardImage = cardImage;
    this.lockView = lockView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.switchItem = switchItem;
    this.toolbar = toolbar;
    this.virtualCard = virtualCard;
  }

  @NonNull
  public static ManageCardScreenBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
    return (ManageCardScreenBaseBinding) ViewDataBinding.inflateInternal(inflater,
        ResourceIdsMain.gd_sdk_manage_card_screen, parent, false, defaultComponent);
  }

  public abstract void setModel(ThemeModel model);

  /**
   * Chooses whether the card image or the switch item and virtual card are shown.
   */
  public abstract void setExpanded(Boolean expanded);
}
