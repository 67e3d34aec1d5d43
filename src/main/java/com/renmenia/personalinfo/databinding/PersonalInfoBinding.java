/*
 * Declares the binding for the personal info layout. It holds final references to the avatar and
 * its placeholder, the name, email and phone texts, the summary card, info container and toolbar,
 * and the email, phone, address and dobRow row bindings. It also carries a bindable theme model
 * that the subclass applies. inflate builds an instance from the layout with the default binding
 * component.
 */
package com.renmenia.personalinfo.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.databinding.SettingDefaultRowBinding;
import com.renmenia.greendotmobilesdk.R;
import com.renmenia.theme.model.ThemeModel;

/**
 * Binding for the personal info layout. Its four rows are included layouts of type
 * SettingDefaultRowBinding.
 */
public abstract class PersonalInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarPlaceholder;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final GDTextView nameText;

  /**
   * Rows are held as bindings, not views, so their inner views and variables are reached through
   * emailRow, phoneRow, addressRow and dobRow.
   */
  @NonNull
  public final SettingDefaultRowBinding emailRow;

  @NonNull
  public final SettingDefaultRowBinding phoneRow;

  @NonNull
  public final MaterialCardView summaryCard;

  @NonNull
  public final SettingDefaultRowBinding addressRow;

  @NonNull
  public final GDTextView emailText;

  @NonNull
  public final GDToolbar toolbar;

  @NonNull
  public final SettingDefaultRowBinding dobRow;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final GDTextView phoneText;

  @Bindable
  public ThemeModel mThemeModel;

  public PersonalInfoBinding(Object _bindingComponent, View _root,
      ImageView avatarPlaceholder, AvatarImageView avatar, GDTextView nameText,
      SettingDefaultRowBinding emailRow, SettingDefaultRowBinding phoneRow, MaterialCardView summaryCard,
      SettingDefaultRowBinding addressRow, GDTextView emailText, GDToolbar toolbar,
      SettingDefaultRowBinding dobRow, LinearLayout infoContainer, GDTextView phoneText) {
    // The count of 4 tracked fields matches the four SettingDefaultRowBinding rows. Adding or removing a
    // row changes this number.
    super(_bindingComponent, _root, 4);
    this.avatarPlaceholder = avatarPlaceholder;
    this.avatar = avatar;
    this.nameText = nameText;
    this.emailRow = emailRow;
    this.phoneRow = phoneRow;
    this.summaryCard = summaryCard;
    this.addressRow = addressRow;
    this.emailText = emailText;
    this.toolbar = toolbar;
    this.dobRow = dobRow;
    this.infoContainer = infoContainer;
    this.phoneText = phoneText;
  }

  public abstract void setThemeModel(ThemeModel themeModel);

  @NonNull
  public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // The binding returned for this layout must be a PersonalInfoBinding, or this cast throws
    // ClassCastException.
    return (PersonalInfoBinding) inflateInternal(inflater, R.layout.gd_sdk_personal_info_fragment_personal_info, root, false, component);
  }
}
