/*
 * Declares the abstract binding for the bottom dialog layout with a loading state. It keeps final
 * references to the container, image, overlay, progress, shadow and text views of that layout plus
 * a bindable theme, and leaves setTheme to a concrete subclass. The static inflate methods give
 * the layout resource to the data binding library, which builds the concrete binding and fills
 * these fields through this constructor. Unlike the chat dialog binding, its theme field is named
 * theme.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.aldania.conversationsdk.view.ConversationLoadingProgressView;
import com.aldania.conversationsdk.view.ConversationOverlayImageView;
import com.aldania.conversationsdk.view.ShadowContainer;

public abstract class BottomLoadingDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * overlayImageView and badgeImageView share a type but are separate views of the layout.
   */
  @NonNull
  public final ConversationOverlayImageView overlayImageView;

  @NonNull
  public final ConversationOverlayImageView badgeImageView;

  @NonNull
  public final ConversationLoadingProgressView loadingProgress;

  @NonNull
  public final ShadowContainer shadowContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  /**
   * The subclass's setTheme stores its value here; the field is public and mutable, so code that
   * writes it directly skips whatever rebinding setTheme performs.
   */
  @Bindable
  public ITheme theme;

  /**
   * Views are stored exactly as given, so the subclass is responsible for passing them in this
   * order.
   */
  public BottomLoadingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ConstraintLayout contentLayout, ImageView iconImage,
      ConversationOverlayImageView overlayImageView, ConversationOverlayImageView badgeImageView,
      ConversationLoadingProgressView loadingProgress, ShadowContainer shadowContainer,
      TextView titleText, TextView messageText, TextView secondaryText, TextView tertiaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.overlayImageView = overlayImageView;
    this.badgeImageView = badgeImageView;
    this.loadingProgress = loadingProgress;
    this.shadowContainer = shadowContainer;
    this.titleText = titleText;
    this.messageText = messageText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  public abstract void setTheme(@Nullable ITheme theme);

  @NonNull
  public static BottomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which may be null if none has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout resource and asks the library for its binding class, and
    // the result is typed as this abstract class.
    return ViewDataBinding.<BottomLoadingDialogBinding>inflateInternal(inflater, R.layout.layout_bottom_dialog_with_loading, root, attachToRoot, bindingComponent);
  }
}
