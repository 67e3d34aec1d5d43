/*
 * Gives typed access to the views of the dialog_bottom_chat_channels layout and holds its bindable
 * theme. The static inflate method inflates that layout through the data-binding library and
 * returns the binding made for it. Callers then reach the views through the final fields and hand
 * a theme to setTheme.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationOverlayImageView;

/**
 * Binding of the chat channels sheet (dialog_bottom_chat_channels): a header and two rows, chat
 * with an agent and leave a message.
 */
public abstract class ChatItemBaseBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout itemOneLayout;
  @NonNull public final ConstraintLayout itemTwoLayout;
  @NonNull public final ImageView headerIcon;
  @NonNull public final ConversationOverlayImageView itemOneOverlay;
  @NonNull public final ConversationOverlayImageView itemTwoBackground;
  @NonNull public final ImageView itemOneBadge;
  @NonNull public final ImageView itemTwoBadge;
  @NonNull public final View divider;
  @NonNull public final TextView itemOneTitle;
  @NonNull public final TextView itemTwoTitle;
  @NonNull public final TextView itemOneSubtitle;
  @NonNull public final TextView itemTwoSubtitle;
  @NonNull public final TextView itemOneCaption;

  @Bindable
  public ITheme theme;

  /**
   * Receives the views already found in the root view, in this parameter order. The first three
   * arguments go unchanged to ViewDataBinding, where _localFieldCount is the number of observable
   * fields the binding tracks.
   */
  public ChatItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout itemOneLayout, ConstraintLayout itemTwoLayout, ImageView headerIcon,
      ConversationOverlayImageView itemOneOverlay, ConversationOverlayImageView itemTwoBackground,
      ImageView itemOneBadge, ImageView itemTwoBadge, View divider, TextView itemOneTitle,
      TextView itemTwoTitle, TextView itemOneSubtitle, TextView itemTwoSubtitle, TextView itemOneCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOneLayout = itemOneLayout;
    this.itemTwoLayout = itemTwoLayout;
    this.headerIcon = headerIcon;
    this.itemOneOverlay = itemOneOverlay;
    this.itemTwoBackground = itemTwoBackground;
    this.itemOneBadge = itemOneBadge;
    this.itemTwoBadge = itemTwoBadge;
    this.divider = divider;
    this.itemOneTitle = itemOneTitle;
    this.itemTwoTitle = itemTwoTitle;
    this.itemOneSubtitle = itemOneSubtitle;
    this.itemTwoSubtitle = itemTwoSubtitle;
    this.itemOneCaption = itemOneCaption;
  }

  /**
   * The concrete binding implements this, and because the parameter is marked nullable it must
   * accept a null theme.
   */
  public abstract void setTheme(@Nullable ITheme theme);

  @NonNull
  public static ChatItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses root only for the layout parameters when attachToRoot is false. The default binding
    // component set for the whole app is passed along and may be null.
    return ViewDataBinding.<ChatItemBaseBinding>inflateInternal(inflater, R.layout.dialog_bottom_chat_channels,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
