/*
 * Declares an abstract binding for a sheet in a frame container with an overlay image, a spacer, a
 * title, a subtitle and a primary and a secondary button, plus a bindable theme that a concrete
 * subclass applies through setTheme. It has no inflate helpers, so instances come only from the
 * data binding library or a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationCustomButton;
import com.aldania.conversationsdk.view.ConversationOverlayImageView;

public abstract class ButtonSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConversationOverlayImageView overlayImageView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConversationCustomButton primaryButton;

  @NonNull
  public final ConversationCustomButton secondaryButton;

  /**
   * Holds the last theme given to the subclass; nothing in this class reads it.
   */
  @Bindable
  public ITheme theme;

  /**
   * Stores the views in the order given, so a subclass must pass them in that order.
   */
  public ButtonSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ConversationOverlayImageView overlayImageView, Space spacer,
      TextView titleText, TextView subtitleText, ConversationCustomButton primaryButton,
      ConversationCustomButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.overlayImageView = overlayImageView;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setTheme(@Nullable ITheme theme);
}
